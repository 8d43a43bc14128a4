/*
 * Hosts three pages in a MyViewPager tied to a SlidingTabLayout: two MineReTypeFragment pages,
 * each built with its tab title string, and one MineSendReFragment. The title constants serve both
 * as tab labels and as the argument each list fragment receives, so a page and its tab share a
 * string.
 */
package com.galnevan.ui.redEnvelopes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnevan.R;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.widget.MyViewPager;
import com.galnevan.ui.redEnvelopes.fragment.MineReTypeFragment;
import com.galnevan.ui.redEnvelopes.fragment.MineSendReFragment;

public class MineREActivity extends BaseActivity {
    /**
     * Each title begins with a space; the same value is passed to MineReTypeFragment.getInstance,
     * so editing a title changes what that fragment receives.
     */
    public static final String TITLE_MINE_RE_FINISHING = " 待完成";
    public static final String TITLE_MINE_RE_FINISHED = " 已完成";
    public static final String TITLE_MINE_RE_SENDED = " 已发出";

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.container)
    MyViewPager container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_mine);

        initView();
    }

    private void initView() {
        MineREPagerAdapter mineREPagerAdapter = new MineREPagerAdapter(getSupportFragmentManager());
        container.setAdapter(mineREPagerAdapter);
        // With three pages, a limit of three keeps every page alive while switching tabs.
        container.setOffscreenPageLimit(3);
        // setAdapter comes first because the tab layout builds its tabs from the adapter's titles.
        tabLayout.setViewPager(container);
    }

    public class MineREPagerAdapter extends FragmentStatePagerAdapter {
        public MineREPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Any position from two up yields MineSendReFragment; getCount limits positions to 0
         * through 2.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return MineReTypeFragment.getInstance(TITLE_MINE_RE_FINISHING);
            } else if (position == 1) {
                return MineReTypeFragment.getInstance(TITLE_MINE_RE_FINISHED);
            } else {
                return MineSendReFragment.getInstance();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return TITLE_MINE_RE_FINISHING;
            } else if (position == 1) {
                return TITLE_MINE_RE_FINISHED;
            } else {
                return TITLE_MINE_RE_SENDED;
            }
        }
    }

}
