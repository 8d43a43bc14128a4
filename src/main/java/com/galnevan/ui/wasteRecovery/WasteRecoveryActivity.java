/*
 * Shows three tabbed pages in a MyViewPager, with tab titles taken from the three constants. The
 * pager adapter maps positions 0, 1 and 2 to fragments from each fragment class's getInstance. The
 * SlidingTabLayout is bound only after the adapter is set, because it builds its tabs from the
 * adapter's count and titles.
 */
package com.galnevan.ui.wasteRecovery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnevan.R;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.widget.MyViewPager;
import com.galnevan.ui.wasteRecovery.fragment.DoorToDoorRecoveryFragment;
import com.galnevan.ui.wasteRecovery.fragment.LocaleRecoveryFragment;
import com.galnevan.ui.wasteRecovery.fragment.SmartRecoveryFragment;

/**
 * @说明 废品回收：智能回收 / 本地回收 / 上门回收 三个页签
 */
public class WasteRecoveryActivity extends BaseActivity {

    public static final String TITLE_SMART_RECOVERY = "智能回收";
    public static final String TITLE_LOCALE_RECOVERY = "本地回收";
    public static final String TITLE_DOOR_TO_DOOR_RECOVERY = "上门回收";

    private SlidingTabLayout tabLayout;
    private MyViewPager container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waste_recovery);

        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        container = (MyViewPager) findViewById(R.id.container);

        container.setAdapter(new WasteRecoveryPagerAdapter(getSupportFragmentManager()));
        // 三个页面的视图都保留，BaseFragment 的 isDestoryView 销毁后不会复位
        container.setOffscreenPageLimit(2);
        // Binding reads the pager's adapter, so it must come after setAdapter.
        tabLayout.setViewPager(container);
    }

    /**
     * A FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem is
     * called only when a page's fragment does not exist there yet.
     */
    public class WasteRecoveryPagerAdapter extends FragmentPagerAdapter {
        public WasteRecoveryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return SmartRecoveryFragment.getInstance();
            } else if (position == 1) {
                return LocaleRecoveryFragment.getInstance();
            } else {
                return DoorToDoorRecoveryFragment.getInstance();
            }
        }

        @Override
        public int getCount() {
            // Must stay in step with the branches in getItem and getPageTitle.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return TITLE_SMART_RECOVERY;
            } else if (position == 1) {
                return TITLE_LOCALE_RECOVERY;
            } else {
                return TITLE_DOOR_TO_DOOR_RECOVERY;
            }
        }
    }
}
