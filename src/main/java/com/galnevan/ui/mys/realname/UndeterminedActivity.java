/*
 * Shows a pending-review screen for a binding request, filling name, phone and address from intent
 * extras and showing null extras as blank. The type extra, which defaults to 0, picks the mode.
 * With 0 it is an appeal under review, and the button revokes it through appealId. With any other
 * value it is a member application, and the button just closes the screen.
 */
package com.galnevan.ui.mys.realname;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.UserApi;
import com.galnevan.base.BaseActivity;

/**
 * @说明 绑定审核中：type 0 绑定申诉审核中（可撤销申诉，appealId），type 3 成员申请等待户主审核（residentQuartersId）
 */
public class UndeterminedActivity extends BaseActivity implements View.OnClickListener {

    private int type;
    private String appealId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_undetermined);

        // A missing type extra falls back to 0, so the screen opens in appeal mode.
        type = getIntent().getIntExtra("type", 0);
        // Read only by cancelAppeal, so it matters only in appeal mode.
        appealId = getIntent().getStringExtra("appealId");

        ((TextView) findViewById(R.id.tv_title)).setText("审核中");
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvState = (TextView) findViewById(R.id.tvUndeterminedState);
        ((TextView) findViewById(R.id.tvUndeterminedName)).setText("姓名：" + nonNull(getIntent().getStringExtra("name")));
        ((TextView) findViewById(R.id.tvUndeterminedPhone)).setText("手机：" + nonNull(getIntent().getStringExtra("phone")));
        ((TextView) findViewById(R.id.tvUndeterminedAddress)).setText("地址：" + nonNull(getIntent().getStringExtra("address")));
        Button btnCancel = (Button) findViewById(R.id.btnUndeterminedCancel);
        btnCancel.setOnClickListener(this);
        // Any non-zero type, not only 3, gets the member-application texts.
        if (type == 0) {
            tvState.setText("绑定申诉审核中，请耐心等待");
            btnCancel.setText("撤销申诉");
        } else {
            tvState.setText("成员申请已提交，等待户主审核");
            btnCancel.setText("返回");
        }
    }

    /**
     * Keeps labels such as "姓名：" from showing the word null when an extra is absent.
     */
    private String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btnUndeterminedCancel:
                if (type == 0) {
                    cancelAppeal();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Revokes the appeal by appealId; on success it shows the server message and closes, and on
     * failure it stays so the user can try again.
     */
    private void cancelAppeal() {
        showLoadingDialog();
        UserApi.get().cancelResidentAppeal(mContext, appealId, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String result) {
                dismissLoadingDialog();
                showCustomToast(msg);
                finish();
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                showCustomToast(error);
            }
        });
    }
}
