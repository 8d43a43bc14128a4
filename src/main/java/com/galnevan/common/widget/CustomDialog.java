/*
 * Builds a small alert dialog in code: the Builder stores a title, a message and one positive
 * button with an optional listener, and create() assembles a white, rounded, vertical layout of
 * title, message and button inside a CustomDialog. create() does not show anything, so the caller
 * still calls show() on the result. The button's click handler reads the Builder's listener field
 * when the click happens, so later setter calls on the same Builder also change dialogs it has
 * already created.
 */
package com.galnevan.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.common.Utils;

/**
 * 提示框：标题、内容和一个确定按钮，用 Builder 创建
 */
public class CustomDialog extends Dialog {

    /**
     * Plain dialog using the context's default dialog theme; all of its content is supplied by
     * Builder.create().
     */
    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Activity mActivity;
        private String mTitle;
        private String mMessage;
        private String mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(mActivity);
            // requestWindowFeature must run before setContentView further down, or the platform
            // throws; removing the title leaves the window with only the custom layout.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int padding = Utils.dp2px(mActivity, 20);

            LinearLayout layout = new LinearLayout(mActivity);
            layout.setOrientation(LinearLayout.VERTICAL);
            // The bottom padding is half the others; the button's own half padding below its text
            // makes up the rest.
            layout.setPadding(padding, padding, padding, padding / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(Utils.dp2px(mActivity, 8));
            layout.setBackground(background);

            TextView title = new TextView(mActivity);
            title.setText(mTitle);
            title.setTextColor(0xff333333);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setGravity(Gravity.CENTER);
            // A null or empty title is hidden with GONE so it takes no space; the message view has
            // no such check and keeps its padding even when it is empty.
            title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            layout.addView(title);

            TextView message = new TextView(mActivity);
            message.setText(mMessage);
            message.setTextColor(0xff666666);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            message.setPadding(0, padding / 2, 0, padding / 2);
            layout.addView(message);

            TextView positive = new TextView(mActivity);
            // A null or empty button text falls back to "确定".
            positive.setText(TextUtils.isEmpty(mPositiveText) ? "确定" : mPositiveText);
            positive.setTextColor(0xff48c299);
            positive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            positive.setGravity(Gravity.CENTER);
            positive.setPadding(0, padding / 2, 0, padding / 2);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, only the listener runs and it must dismiss the dialog
                    // itself if that is wanted; without one, the click just dismisses.
                    if (mPositiveListener != null) {
                        mPositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            layout.addView(positive);

            dialog.setContentView(layout);
            // The transparent window background lets the layout's rounded corners show instead of
            // the default dialog frame.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
