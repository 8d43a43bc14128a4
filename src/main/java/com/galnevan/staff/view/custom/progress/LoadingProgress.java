/*
 * A small loading dialog built in code. createDialog puts a spinner above a message text on a
 * rounded dark card, centred in a transparent window. The message is set through the two-argument
 * onWindowFocusChanged, which passes the focus flag to the base class and then writes the text.
 */
package com.galnevan.staff.view.custom.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框（转圈 + 提示文字）
 */
public class LoadingProgress extends Dialog {
    /**
     * Set only by createDialog. A dialog made with the plain constructor leaves it null, and the
     * message call then skips the text.
     */
    private TextView tvMessage;

    public LoadingProgress(Context context) {
        super(context);
    }

    public static LoadingProgress createDialog(Context context) {
        LoadingProgress dialog = new LoadingProgress(context);
        // Must be requested before setContentView, which is why it comes first.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // ARGB colour with alpha 0xCC, about 80 percent opaque black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);
        dialog.tvMessage = new TextView(context);
        dialog.tvMessage.setTextColor(Color.WHITE);
        dialog.tvMessage.setPadding(0, padding / 2, 0, 0);
        layout.addView(dialog.tvMessage);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // The transparent window background lets only the rounded card show, not the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        // Taps outside do not close it; cancelable is left at the Dialog default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 设置提示文字
     */
    public void onWindowFocusChanged(boolean hasFocus, String message) {
        super.onWindowFocusChanged(hasFocus);
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }
}
