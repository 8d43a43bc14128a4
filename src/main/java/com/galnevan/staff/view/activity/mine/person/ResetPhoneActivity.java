/*
 * Screen for changing the account's phone number, where the user types a new number, a
 * verification code and the login password. Tapping the code button shows the progress dialog and
 * passes the number, the request tag and mHandler to ApiService.sendCode. The reply arrives as a
 * Message on mHandler, which closes the dialog and, on success, starts a 60-second countdown that
 * locks the button. Tapping commit runs the three field rules set up in initView and opens the
 * success screen only when all of them pass.
 */
package com.galnevan.staff.view.activity.mine.person;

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

import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.api.ApiService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.avalidations.EditTextValidator;
import com.galnevan.staff.utils.avalidations.ValidationModel;
import com.galnevan.staff.utils.avalidations.utils.EmptyPhoneValidation;
import com.galnevan.staff.utils.avalidations.utils.EmptyPwdValidation;
import com.galnevan.staff.utils.avalidations.utils.EmptyVertifyValidation;
import com.galnevan.staff.view.custom.YtoolsBar;

/**
 * 修改手机号码
 */
public class ResetPhoneActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.etNewPhone)
    EditText etNewPhone;
    @BindView(R.id.etVerCode)
    EditText etVerCode;
    @BindView(R.id.btnVerCode)
    Button btnVerCode;
    @BindView(R.id.etLoginPwd)
    EditText etLoginPwd;
    /**
     * Built once in initView with one emptiness rule per input field; its validate() result in
     * onViewClicked decides whether commit goes ahead.
     */
    EditTextValidator editTextValidator;
    private final int TAGCODE=2;//获取验证码

    public static void startResetPhoneActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ResetPhoneActivity.class));
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_reset_phone;
    }

    @Override
    protected void initView() {
        mYtoolsBar.getTitle().setText(getResources().getString(R.string.str_resetPhone));
        // Each ValidationModel pairs one input with its rule, and the chain ends with execute(),
        // whose return value is the validator kept for commit.
        editTextValidator=new EditTextValidator(this)
                .add(new ValidationModel(etNewPhone,new EmptyPhoneValidation()))
                .add(new ValidationModel(etVerCode,new EmptyVertifyValidation()))
                .add(new ValidationModel(etLoginPwd,new EmptyPwdValidation()))
                .execute();
    }

    @Override
    protected void initListeter() {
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

    @Override
    protected int statusColor() {
        return 0;
    }


    @OnClick({R.id.btnVerCode, R.id.btnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnVerCode:
                // The isShowing check avoids calling show() a second time when a tap comes in
                // while a request is still waiting for its reply.
                if (!loadingProgress.isShowing()) {
                    loadingProgress.show();
                }
                // The number is sent as typed, with no check at this point; the reply must come
                // back with TAGCODE as msg.what, or mHandler ignores it.
                ApiService.sendCode(this,TAGCODE,etNewPhone.getText().toString(),mHandler);
                break;
            case R.id.btnCommit:
                // All three field rules run here; if any fails, the success screen is not opened
                // and the user stays on this form.
                if (editTextValidator.validate()){
                    SuccessActivity.startSuccessActivity(this);
                }
                break;
        }
    }

    // arg1: 1 = code sent, 2 = send failed (obj carries the message)
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are dropped, and so are arg1 values other than 1
            // and 2.
            if (msg.what == TAGCODE) {
                switch (msg.arg1) {
                    case 1:
                        // The countdown starts only after a confirmed send, so a failed request
                        // leaves the button usable for an immediate retry.
                        DownTime();
                        Toast.makeText(ResetPhoneActivity.this, "已经发送", Toast.LENGTH_SHORT).show();
                        // Dismiss is guarded the same way as show, so a reply that arrives after
                        // the dialog was closed does not touch a hidden dialog.
                        if (loadingProgress.isShowing()) {
                            loadingProgress.dismiss();
                        }
                        break;
                    case 2:
                        // Appending "" turns obj into text even when it is null, which then shows
                        // as "null".
                        Toast.makeText(ResetPhoneActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                        if (loadingProgress.isShowing()) {
                            loadingProgress.dismiss();
                        }
                        break;
                }
            }
        }
    };



    /**
     * 开始倒计时
     */
    private void DownTime() {
        // The total of 60 seconds becomes 60000 ms, with a tick every 1000 ms; each call creates
        // and starts a new, separate timer.
        new CountDownTimer(TimeUnit.MILLISECONDS.convert(60L, TimeUnit.SECONDS), TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)) {
            @SuppressLint("NewApi")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction of the remaining time, for example 42700 ms
                // shows as 42s.
                btnVerCode.setText("已获取(" + millisUntilFinished / 1000 + "s)");
                // The button is disabled again on every tick, so it stays unclickable for the
                // whole countdown and only onFinish makes it clickable.
                btnVerCode.setClickable(false);
                btnVerCode.setTextSize(12);
                btnVerCode.setAlpha(0.4f);
                btnVerCode.setBackground(getResources().getDrawable(R.drawable.buttongraybg));
                btnVerCode.setTextColor(getResources().getColor(R.color.colorWhite));

            }

            @SuppressLint("NewApi")
            @Override
            public void onFinish() {
                // Restores the normal size, opacity and background and re-enables the button so a
                // new code can be requested.
                btnVerCode.setText("重新发送");
                btnVerCode.setClickable(true);
                btnVerCode.setTextSize(13);
                btnVerCode.setAlpha(1.0f);
                btnVerCode.setBackground(getResources().getDrawable(R.drawable.buttonbg));
                btnVerCode.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        }.start();
    }

}
