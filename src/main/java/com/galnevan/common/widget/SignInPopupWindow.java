/*
 * Full-screen popup that centres a white rounded card over a dimmed backdrop, holding a title, a
 * description and a row of two buttons. The constructor builds the views once and keeps the text
 * views in fields. setData fills them and decides whether the left button appears, so it should be
 * called before showing. Both buttons only dismiss the popup, because makeButton gives each of
 * them the same handler.
 */
package com.galnevan.common.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnevan.common.Utils;

/**
 * 签到提示弹窗：标题、说明、左右两个按钮（点击关闭）
 */
public class SignInPopupWindow extends PopupWindow {

    /**
     * Kept as fields so setData can change the texts after construction.
     */
    private final TextView tvTitle;
    private final TextView tvDescription;
    private final TextView btnRight;
    private final TextView btnLeft;

    public SignInPopupWindow(Activity activity) {
        super(activity);
        int padding = Utils.dp2px(activity, 20);

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x80000000);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(Utils.dp2px(activity, 8));
        content.setBackground(background);

        tvTitle = new TextView(activity);
        tvTitle.setTextColor(0xff333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        content.addView(tvTitle);

        tvDescription = new TextView(activity);
        tvDescription.setTextColor(0xff666666);
        tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvDescription.setPadding(0, padding / 2, 0, padding / 2);
        tvDescription.setGravity(Gravity.CENTER);
        content.addView(tvDescription);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The left button is grey and the right one green; each gets width 0 and weight 1, so the
        // two split the row evenly, and when the left one is GONE the right one takes the whole
        // row.
        btnLeft = makeButton(activity, 0xff999999);
        btnRight = makeButton(activity, 0xff48c299);
        buttons.addView(btnLeft, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnRight, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);

        // The card is four fifths of the screen width, for example 864 px on a 1080 px screen, and
        // is centred both ways.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        root.addView(content, params);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds one centred 16 sp button in the given colour; its click handler calls the popup's
     * dismiss(), so no button carries any other action.
     */
    private TextView makeButton(Activity activity, int color) {
        TextView button = new TextView(activity);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        int p = Utils.dp2px(activity, 10);
        button.setPadding(p, p, p, p);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return button;
    }

    /**
     * btnText goes to the right button; a null or empty leftBtnText hides the left button with
     * GONE, leaving a single full-width button.
     */
    public void setData(String btnText, String title, String description, String leftBtnText) {
        btnRight.setText(btnText);
        tvTitle.setText(title);
        tvDescription.setText(description);
        btnLeft.setText(leftBtnText);
        btnLeft.setVisibility(TextUtils.isEmpty(leftBtnText) ? View.GONE : View.VISIBLE);
    }
}
