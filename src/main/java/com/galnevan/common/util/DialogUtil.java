/*
 * Builds dialogs in code: newDialog makes an untitled dialog with a transparent window, newPanel a
 * white rounded vertical panel, and the public methods fill the panel and set it as content at
 * four fifths of the screen width. Clicks go to one listener from the caller, which tells the
 * actions apart by view id. Dialogs are returned unshown and are not dismissed here.
 */
package com.galnevan.common.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.common.Utils;

/**
 * 常用对话框；创建后不显示，由调用方 show()
 */
public class DialogUtil {

    /**
     * 确认对话框：内容 + 取消(R.id.btnCancel)/确定(R.id.btnConfirm)，点击交给 listener
     */
    public static Dialog getPopupConfirmDialog2(Context context, String message, String confirmText,
                                                String cancelText, View.OnClickListener listener) {
        Dialog dialog = newDialog(context);
        int padding = Utils.dp2px(context, 20);
        LinearLayout layout = newPanel(context, padding);

        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextColor(0xff333333);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(0, 0, 0, padding);
        layout.addView(tvMessage);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Both buttons share the listener, so the caller must switch on R.id.btnCancel and
        // R.id.btnConfirm.
        TextView btnCancel = newButton(context, cancelText, 0xff999999, R.id.btnCancel, listener);
        TextView btnConfirm = newButton(context, confirmText, 0xff48c299, R.id.btnConfirm, listener);
        // Zero width with weight 1 splits the row evenly between the two buttons.
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnConfirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);

        // Width is 4/5 of the screen, e.g. 1080 px gives 864 px; height wraps the content.
        dialog.setContentView(layout, new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    /**
     * 扣除积分/时间银行确认框：关闭(R.id.iv_delete_cancel)、确认扣除(R.id.ll_delete_coin_dialog)，点击交给 listener
     *
     * @param deleteType 扣除类型：1 时间银行，2 积分
     * @param coinNum    扣除数量
     * @param userName   用户姓名
     * @param amount     时间银行余额
     * @param score      积分余额
     */
    public static Dialog getDeleteCoinDialog(Context context, String deleteType, String coinNum, String userName,
                                             String amount, String score, View.OnClickListener listener) {
        Dialog dialog = newDialog(context);
        int padding = Utils.dp2px(context, 20);
        LinearLayout layout = newPanel(context, padding);
        // Only the exact string "1" selects the time bank; null or any other value is treated as
        // points.
        boolean isCoin = "1".equals(deleteType);
        String typeName = isCoin ? "时间银行" : "积分";

        ImageView ivCancel = new ImageView(context);
        ivCancel.setId(R.id.iv_delete_cancel);
        ivCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // The close icon and the confirm area share the listener, so the caller must tell
        // R.id.iv_delete_cancel from R.id.ll_delete_coin_dialog.
        ivCancel.setOnClickListener(listener);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                Utils.dp2px(context, 24), Utils.dp2px(context, 24));
        cancelParams.gravity = Gravity.END;
        layout.addView(ivCancel, cancelParams);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("扣除" + typeName);
        tvTitle.setTextColor(0xff333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        layout.addView(tvTitle);

        TextView tvInfo = new TextView(context);
        // Shows the balance for the chosen type, amount for the time bank and score otherwise; a
        // null userName prints as empty, but a null balance or coinNum is concatenated as "null".
        tvInfo.setText("用户：" + (userName == null ? "" : userName)
                + "\n当前" + typeName + "：" + (isCoin ? amount : score)
                + "\n扣除" + typeName + "：" + coinNum);
        tvInfo.setTextColor(0xff666666);
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvInfo.setPadding(0, padding / 2, 0, padding);
        layout.addView(tvInfo);

        LinearLayout llConfirm = new LinearLayout(context);
        // The id and listener sit on the outer layout, so a tap anywhere on the green bar counts,
        // not only on the text.
        llConfirm.setId(R.id.ll_delete_coin_dialog);
        llConfirm.setGravity(Gravity.CENTER);
        GradientDrawable confirmBg = new GradientDrawable();
        confirmBg.setColor(0xff48c299);
        confirmBg.setCornerRadius(Utils.dp2px(context, 4));
        llConfirm.setBackground(confirmBg);
        llConfirm.setOnClickListener(listener);
        TextView tvConfirm = new TextView(context);
        tvConfirm.setText("确认扣除");
        tvConfirm.setTextColor(Color.WHITE);
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int p = Utils.dp2px(context, 10);
        tvConfirm.setPadding(p, p, p, p);
        llConfirm.addView(tvConfirm);
        layout.addView(llConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(layout, new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    private static Dialog newDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // Must be requested before setContentView; Android rejects it once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // The transparent window background lets the panel's rounded corners show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private static LinearLayout newPanel(Context context, int padding) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Corner radius is 8dp converted to pixels, so it looks the same on every density.
        background.setCornerRadius(Utils.dp2px(context, 8));
        layout.setBackground(background);
        return layout;
    }

    private static TextView newButton(Context context, String text, int color, int id, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        // 10dp padding on each side enlarges the touch area around the label.
        int p = Utils.dp2px(context, 10);
        button.setPadding(p, p, p, p);
        button.setOnClickListener(listener);
        return button;
    }
}
