/*
 * Lets a refresh be started from code by keeping its own copy of the refresh listener. autoRefresh
 * shows the spinner and calls that listener directly, since setRefreshing alone does not fire
 * onRefresh.
 */
package com.galnevan.ui.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 可自动刷新的下拉刷新控件：autoRefresh() 显示刷新圈并回调 OnRefreshListener
 */
public class AutoRefreshLayout extends SwipeRefreshLayout {

    /**
     * Null until setOnRefreshListener is called; until then, autoRefresh only shows the spinner.
     */
    private OnRefreshListener mRefreshListener;

    public AutoRefreshLayout(Context context) {
        super(context);
        init();
    }

    public AutoRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setColorSchemeColors(0xFF48C299);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        super.setOnRefreshListener(listener);
    }

    /**
     * 自动刷新：显示刷新圈，并像下拉一样触发加载
     */
    public void autoRefresh() {
        setRefreshing(true);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }
}
