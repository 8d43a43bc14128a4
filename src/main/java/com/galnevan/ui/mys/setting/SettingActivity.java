/*
 * Settings screen for changing the password, logging out and showing the app version. A password
 * change is checked locally, posted through UserApi and clears both fields on success. Logout
 * calls the server, and whether that call succeeds or fails it clears the local session and
 * restarts MainActivity as a fresh task.
 */
package com.galnevan.ui.mys.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.UserApi;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.util.ToolBarUtil;
import com.galnevan.ui.MainActivity;

/**
 * 设置：修改密码、退出登录、当前版本
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private EditText oldPwdEt;
    private EditText newPwdEt;
    private Button logoutBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ToolBarUtil.setTitle(this, "设置");
        oldPwdEt = findViewById(R.id.oldPwdEt);
        newPwdEt = findViewById(R.id.newPwdEt);
        logoutBtn = findViewById(R.id.logoutBtn);
        TextView versionTv = findViewById(R.id.versionTv);
        versionTv.setText("当前版本：" + mSession.getVersion());
        findViewById(R.id.changePwdBtn).setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        // The logout button is hidden when no user is signed in.
        logoutBtn.setVisibility(mSession.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changePwdBtn:
                changePwd();
                break;
            case R.id.logoutBtn:
                logout();
                break;
        }
    }

    private void changePwd() {
        if (!mSession.checkStateToLogin(this)) return;
        String oldPwd = oldPwdEt.getText().toString().trim();
        String newPwd = newPwdEt.getText().toString().trim();
        // Both values are trimmed first, so fields of only spaces are rejected here.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            showCustomToast("请输入原密码和新密码");
            return;
        }
        // Length is counted after trimming: "12345" is rejected and "123456" is sent.
        if (newPwd.length() < 6) {
            showCustomToast("新密码至少6位");
            return;
        }
        showLoadingDialog();
        UserApi.get().ChangePwd(mContext, oldPwd, newPwd, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                dismissLoadingDialog();
                // Uses a fixed success text when the server message is empty.
                showCustomToast(TextUtils.isEmpty(msg) ? "密码修改成功" : msg);
                oldPwdEt.setText("");
                newPwdEt.setText("");
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }

    private void logout() {
        showLoadingDialog("正在退出");
        // Both outcomes go to afterLogout, so a failed server call still signs the user out
        // locally.
        UserApi.get().Logout(mContext, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                afterLogout();
            }

            @Override
            public void onFailure(String msg) {
                afterLogout();
            }
        });
    }

    /**
     * 清除本地登录状态，回到主页重新加载（游客状态）
     */
    private void afterLogout() {
        dismissLoadingDialog();
        // Local login state is cleared before MainActivity is started.
        mSession.Logout(mContext);
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back from MainActivity
        // cannot reach screens from the signed-in session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
