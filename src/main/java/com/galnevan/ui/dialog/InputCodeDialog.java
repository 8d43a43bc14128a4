/*
 * Dialog that asks for one line of text under a title and hands the trimmed input to
 * OnInputListener on confirm. The constructor stores the title and the listener, and onCreate
 * applies them after ButterKnife binds the views.
 */
package com.galnevan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.common.util.ShowUtil;

/**
 * 输入码对话框：标题 + 输入框，确定时把输入内容交给 OnInputListener
 */
public class InputCodeDialog extends Dialog {

    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_msg)
    EditText dialogMsg;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private String title;
    private OnInputListener onInputListener;

    public interface OnInputListener {
        void onInput(String code);
    }

    public InputCodeDialog(Context context, String title, OnInputListener onInputListener) {
        super(context);
        this.title = title;
        this.onInputListener = onInputListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_code);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // layout just set.
        ButterKnife.bind(this);
        // An empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            dialogTitle.setText(title);
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // Input is trimmed, so whitespace-only input counts as empty and keeps the dialog
                // open with a toast.
                String code = dialogMsg.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ShowUtil.showToast("请输入内容");
                    return;
                }
                // The dialog closes before the callback; with a null listener it simply closes.
                dismiss();
                if (onInputListener != null) {
                    onInputListener.onInput(code);
                }
                break;
        }
    }
}
