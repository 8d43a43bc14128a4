package com.galnevan.common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 翻转样式的加载提示框：一个方块绕 Y 轴翻转 + 文字
 */
public class FlippingLoadingDialog extends Dialog {

    private String mText;
    private TextView mTextView;
    private View mFlipView;
    private ObjectAnimator mAnimator;

    public FlippingLoadingDialog(Context context, String text) {
        super(context);
        mText = text;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = Utils.dp2px(context, 16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xcc000000);
        background.setCornerRadius(Utils.dp2px(context, 8));
        layout.setBackground(background);

        mFlipView = new View(context);
        GradientDrawable square = new GradientDrawable();
        square.setColor(0xff48c299);
        square.setCornerRadius(Utils.dp2px(context, 4));
        mFlipView.setBackground(square);
        int size = Utils.dp2px(context, 32);
        layout.addView(mFlipView, new LinearLayout.LayoutParams(size, size));

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setPadding(0, padding / 2, 0, 0);
        layout.addView(mTextView);
        setText(mText);

        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setText(String text) {
        mText = text;
        if (mTextView != null) {
            mTextView.setText(text);
            mTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mFlipView != null) {
            mAnimator = ObjectAnimator.ofFloat(mFlipView, "rotationY", 0f, 180f);
            mAnimator.setDuration(600);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onStop();
    }
}
