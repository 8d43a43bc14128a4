/*
 * Logs a user in with phone and password in a fixed order: input checks, a login request, a
 * user-info request, and only then closing with RESULT_LOGIN_SUCCESS. From the request until
 * loginFailed or loginFinished runs, the login button is disabled and a loading dialog shows. Both
 * of those methods restore the button and close the dialog.
 */
package com.galnevan.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.UserApi;
import com.galnevan.api.UserInfoApi;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.base.BaseActivity;
import com.galnevan.ui.fragment.PersonalFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录：手机号 + 密码。成功后保存 token，加载用户信息，返回结果码 1
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 以 ActivityResult.SKIP 打开时，登录成功返回此结果码，调用方据此继续打开目标页面
     */
    public static final int RESULT_LOGIN_SUCCESS = 1;

    private EditText etPhone;
    private EditText etPassword;
    private Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etPhone = (EditText) findViewById(R.id.login_phone);
        etPassword = (EditText) findViewById(R.id.login_password);
        btnLogin = (Button) findViewById(R.id.login_button);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_button) {
            login();
        }
    }

    private void login() {
        final String phone = etPhone.getText().toString().trim();
        // The password is not trimmed, unlike the phone, so spaces at its edges are sent as typed.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showCustomToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showCustomToast("请输入密码");
            return;
        }
        // Disabling the button prevents a second login request while this one is pending.
        btnLogin.setEnabled(false);
        showLoadingDialog("正在登录");
        UserApi.get().Login(this, phone, password, new ApiConfig.ApiRequestListener<JSONObject>() {
            @Override
            public void onSuccess(String msg, JSONObject data) {
                if (data == null) {
                    loginFailed(msg);
                    return;
                }
                // The token is read from accessToken, with token as a fallback; if both are empty
                // the login counts as failed even though the request succeeded.
                String token = data.optString("accessToken");
                if (TextUtils.isEmpty(token)) {
                    token = data.optString("token");
                }
                if (TextUtils.isEmpty(token)) {
                    loginFailed(TextUtils.isEmpty(msg) ? "登录失败" : msg);
                    return;
                }
                Session session = Session.get(mContext);
                session.setToken(token);
                session.setLogin(true);
                try {
                    // Built from the login data and not kept here; a parse error is only printed
                    // and does not stop the login.
                    new UserMsgInfo(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The session is already marked logged in, so the page finishes even if this
                // follow-up request fails.
                loadUserInfo();
            }

            @Override
            public void onFailure(String error) {
                loginFailed(error);
            }
        });
    }

    /**
     * 登录成功后获取完整的用户信息
     */
    private void loadUserInfo() {
        UserInfoApi.get().getUserHome(this, new ApiConfig.ApiRequestListener<UserMsgInfo>() {
            @Override
            public void onSuccess(String requestCode, UserMsgInfo result) {
                loginFinished();
            }

            @Override
            public void onFailure(String error) {
                // 用户信息获取失败时仍保持登录，页面稍后会重新获取
                loginFinished();
            }
        });
    }

    private void loginFinished() {
        dismissLoadingDialog();
        btnLogin.setEnabled(true);
        // If the session is not logged in at this point, the dialog and button are restored but
        // the page stays open with no result.
        if (!Session.get(mContext).isLogin()) {
            return;
        }
        showCustomToast("登录成功");
        // Tells PersonalFragment, through a local broadcast, to reload its page.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(PersonalFragment.ACTION_REFRESH_PAGE));
        setResult(RESULT_LOGIN_SUCCESS);
        finish();
    }

    private void loginFailed(String msg) {
        dismissLoadingDialog();
        btnLogin.setEnabled(true);
        showCustomToast(TextUtils.isEmpty(msg) ? "登录失败" : msg);
    }
}
