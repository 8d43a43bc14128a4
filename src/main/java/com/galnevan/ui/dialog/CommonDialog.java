/*
 * Builds a simple prompt with title, content, cancel and confirm buttons from one layout inflated
 * in the constructor. The setters return this so calls can be chained before show. Cancel only
 * dismisses. Confirm dismisses first and then runs the listener, if one was set.
 */
package com.galnevan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnevan.R;

/**
 * 通用提示框：可选标题、内容、取消和确认按钮
 * showTitle 为 false 时不显示标题；cancelOutside 为 true 时点击外部可关闭
 */
public class CommonDialog extends Dialog {
    private TextView textViewTitle;
    private TextView textViewContent;
    private TextView buttonConfirm;
    private TextView buttonCancel;
    private View.OnClickListener confirmListener;

    public CommonDialog(Context context, boolean showTitle, boolean cancelOutside) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        setContentView(view);
        if (getWindow() != null) {
            // Color 0 is fully transparent, removing the default dialog background behind the
            // layout.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setCanceledOnTouchOutside(cancelOutside);
        textViewTitle = view.findViewById(R.id.textViewTitle);
        textViewContent = view.findViewById(R.id.textViewContent);
        buttonConfirm = view.findViewById(R.id.buttonConfirm);
        // The cancel button is the view with the buttonShare id; its label is set here.
        buttonCancel = view.findViewById(R.id.buttonShare);
        textViewTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        buttonCancel.setText("取消");
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the listener, so the listener can open another dialog
                // without this one still on screen.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    public CommonDialog setTitleContent(String title, String content) {
        // An empty title leaves visibility as it was, so a dialog built with showTitle false stays
        // untitled; a non-empty title forces it visible.
        if (!TextUtils.isEmpty(title)) {
            textViewTitle.setText(title);
            textViewTitle.setVisibility(View.VISIBLE);
        }
        textViewContent.setText(content);
        return this;
    }

    public CommonDialog setContentStr(String content) {
        textViewContent.setText(content);
        return this;
    }

    public CommonDialog setBtnConfirm(String text) {
        buttonConfirm.setText(text);
        return this;
    }

    public CommonDialog setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }
}
