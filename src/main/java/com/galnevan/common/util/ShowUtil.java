/*
 * Shows toasts and alert dialogs through static helpers. All toasts go through one shared Toast
 * built on the application context. A new message replaces the text of the toast already shown
 * instead of stacking another one. The Context argument of the toast overloads is ignored. Long
 * toasts switch the shared duration field to LENGTH_LONG for one call and then restore
 * LENGTH_SHORT. The dialog helpers wrap AlertDialog.Builder with preset OK and cancel buttons and
 * show the dialog at once.
 */
package com.galnevan.common.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.TextUtils;
import android.widget.Toast;

import com.galnevan.R;
import com.galnevan.base.App;

public class ShowUtil {

    /**
     * Created on the first showToast call and reused for every later message.
     */
    protected static Toast toast;

    /**
     * Text last set through the else branch; later calls compare against it to choose between
     * showing again and replacing the text.
     */
    private static String oldMsg;

    /**
     * Time of the previous call in milliseconds, copied from twoTime at the end of each call.
     */
    private static long oneTime;

    private static long twoTime;

    /**
     * Read by makeToast and before each reuse; stays LENGTH_SHORT except while a showLongToast
     * call runs.
     */
    private static int toastDuration = Toast.LENGTH_SHORT;

    public synchronized static void showToast(Context context, String msg) {
        showToast(msg);
    }

    public synchronized static void showToast(Context context, int msgId) {
        showToast(msgId);
    }

    public synchronized static void showLongToast(Context context, String msg) {
        // The class lock keeps other synchronized overloads from interleaving with this swap. The
        // finally block restores the short duration even if showing throws, so one failure cannot
        // make every later toast long.
        toastDuration = Toast.LENGTH_LONG;
        try {
            showToast(msg);
        } finally {
            toastDuration = Toast.LENGTH_SHORT;
        }
    }

    public synchronized static void showLongToast(Context context, int msgId) {
        toastDuration = Toast.LENGTH_LONG;
        try {
            showToast(msgId);
        } finally {
            toastDuration = Toast.LENGTH_SHORT;
        }
    }

    public static void showToast(int msgId) {
        // The resource is resolved through the application instance rather than the caller's
        // context.
        showToast(App.getInstance().getString(msgId));
    }

    public static void showToast(String msg) {
        // Null or empty text shows nothing and leaves the timing fields as they were.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast == null) {
            toast = makeToast(msg);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            toast.setDuration(toastDuration);
            // The same text is shown again only if the millisecond clock has moved since the
            // previous call. Different text is swapped into the existing toast and recorded in
            // oldMsg.
            if (msg.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            } else {
                oldMsg = msg;
                toast.setText(msg);
                toast.show();
            }
        }
        // Carries this call's time into the next call's comparison.
        oneTime = twoTime;
    }

    private static Toast makeToast(String msg) {
        // The toast is built on the application context, so it holds no reference to the calling
        // Activity. It starts empty, then gets its text and the current duration.
        Toast toast = Toast.makeText(App.getInstance(), "", Toast.LENGTH_SHORT);
        toast.setDuration(toastDuration);
        toast.setText(msg);
        return toast;
    }

    public synchronized static void normalAlertDialog(Context context, String title, String message,
                                                      OnClickListener sureListener) {
        // The OK button runs sureListener, and the cancel button only cancels the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, sureListener).setNegativeButton(R.string.cancel, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    public synchronized static void normalAlertDialog(Context context, String title, String message,
                                                      int okStringId, OnClickListener sureListener, int cancelStringId,
                                                      OnClickListener cancelListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okStringId, sureListener).setNegativeButton(cancelStringId, cancelListener).show();
    }

    public synchronized static void normalAlertDialog(Context context, String title, String message, String okStr,
                                                      OnClickListener sureListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(okStr, sureListener)
                .setNegativeButton(R.string.cancel, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    public synchronized static void roomAlertDialog(Context context, String title, String message,
                                                      OnClickListener sureListener) {
        // The single OK button sits in the negative-button slot. setCancelable(false) is applied
        // after show, so the back key and outside taps cannot dismiss the dialog.
        Dialog dialog =  new AlertDialog.Builder(context).setTitle(title).setMessage(message).setNegativeButton(R.string.ok, sureListener).show();
        dialog.setCancelable(false);
    }

    public synchronized static void simpleAlertDialog(Context context, String title, String message,
                                                      OnClickListener sureListener) {
        // One OK button, placed in the negative slot, runs sureListener.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setNegativeButton(R.string.ok,
                sureListener).show();
    }

    public synchronized static void simpleAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setNegativeButton(R.string.ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    public synchronized static void simpleAlertDialog(Context context, String title, String message, String nagetive, boolean flag) {
        // flag decides whether the back key and outside taps can dismiss the dialog. The single
        // button always reads OK and only cancels.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(flag).setNegativeButton(R.string.ok,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }
}
