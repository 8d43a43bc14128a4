/*
 * Handles staff sign-in with a phone number and password, with controls to clear the phone field
 * and to open the forgot-password flow. A valid form is sent through ApiService.Login with tag
 * TAGLOGIN and mHandler. The result returns as a Message whose arg1 is 1 on success or 2 on
 * failure, with the error in obj. On success the handler sets the push alias and area tag, opens
 * MainActivity and asks AppManager to finish all activities; on failure it deletes the push alias.
 */
package com.galnevan.staff.view.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.api.ApiService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.AppManager;
import com.galnevan.staff.utils.JPushUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.utils.avalidations.EditTextValidator;
import com.galnevan.staff.utils.avalidations.ValidationModel;
import com.galnevan.staff.utils.avalidations.utils.EmptyPhoneValidation;
import com.galnevan.staff.utils.avalidations.utils.EmptyPwdValidation;
import com.galnevan.staff.utils.avalidations.utils.PwdValidation;
import com.galnevan.staff.view.activity.main.MainActivity;

import java.util.HashSet;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;

    /**
     * The two entry points differ only in the page animation: 0 here and 1 in startLoginActivity2.
     */
    public static void startLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        AnimationUtils.animPage(activity, 0);

    }

    public static void startLoginActivity2(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        AnimationUtils.animPage(activity, 1);

    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        // The password field gets two validators, EmptyPwdValidation then PwdValidation, and
        // validate() checks them with the phone rule on login.
        editTextValidator = new EditTextValidator(this)
                .add(new ValidationModel(etPhone, new EmptyPhoneValidation()))
                .add(new ValidationModel(etPwd, new EmptyPwdValidation()))
                .add(new ValidationModel(etPwd, new PwdValidation()))
                .execute();
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_login;
    }

    @Override
    protected void initListeter() {

    }

    @Override
    protected void initDate() {

    }


    EditTextValidator editTextValidator = null;

    @OnClick({R.id.imgClear, R.id.tvForgetPwd, R.id.btnLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgClear:
                // Clears only the phone field; the password is kept.
                etPhone.setText("");
                break;
            case R.id.tvForgetPwd:
                ForgetPwdActivity.startForgetActivity(this);
                break;
            case R.id.btnLogin:
                // There is no isShowing guard here, so each valid tap shows the dialog and sends
                // another login request.
                if (editTextValidator.validate()) {
                    loadingProgress.show();
                    ApiService.Login(this, TAGLOGIN, etPhone.getText().toString(), etPwd.getText().toString(), mHandler);
                }
                break;

        }
    }

    private final int TAGLOGIN = 1;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored.
            if (msg.what == TAGLOGIN) {
                switch (msg.arg1) {
                    case 1:
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        loadingProgress.dismiss();
                        // 推送标签为最近登录的区域
                        HashSet<String> tags = new HashSet<>();
                        // The push tag set holds only the last-login area from UserHelper.
                        tags.add(UserHelper.getLastLoginArea());
                        // The alias is the user id, or an empty string when UserHelper has no user
                        // info.
                        JPushUtils.getInstance().setContext(LoginActivity.this)
                                .setAlias(UserHelper.getUserInfo()==null?"":UserHelper.getUserInfo().getId());
                        JPushUtils.getInstance().setContext(LoginActivity.this).setTags(tags);
                        // The main screen is requested before AppManager finishes the open
                        // activities, including this one.
                        MainActivity.startMainActivity(LoginActivity.this);
                        AppManager.getInstance().finishAllActivity();
                        break;
                    case 2:
                        // msg.obj is dereferenced directly, so a failure message must carry a
                        // non-null obj.
                        Toast.makeText(LoginActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        loadingProgress.dismiss();
                        // A failed login removes any push alias set for this device.
                        JPushUtils.getInstance().setContext(LoginActivity.this).deleteAlias();
                        break;
                }
            }
        }
    };
}
