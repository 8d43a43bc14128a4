/*
 * Builds a three-tab bottom bar in code, with equal-width text tabs, and forwards taps to a
 * listener kept in a static field shared by every instance. The home and mine tabs recolor to show
 * the selection, while the scan tab keeps the normal color. The attach and detach hooks hand the
 * static listener between bars, so a detaching bar clears it only if it still holds the listener
 * that bar recorded.
 */
package com.galnevan.staff.view.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.staff.interfaces.OnBottomMenuListener;

/**
 * 底部菜单：首页 / 扫一扫 / 我的
 */
public class BottomMenu extends LinearLayout implements View.OnClickListener {
    /**
     * Static, so setOnBottomMenuListener reaches every bar at once; the listener stays until a
     * detach clears it.
     */
    private static OnBottomMenuListener onBottomMenuListener;
    private Activity activity;
    /**
     * Listener seen at this bar's last attach; used to restore it on reattach and to decide
     * whether a detach may clear the shared one.
     */
    private OnBottomMenuListener detachedListener;
    private TextView tvHome;
    private TextView tvScan;
    private TextView tvMine;
    private static final int COLOR_SELECTED = Color.parseColor("#26c6da");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    public BottomMenu(Context context) {
        this(context, null);
    }

    public BottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        tvHome = addTab(context, "首页");
        tvScan = addTab(context, "扫一扫");
        tvMine = addTab(context, "我的");
        select(tvHome);
    }

    private TextView addTab(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        // 12 dp converted to pixels, e.g. 24 px at density 2.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setOnClickListener(this);
        // Width 0 with weight 1 splits the bar into three equal widths.
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private void select(TextView selected) {
        tvHome.setTextColor(selected == tvHome ? COLOR_SELECTED : COLOR_NORMAL);
        tvMine.setTextColor(selected == tvMine ? COLOR_SELECTED : COLOR_NORMAL);
        // Scan only fires an action, so it is drawn in the normal color whichever tab is selected.
        tvScan.setTextColor(COLOR_NORMAL);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public static void setOnBottomMenuListener(OnBottomMenuListener listener) {
        onBottomMenuListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores this bar's listener only if the shared slot was emptied meanwhile; a listener
        // set since then is left in place.
        if (detachedListener != null && onBottomMenuListener == null) {
            onBottomMenuListener = detachedListener;
        }
        detachedListener = onBottomMenuListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the shared listener only if it is still the one this bar recorded, so detaching
        // an old bar does not remove a newer bar's listener.
        if (onBottomMenuListener != null && onBottomMenuListener == detachedListener) {
            onBottomMenuListener = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing, not even move the highlight.
        if (onBottomMenuListener == null) {
            return;
        }
        if (v == tvHome) {
            select(tvHome);
            onBottomMenuListener.setOnPageListener();
        } else if (v == tvScan) {
            onBottomMenuListener.setOnZXingListener();
        } else if (v == tvMine) {
            select(tvMine);
            onBottomMenuListener.setOnMineListener();
        }
    }
}
