/*
 * Colours the status bar area by adding a plain View, as tall as the system status bar, at the top
 * of the activity's DecorView. The view is created on the first setStatusBarTintEnabled(true) and
 * kept after that; enabling and disabling only toggle its visibility. A colour set earlier is
 * stored and applied when the view is created.
 */
package com.galnevan.common.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 状态栏着色：在半透明状态栏下面放一个着色的 View。
 * 着色 View 在第一次启用时才加到 DecorView 上。
 */
public class SystemBarTintManager {

    private final Activity mActivity;
    private View mStatusBarTintView;
    private boolean mStatusBarTintEnabled;
    /**
     * The default tint is a semi-transparent black.
     */
    private int mTintColor = 0x99000000;

    public SystemBarTintManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Reads the platform's "status_bar_height" dimension; if that resource is not found the id is
     * 0 and the tint view gets height 0.
     */
    private static int getStatusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private void ensureTintView() {
        if (mStatusBarTintView != null) {
            return;
        }
        // The cast assumes the DecorView is a ViewGroup; the tint view is added after the existing
        // children, so it draws above them at the top.
        ViewGroup decorViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
        mStatusBarTintView = new View(mActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(mActivity.getResources()));
        params.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(params);
        mStatusBarTintView.setBackgroundColor(mTintColor);
        mStatusBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(mStatusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintEnabled = enabled;
        if (enabled) {
            ensureTintView();
        }
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isStatusBarTintEnabled() {
        return mStatusBarTintEnabled;
    }

    public void setStatusBarTintColor(int color) {
        mTintColor = color;
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setBackgroundColor(color);
        }
    }
}
