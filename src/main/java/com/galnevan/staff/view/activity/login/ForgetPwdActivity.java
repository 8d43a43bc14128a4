/*
 * Lets a user who forgot the password request a verification code for a phone number and check it
 * before moving on to the reset screen. Clicks go through onViewClicked, which calls ApiService
 * with a request tag and mHandler. Results come back as Messages whose what is that tag and whose
 * arg1 is 1 for success or 2 for failure, with the failure text in obj. A successful send starts a
 * 60-second countdown on the code button, and a successful check opens ResetPwdActivity with the
 * phone and code. The shared loadingProgress dialog is shown before each request and dismissed in
 * every handled result branch.
 */
package com.galnevan.staff.view.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.api.ApiService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.utils.avalidations.EditTextValidator;
import com.galnevan.staff.utils.avalidations.ValidationModel;
import com.galnevan.staff.utils.avalidations.utils.EmptyPhoneValidation;
import com.galnevan.staff.utils.avalidations.utils.EmptyVertifyValidation;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerCode)
    EditText etVerCode;
    @BindView(R.id.btnVerCode)
    Button btnVerCode;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    EditTextValidator validator = null;

    /**
     * Starts this screen from the given activity and applies page animation 0 to that transition.
     */
    public static void startForgetActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ForgetPwdActivity.class));
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        // Hides the toolbar title and gives the bar a white background with a blue back arrow.
        mYtoolsBar.getTitle().setVisibility(View.GONE);
        mYtoolsBar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        mYtoolsBar.getLeftArray().setImageResource(R.drawable.ic_arrayleftblue);

        // Registers one check per field, run later by validate() on commit; the code field is
        // never checked before a code is requested.
        validator = new EditTextValidator(this)
                .add(new ValidationModel(etPhone, new EmptyPhoneValidation()))
                .add(new ValidationModel(etVerCode, new EmptyVertifyValidation()))
                .execute();
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_forget;
    }

    @Override
    protected void initListeter() {
        // The toolbar back arrow only closes this screen, returning to whatever started it.
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDate() {

    }

    @OnClick({R.id.btnCommit, R.id.btnVerCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCommit:
                // Only input that passes validation is sent, and the isShowing guard stops a
                // second tap from firing another verCode request while one is pending.
                if (validator.validate()) {
                    if (!loadingProgress.isShowing()) {
                        loadingProgress.show();
                        ApiService.verCode(this, TAGVERCODE, etPhone.getText().toString(), etVerCode.getText().toString(), mHandler);
                    }

                }
                break;
            case R.id.btnVerCode:
                // Unlike commit, this branch does not run the validator, and sendCode is called
                // whether or not the dialog was already showing.
                if (!loadingProgress.isShowing()) {
                    loadingProgress.show();
                }
                ApiService.sendCode(this, TAGCODE, etPhone.getText().toString(), mHandler);
                break;
        }
    }

    /**
     * Receives ApiService results on the thread that created it, the UI thread, so the views can
     * be updated directly here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGCODE:
                    switch (msg.arg1) {
                        case 1:
                            // On success the 60-second cooldown starts, so the code button stays
                            // disabled until the timer finishes.
                            DownTime();
                            Toast.makeText(ForgetPwdActivity.this, "已经发送", Toast.LENGTH_SHORT).show();
                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();
                            }
                            break;
                        case 2:
                            // Concatenating with "" turns a null obj into the text "null" instead
                            // of throwing.
                            Toast.makeText(ForgetPwdActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();
                            }
                            break;
                    }
                    break;
                case TAGVERCODE:
                    switch (msg.arg1) {
                        case 1:
                            // Passes the entered phone and code on through
                            // TextUtils.getStringText; this screen is not finished and stays
                            // underneath.
                            ResetPwdActivity.startResetPwdActivity(ForgetPwdActivity.this, TextUtils.getStringText(etPhone.getText().toString()), TextUtils.getStringText(etVerCode.getText().toString()));
                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();
                            }
                            break;
                        case 2:
                            Toast.makeText(ForgetPwdActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();
                            }
                            break;
                    }

                    break;

            }
        }
    };

    // 获取发送验证码
    private final int TAGCODE = 2;
    // 校验验证码
    private final int TAGVERCODE = 3;


    /**
     * Locks the code button for 60 seconds and updates its label once per second with the seconds
     * left, using integer division (for example, 45,300 ms left shows 45s). onFinish restores
     * clickability, text size 13, full alpha and the normal background, and sets a resend label.
     */
    private void DownTime() {
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @SuppressLint("NewApi")
            @Override
            public void onTick(long millisUntilFinished) {
                btnVerCode.setText("已获取(" + millisUntilFinished / 1000 + "s)");
                // Setting clickable to false on every tick keeps the button disabled for the whole
                // countdown.
                btnVerCode.setClickable(false);
                btnVerCode.setTextSize(12);
                btnVerCode.setAlpha(0.4f);
                btnVerCode.setBackground(getResources().getDrawable(R.drawable.buttongraybg));
                btnVerCode.setTextColor(getResources().getColor(R.color.colorWhite));
            }

            @SuppressLint("NewApi")
            @Override
            public void onFinish() {
                btnVerCode.setText("重新发送");
                btnVerCode.setClickable(true);
                btnVerCode.setTextSize(13);
                btnVerCode.setAlpha(1.0f);
                btnVerCode.setBackground(getResources().getDrawable(R.drawable.buttonbg));
                btnVerCode.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        };
        timer.start();
    }
}
