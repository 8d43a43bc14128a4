/*
 * Replaces the loading dialog's spinner with a green rounded square that flips around its Y axis.
 * LoadingDialog.onCreate calls createIndicator, which keeps the new view in mFlipView. onStart
 * then runs an endless flip on that view, and onStop cancels it.
 */
package com.galnevan.common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 翻转样式的加载提示框：一个方块绕 Y 轴翻转 + 文字
 */
public class FlippingLoadingDialog extends LoadingDialog {

    private View mFlipView;
    private ObjectAnimator mAnimator;

    public FlippingLoadingDialog(Context context, String text) {
        super(context, text);
    }

    @Override
    protected View createIndicator(Context context) {
        mFlipView = new View(context);
        GradientDrawable square = new GradientDrawable();
        square.setColor(0xff48c299);
        square.setCornerRadius(Utils.dp2px(context, 4));
        mFlipView.setBackground(square);
        int size = Utils.dp2px(context, 32);
        mFlipView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return mFlipView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skips the animation when no indicator view has been built yet.
        if (mFlipView != null) {
            // Each cycle turns from 0 to 180 degrees in 600 ms and then restarts from 0, so the
            // square keeps flipping.
            mAnimator = ObjectAnimator.ofFloat(mFlipView, "rotationY", 0f, 180f);
            mAnimator.setDuration(600);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        // The endless animation is cancelled and released before super.onStop, so it does not keep
        // running on the view after the dialog stops.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onStop();
    }
}
