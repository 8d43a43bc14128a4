/*
 * A focusable popup built through Builder. create inflates the chosen layout, applies size and
 * animation, stores the dim level and gives the inflated view to the callback so it can wire up
 * its children. showAtLocation dims the host Activity window when the level is below 1, and
 * dismiss sets it back to full opacity.
 */
package com.galnevan.staff.view.custom.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用 PopupWindow：用 Builder 设置布局、动画、宽高、背景变暗程度和子View回调
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context context;
    /**
     * Window alpha used while shown; 1.0 means no dimming, e.g. 0.5 makes the Activity window half
     * opaque.
     */
    private float backGroundLevel = 1.0f;

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(Context context, View view, int width, int height) {
        // The last argument makes the popup focusable. Together with the transparent background
        // and outside touches, a tap outside closes it.
        super(view, width, height, true);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    private void setBackGroundAlpha(float alpha) {
        // Dimming changes that Activity's window attributes, so it works only with an Activity
        // context; any other context leaves the screen unchanged.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims only when a level below 1 was chosen.
        if (backGroundLevel < 1.0f) {
            setBackGroundAlpha(backGroundLevel);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss, even when nothing was dimmed, and puts the window alpha back to
        // 1.
        setBackGroundAlpha(1.0f);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        /**
         * -1 means no animation style was chosen, so create keeps the default.
         */
        private int animationStyle = -1;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float level = 1.0f;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.level = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            // layoutResId must be set through setView before create. The view is inflated without
            // a parent, so its root layout params are not applied and the window size comes from
            // width and height.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow window = new CommonPopupWindow(context, view, width, height);
            if (animationStyle != -1) {
                window.setAnimationStyle(animationStyle);
            }
            window.backGroundLevel = level;
            if (listener != null) {
                // Called after the window is built, so the callback can find children in the
                // inflated view and attach listeners; the window itself is not passed.
                listener.getChildView(view, layoutResId);
            }
            return window;
        }
    }
}
