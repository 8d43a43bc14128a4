/*
 * Shows an exam result dialog through one cached instance tied to an Activity: getIntance returns
 * the cached object while the activity is the same and makes a new one otherwise. Callers set the
 * score pair and the listener, then call ShowDialog; onDistroyDialog dismisses the dialog and
 * drops the cache.
 */
package com.galnevan.staff.view.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galnevan.staff.interfaces.ICustomDialogListener;

/**
 * 考试成绩弹框：显示得分和是否及格，点“确定”回调 CustomDialogListener
 */
public class CustomDialog {
    private static CustomDialog instance;
    private Activity activity;
    private AlertDialog alertDialog;
    private ICustomDialogListener iCustomDialogListener;
    private int score;
    private int passScore;

    private CustomDialog(Activity activity) {
        this.activity = activity;
    }

    public static CustomDialog getIntance(Activity activity) {
        // Only one instance is cached; a call with a different activity replaces it, dropping the
        // old instance's score and listener.
        if (instance == null || instance.activity != activity) {
            instance = new CustomDialog(activity);
        }
        return instance;
    }

    /**
     * @param score     得分
     * @param passScore 及格分
     */
    public void setScore(int score, int passScore) {
        this.score = score;
        this.passScore = passScore;
    }

    public void setiCustomDialogListener(ICustomDialogListener iCustomDialogListener) {
        this.iCustomDialogListener = iCustomDialogListener;
    }

    public void ShowDialog() {
        // Nothing is shown for a finishing activity, and no callback fires.
        if (activity.isFinishing()) {
            return;
        }
        // Passing means score >= passScore, e.g. 60 with a pass mark of 60 passes and 59 fails.
        String result = score >= passScore ? "恭喜您，考试通过！" : "很遗憾，考试未通过！";
        alertDialog = new AlertDialog.Builder(activity)
                .setTitle("考试成绩")
                .setMessage("您的得分：" + score + "分\n" + result)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing here also triggers the dismiss listener below, so a confirm
                        // tap leads to both CustomDialogListener and CustomDialogCloseListener.
                        dialog.dismiss();
                        if (iCustomDialogListener != null) {
                            iCustomDialogListener.CustomDialogListener();
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (iCustomDialogListener != null) {
                            iCustomDialogListener.CustomDialogCloseListener();
                        }
                    }
                })
                .create();
        alertDialog.show();
    }

    public void onDistroyDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
        // Clears the cache only if it still holds this instance, so a newer instance made for
        // another activity survives.
        if (instance == this) {
            instance = null;
        }
    }
}
