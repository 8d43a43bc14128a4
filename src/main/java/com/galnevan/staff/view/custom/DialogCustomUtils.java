/*
 * Builds one confirm dialog from staff_dialogview and reuses it: the constructor inflates the view
 * and creates the AlertDialog, getIntance hands out a single static instance, and each show method
 * rewrites the title, body, button labels and listeners before showing. After show, style() sizes
 * the window and puts the inflated view in as its content. A button click closes the dialog and
 * goes to a callback set beforehand through setiDialogOnclick or setiDialogOnclick2, which that
 * click then clears. The login variant instead opens the login screen and, like destroyDialog,
 * clears the shared instance.
 */
package com.galnevan.staff.view.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.view.activity.login.LoginActivity;

import org.xutils.common.util.LogUtil;

/**
 * 描述：单例模式创建dialog
 * 类名：DialogCustomUtils
 */

public class DialogCustomUtils {
    public Button btncancel;
    public Button btnok;
    public TextView tv_title;
    public TextView tvContent;
    /**
     * Created once in the constructor and reused by every show call, so text, visibility and
     * button labels left by one call stay until a later call overwrites them.
     */
    public AlertDialog alertDialog = null;
    public AlertDialog.Builder builder;
    Activity context;
    /**
     * Callback for showDialog; a button click clears it, so it must be set again before each
     * showDialog call that needs one.
     */
    public IDialogOnclick iDialogOnclick;
    /**
     * Shared instance handed out by getIntance(Activity); set back to null by destroyDialog and by
     * the login button so the next call builds a dialog for the Activity it is given.
     */
    public static DialogCustomUtils getIntance;
    View view;
    /**
     * Read only by showDialog2, kept apart from iDialogOnclick so the two show methods do not
     * clear each other's callback.
     */
    public IDialogOnclick iDialogOnclick2;

    public void setiDialogOnclick2(IDialogOnclick iDialogOnclick2) {
        this.iDialogOnclick2 = iDialogOnclick2;
    }

    public void setiDialogOnclick(IDialogOnclick iDialogOnclick) {
        this.iDialogOnclick = iDialogOnclick;
    }

    /**
     * The layout is inflated with no parent; it only gets attached to a window later, in style().
     */
    public DialogCustomUtils(Activity context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        view = LayoutInflater.from(context).inflate(R.layout.staff_dialogview, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        btncancel = (Button) view.findViewById(R.id.btncancel);
        btnok = (Button) view.findViewById(R.id.btnok);
        alertDialog = builder.create();
    }

    /**
     * Lazily creates one instance; the Activity passed on later calls is ignored until getIntance
     * is cleared, so the dialog keeps using the Activity from the first call.
     */
    public static DialogCustomUtils getIntance(Activity context) {
        if (getIntance == null) {
            getIntance = new DialogCustomUtils(context);
        }
        return getIntance;
    }

    /**
     * gone hides the cancel button. An empty contentComment hides the body and gives the title the
     * colorcarfont colour; otherwise the body is shown and the title uses colorTitleColor. An
     * empty agree keeps the OK label left by the layout or by an earlier call.
     */
    public void showDialog(String title, String contentComment, String cancelText, String agree, boolean gone) {
        if (gone) {
            btncancel.setVisibility(View.GONE);
        } else {
            btncancel.setVisibility(View.VISIBLE);

        }
        tv_title.setText(title);
        btncancel.setText(cancelText);
        if (TextUtils.isEmpty(contentComment)) {
            tvContent.setVisibility(View.GONE);
            tv_title.setTextColor(context.getResources().getColor(R.color.colorcarfont));
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(contentComment);
            tv_title.setTextColor(context.getResources().getColor(R.color.colorTitleColor));
        }
        if (!TextUtils.isEmpty(agree)) {
            btnok.setText(agree);
        }
        // Listeners are replaced on every call. The field is cleared before the callback runs, so
        // a callback that registers a new one and reopens the dialog keeps it.
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                if (iDialogOnclick != null) {
                    IDialogOnclick callback = iDialogOnclick;
                    iDialogOnclick = null;
                    callback.setPositiveButton();
                }
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // Here the field is cleared only after setNegativeButton returns.
                if (iDialogOnclick != null) {
                    iDialogOnclick.setNegativeButton();
                    iDialogOnclick = null;
                }
            }
        });
        // show() throws BadTokenException when the Activity's window token is no longer valid, for
        // example after the Activity has finished; the error is only logged so the caller carries
        // on.
        try {
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            LogUtil.d(e.getMessage());
        }

        // Called after show() so the dialog's window exists when its size and content are set.
        style(view);
    }

    /**
     * Same steps as showDialog, but the buttons read and clear iDialogOnclick2, so a second caller
     * can keep its own callback.
     */
    public void showDialog2(String title, String contentComment, String cancelText, String agree, boolean gone) {
        if (gone) {
            btncancel.setVisibility(View.GONE);
        } else {
            btncancel.setVisibility(View.VISIBLE);

        }
        tv_title.setText(title);
        btncancel.setText(cancelText);
        if (TextUtils.isEmpty(contentComment)) {
            tvContent.setVisibility(View.GONE);
            tv_title.setTextColor(context.getResources().getColor(R.color.colorcarfont));
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(contentComment);
            tv_title.setTextColor(context.getResources().getColor(R.color.colorTitleColor));
        }
        if (!TextUtils.isEmpty(agree)) {
            btnok.setText(agree);
        }
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                if (iDialogOnclick2 != null) {
                    IDialogOnclick callback = iDialogOnclick2;
                    iDialogOnclick2 = null;
                    callback.setPositiveButton();
                }
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                if (iDialogOnclick2 != null) {
                    iDialogOnclick2.setNegativeButton();
                    iDialogOnclick2 = null;
                }
            }
        });
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }

        style(view);
    }

    /**
     * 提示为登陆
     *
     * @param title
     * @param contentComment
     * @param agree
     */
    public void showLoginPage(String title, String contentComment, String agree) {
        // Cancel is always hidden and the body always shown. Only the OK listener is replaced
        // here, so a cancel listener from an earlier call stays attached but cannot be reached
        // while hidden.
        btncancel.setVisibility(View.GONE);
        tv_title.setText(title);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(contentComment);
        tv_title.setTextColor(context.getResources().getColor(R.color.colorTitleColor));
        if (!TextUtils.isEmpty(agree)) {
            btnok.setText(agree);
        }
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.startLoginActivity2(context);
                alertDialog.dismiss();
                // Clearing the shared instance makes the next getIntance call build a fresh dialog
                // bound to the Activity it receives.
                getIntance = null;
            }
        });
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }

        style(view);
    }

    private void style(View view) {
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //设置窗口背景
        window.setBackgroundDrawableResource(R.drawable.circulartranslant);
        //设置窗口宽度 高度
        int displayWidth = windowManager.getDefaultDisplay().getWidth();
        int displayHeight = windowManager.getDefaultDisplay().getHeight();
        params.width = (int) (displayWidth * 0.72);
        params.height = (int) (displayHeight * 0.22);
        window.setAttributes(params);
        window.setContentView(view);
    }

    public void destroyDialog() {
        // alertDialog is set in the constructor and never reassigned, so this check passes and the
        // shared instance is cleared on every call.
        if (alertDialog != null) {
            alertDialog.dismiss();
            getIntance = null;
        }
    }

    /**
     * Button callbacks; each click invokes at most one of them and then the show method's field is
     * cleared.
     */
    public interface IDialogOnclick {
        void setPositiveButton();

        void setNegativeButton();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        alertDialog.setCanceledOnTouchOutside(cancel);
    }
}
