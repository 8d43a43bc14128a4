/*
 * Hosts the two-tab resident home: a ViewPager holding a home fragment and a personal fragment,
 * with two bottom tab TextViews kept in step with the current page. Outside events are turned into
 * local broadcasts for the personal page: a login that happened while this screen was in the
 * background (checked in onResume), the network coming back after a loss, and push message or
 * notification broadcasts. The system receiver is registered in onCreate and unregistered in
 * onDestroy. At startup it also asks for coarse location, starting location right away when
 * permission is already held, and runs the GPS check.
 */
package com.galnevan.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.baidu.BaiduUtil;
import com.galnevan.base.BaseActivity;
import com.galnevan.ui.fragment.NewHomePageFragment;
import com.galnevan.ui.fragment.PersonalFragment;

/**
 * 居民端主页：底部“首页”“我的”两个标签，页面放在 ViewPager 中
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 推送消息到达（极光推送的自定义消息和通知广播）
     */
    private static final String JPUSH_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static final String JPUSH_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";

    private ViewPager viewPager;
    private TextView tabHome;
    private TextView tabMine;

    /**
     * Login state seen at the last onCreate or onResume, used to detect a change from logged out
     * to logged in.
     */
    private boolean wasLogin;
    /**
     * Set when a connectivity broadcast reports no connection, so only the first reconnect after a
     * loss sends a refresh.
     */
    private boolean networkLost;
    private BroadcastReceiver systemReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.viewPager);
        tabHome = findViewById(R.id.tabHome);
        tabMine = findViewById(R.id.tabMine);
        tabHome.setOnClickListener(this);
        tabMine.setOnClickListener(this);

        final String[] titles = {"首页", "我的"};
        // Fragments are created once here and returned by index from getItem, so titles and
        // fragments must stay the same length.
        final Fragment[] fragments = {NewHomePageFragment.newInstance(titles[0]), PersonalFragment.newInstance(titles[1])};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // 两页都保持存活，首页通过本地广播通知“我的”页
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the first tab by hand, because the page listener is not called for the initial
        // page.
        selectTab(0);

        // Records the starting state so that onResume does not treat a launch that is already
        // logged in as a new login.
        wasLogin = mSession.isLogin();
        registerSystemReceiver();

        // 定位权限：已有权限直接定位，否则申请，授权后由 BaseActivity 开始定位
        if (checkAndRequestSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestLocation();
        }
        // GPS 开关提示
        BaiduUtil.get().checkPermission(this);
    }

    private void selectTab(int position) {
        tabHome.setSelected(position == 0);
        // Each tab's selected state follows the page: position 0 is home and position 1 is the
        // personal page.
        tabMine.setSelected(position == 1);
    }

    @Override
    public void onClick(View v) {
        // A tab tap only moves the pager; the page-change listener then updates the tab state.
        switch (v.getId()) {
            case R.id.tabHome:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tabMine:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从登录页回来：登录状态变为已登录时通知“我的”页刷新
        boolean isLogin = mSession.isLogin();
        // Example: the screen started logged out (wasLogin false), the user logs in on another
        // screen and comes back, so isLogin is true and one refresh is sent. On the next resume
        // wasLogin is true and nothing is sent.
        if (isLogin && !wasLogin) {
            sendLocal(PersonalFragment.ACTION_REFRESH_COMEBACK);
        }
        // Updating on every resume also records a logout, so a later login is detected again.
        wasLogin = isLogin;
    }

    private void registerSystemReceiver() {
        systemReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Connectivity broadcasts that report a connection do nothing unless a loss was
                // recorded before.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A missing service and having no active network both count as disconnected.
                    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                    boolean connected = info != null && info.isConnected();
                    if (!connected) {
                        networkLost = true;
                    } else if (networkLost) {
                        // 网络恢复后刷新数据
                        networkLost = false;
                        sendLocal(PersonalFragment.ACTION_NETWORKING_TO_REFRESH_DATA);
                    }
                } else if (JPUSH_MESSAGE_RECEIVED.equals(action) || JPUSH_NOTIFICATION_RECEIVED.equals(action)) {
                    // 有新消息，“我的”页显示消息角标
                    sendLocal(PersonalFragment.ACTION_HAS_MESSAGE);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(JPUSH_MESSAGE_RECEIVED);
        filter.addAction(JPUSH_NOTIFICATION_RECEIVED);
        // Registered for the whole life of the activity; onDestroy unregisters it.
        registerReceiver(systemReceiver, filter);
    }

    private void sendLocal(String action) {
        // Delivery is in-process through LocalBroadcastManager. The action strings are constants
        // defined on PersonalFragment.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }

    @Override
    protected int getStatusBarMode() {
        return StatusBarModeNone;
    }

    @Override
    protected void onDestroy() {
        // The field is null if onCreate ended before registering. Clearing it means a second pass
        // here does not unregister twice.
        if (systemReceiver != null) {
            unregisterReceiver(systemReceiver);
            systemReceiver = null;
        }
        super.onDestroy();
    }
}
