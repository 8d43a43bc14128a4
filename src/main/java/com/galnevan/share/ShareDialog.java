/*
 * Bottom-anchored share dialog, inflated from a layout, that routes each button click to one
 * onShareListener method. The five share targets dismiss the dialog before calling the listener,
 * while cancel calls candel and leaves dismissal to the listener. With a null listener every click
 * is ignored and the dialog stays open.
 */
package com.galnevan.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galnevan.R;

/**
 * 底部分享面板：微博、微信、朋友圈、QQ、QQ空间和取消
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public interface onShareListener {
        void toWB();

        void toWX();

        void toQZONE();

        void toQQ();

        void toWXF();

        void candel();
    }

    private onShareListener listener;
    private TextView shareTitleText;
    private View shareWb;

    public ShareDialog(Activity activity, onShareListener listener) {
        // The style together with BOTTOM gravity places the panel at the bottom of the screen.
        super(activity, R.style.DataSheet_BottomDialog);
        this.listener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        shareTitleText = view.findViewById(R.id.shareTitleText);
        // Kept in a field so WBVisibility can hide or show this entry later.
        shareWb = view.findViewById(R.id.shareWb);
        shareWb.setOnClickListener(this);
        view.findViewById(R.id.shareWx).setOnClickListener(this);
        view.findViewById(R.id.shareWxf).setOnClickListener(this);
        view.findViewById(R.id.shareQq).setOnClickListener(this);
        view.findViewById(R.id.shareQzone).setOnClickListener(this);
        view.findViewById(R.id.shareCancel).setOnClickListener(this);
    }

    /**
     * 微博入口是否显示
     */
    public void WBVisibility(int visibility) {
        // Takes a View visibility constant such as View.GONE or View.VISIBLE.
        shareWb.setVisibility(visibility);
    }

    public void setShareTitleText(String title) {
        shareTitleText.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        int id = v.getId();
        if (id == R.id.shareCancel) {
            listener.candel();
            return;
        }
        // Dismissing first means the listener runs after the dialog has closed; an unknown id
        // still dismisses, with no callback.
        dismiss();
        if (id == R.id.shareWb) {
            listener.toWB();
        } else if (id == R.id.shareWx) {
            listener.toWX();
        } else if (id == R.id.shareWxf) {
            listener.toWXF();
        } else if (id == R.id.shareQq) {
            listener.toQQ();
        } else if (id == R.id.shareQzone) {
            listener.toQZONE();
        }
    }
}
