/*
 * Builds a small loading dialog entirely in code: a dark rounded vertical panel with an indicator
 * view on top and an optional white caption below it. Subclasses change only the indicator, by
 * overriding createIndicator, which onCreate calls once. The caption can be set before or after
 * creation: setLoadingText stores the text, and applyText shows it once the TextView exists.
 */
package com.galnevan.common;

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
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载提示框：转圈 + 文字
 */
public class LoadingDialog extends Dialog {

    private String mLoadingText;
    private TextView mTextView;

    public LoadingDialog(Context context, String loadingText) {
        super(context);
        mLoadingText = loadingText;
        // Window features must be requested before any content is set, so this runs in the
        // constructor, ahead of setContentView in onCreate.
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
        // Side padding is twice the vertical padding: 32dp left and right, 16dp top and bottom.
        layout.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        // The 0xcc alpha makes the black panel about 80 percent opaque.
        background.setColor(0xcc000000);
        background.setCornerRadius(Utils.dp2px(context, 8));
        layout.setBackground(background);

        // The subclass hook is called here, once per creation, and its view is placed above the
        // caption.
        layout.addView(createIndicator(context));

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setPadding(0, padding / 2, 0, 0);
        layout.addView(mTextView);
        // Shows any text stored before onCreate, which could not be applied then because the
        // TextView did not yet exist.
        applyText();

        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded panel visible, without the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 文字上方的加载动画，默认转圈
     */
    protected View createIndicator(Context context) {
        return new ProgressBar(context);
    }

    public void setLoadingText(String loadingText) {
        mLoadingText = loadingText;
        applyText();
    }

    public String getLoadingText() {
        return mLoadingText;
    }

    private void applyText() {
        // Before onCreate there is no TextView yet; the text stays in mLoadingText until onCreate
        // calls this method again.
        if (mTextView == null) {
            return;
        }
        mTextView.setText(mLoadingText);
        // Null or empty text hides the caption with GONE, so the panel shrinks around the
        // indicator alone.
        mTextView.setVisibility(TextUtils.isEmpty(mLoadingText) ? TextView.GONE : TextView.VISIBLE);
    }
}
