/*
 * Lets the user deduct time-bank units or points from one account, depending on whether the intent
 * carries the "deleteCoin" or "deletePoint" extra. init reads the extras into deleteType, info and
 * userCode, and initView then fills the labels and balance from info. Tapping ll_delete_coin
 * checks the entered amount against the balance and opens a confirmation dialog built by
 * DialogUtil, with this activity as its click listener. onClick handles the dialog's cancel and
 * confirm views, and confirming calls deleteYcoin, which sends the request.
 */
package com.galnevan.ui.ycoin;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.IntegralApi;
import com.galnevan.api.vo.UserDetailsByHouseCodeInfo;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.util.DialogUtil;

/**
 * @说明 扣除（积分或时间银行）
 */
public class UCoinDeleteActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_delete_coin;
    /**
     * Account details passed in under the "UCoinDeleteActivity" extra; they supply the name, the
     * balances shown and the balance checked in onClick.
     */
    private UserDetailsByHouseCodeInfo info;
    private Dialog mDialog;

    String deleteType = "-1";//扣除类型：1 时间银行，2 积分

    private TextView tv_title;
    private TextView textView_name;
    private TextView tvNumberName;
    private TextView tvDeleteName;
    private TextView textView_coinnum;
    private EditText et_coin_num;
    private EditText et_remark;

    /**
     * Sent as the account argument of the deduction request.
     */
    private String userCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ucoin_delete);
        init();
        initView();
    }

    /**
     * 初始化数据
     */
    private void init() {
        // When both extras are present, the second check runs last, so deleteType ends up as "1".
        if (getIntent().hasExtra("deletePoint")) {
            deleteType = "2";
        }
        if (getIntent().hasExtra("deleteCoin")) {
            deleteType = "1";
        }
        if (getIntent().hasExtra("UCoinDeleteActivity"))
            info = (UserDetailsByHouseCodeInfo) getIntent().getSerializableExtra("UCoinDeleteActivity");

        if (getIntent().hasExtra("usercode"))
            userCode = getIntent().getStringExtra("usercode");

    }

    /**
     * 初始化控件
     */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        textView_name = (TextView) findViewById(R.id.textView_name);
        tvNumberName = (TextView) findViewById(R.id.tvNumberName);//时间银行or积分
        tvDeleteName = (TextView) findViewById(R.id.tvDeleteName);//消费时间银行or消费积分
        textView_coinnum = (TextView) findViewById(R.id.textView_coinnum);
        et_coin_num = (EditText) findViewById(R.id.et_coin_num);
        et_remark = (EditText) findViewById(R.id.et_remark);
        ll_delete_coin = (LinearLayout) findViewById(R.id.ll_delete_coin);
        ll_delete_coin.setOnClickListener(this);

        textView_name.setText(info.userName);//账户名
        // The labels and the balance shown come from info.score for points and from info.amount
        // for time-bank units.
        if (getIntent().hasExtra("deletePoint")) {
            tv_title.setText("商户积分");
            tvNumberName.setText("积分数：");
            tvDeleteName.setText("消费积分");
            et_coin_num.setHint("请输入相应的积分数");
            textView_coinnum.setText(info.score);
        } else if (getIntent().hasExtra("deleteCoin")) {
            tv_title.setText("商户时间银行");
            tvNumberName.setText("时间银行数：");
            tvDeleteName.setText("消费时间银行");
            et_coin_num.setHint("请输入相应的时间银行数");
            textView_coinnum.setText(info.amount);

        }
    }

    /**
     * 初始化dialog
     *
     * @param coinNum
     * @param transferName
     * @param amount
     * @param score
     */
    public void getDialog(String coinNum, String transferName, String amount, String score) {
        // This activity is passed as the listener, which is why onClick also has cases for the
        // dialog's cancel and confirm views.
        mDialog = DialogUtil.getDeleteCoinDialog(mContext, deleteType, coinNum, transferName, amount, score, this);
    }

    /**
     * 扣除用户的积分或时间银行
     * deleteType  1 时间银行 2 积分
     */
    public void deleteYcoin(String deleteType) {
        showLoadingDialog("请稍后...！");
        // The request carries the unmodified text of the amount field, the type, the fixed string
        // "status" and the remark text.
        IntegralApi.get().getGiveYcoin(mContext, userCode, et_coin_num.getText().toString(), deleteType, "status", et_remark.getText().toString(), new ApiConfig.ApiRequestListener<String>() {

            @Override
            public void onSuccess(String msg, String data) {
                // Both callbacks dismiss the loading dialog that was opened before the request.
                dismissLoadingDialog();
                showCustomToast(msg);
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
                // The activity closes only when the deduction succeeds.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
                if (mDialog != null) {
                    // Re-enables the confirm view that onClick disabled, so the user can try again
                    // after a failure.
                    mDialog.findViewById(R.id.ll_delete_coin_dialog).setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_delete_coin:

                // An empty amount shows a prompt matching the extra and stops before any dialog is
                // built.
                if (TextUtils.isEmpty(et_coin_num.getText().toString())) {
                    if (getIntent().hasExtra("deletePoint")) {
                        showCustomToast("请输入要扣除的积分数！");
                    } else if (getIntent().hasExtra("deleteCoin")) {
                        showCustomToast("请输入要扣除的时间银行数！");
                    }
                    return;
                }
                // A non-empty balance is parsed as a float and compared with the integer amount: a
                // balance of "10.5" with an input of 11 fails, because 10.5 < 11, while an input
                // of 10 passes.
                if (getIntent().hasExtra("deleteCoin") && !TextUtils.isEmpty(info.amount) && (Float.parseFloat(info.amount) < Integer.parseInt(et_coin_num.getText().toString()))) {
                    showCustomToast("该用户时间银行数不足！");
                    return;
                }

                if (getIntent().hasExtra("deletePoint") && !TextUtils.isEmpty(info.score) && (Float.parseFloat(info.score) < Integer.parseInt(et_coin_num.getText().toString()))) {
                    showCustomToast("该用户积分数不足！");
                    return;
                }
                // Surrounding and inner spaces are stripped only from the amount shown in the
                // dialog.
                getDialog(et_coin_num.getText().toString().trim().replace(" ", ""), info.userName, info.amount, info.score);
                if (mDialog != null) {
                    mDialog.show();
                }
                break;
            case R.id.iv_delete_cancel://取消
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
                break;
            case R.id.ll_delete_coin_dialog://确定
                if (mDialog != null) {
                    // Disabling confirm blocks repeat taps while the request is in progress.
                    mDialog.findViewById(R.id.ll_delete_coin_dialog).setEnabled(false);
                }
                deleteYcoin(deleteType);
                break;

        }
    }
}
