/*
 * Sets a new password for the phone number and verification code passed in through the phone and
 * code extras. Commit first runs the validators on the new password, then checks that the
 * confirmation matches, and only then calls ApiService.changePwd with tag TAGCHANGEPWD and
 * mHandler. The handler treats arg1 1 as success, showing a toast and closing the screen, and 2 as
 * failure, showing the text in obj.
 */
package com.galnevan.staff.view.activity.login;

import android.app.Activity;
import android.content.Intent;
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
import com.galnevan.staff.utils.avalidations.EditTextValidator;
import com.galnevan.staff.utils.avalidations.ValidationModel;
import com.galnevan.staff.utils.avalidations.utils.EmptynewPwdValidation;
import com.galnevan.staff.utils.avalidations.utils.PwdnewValidation;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ResetPwdActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;

    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    /**
     * The phone and code are stored under these extra keys, and onViewClicked reads them back by
     * the same names, so both places must change together.
     */
    public static void startResetPwdActivity(Activity activity, String phone, String code) {
        activity.startActivity(new Intent(activity, ResetPwdActivity.class).
                putExtra("phone", phone).putExtra("code", code));
        AnimationUtils.animPage(activity, 1);
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        mYtoolsBar.getTitle().setVisibility(View.GONE);
        mYtoolsBar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        mYtoolsBar.getLeftArray().setImageResource(R.drawable.ic_arrayleftblue);

        // Only the new password has validators; the confirmation field is checked only for
        // equality in verPwd.
        validator = new EditTextValidator(this)
                .add(new ValidationModel(etNewPwd, new EmptynewPwdValidation()))
                .add(new ValidationModel(etNewPwd, new PwdnewValidation()))
                .execute();
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_reset_pwd;
    }

    @Override
    protected void initListeter() {
        // The toolbar back arrow only closes this screen.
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


    EditTextValidator validator = null;

    @OnClick(R.id.btnCommit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCommit:
                // There is no isShowing guard, so each passing tap sends another changePwd
                // request.
                if (verPwd()) {
                    loadingProgress.show();
                    // Arguments go in the order phone, new password, code, with the extras read
                    // from the intent on each commit.
                    ApiService.changePwd(this, TAGCHANGEPWD, getIntent().getStringExtra("phone"), etNewPwd.getText().toString(), getIntent().getStringExtra("code"), mHandler);
                }
                break;
        }
    }

    /**
     * Returns true only when validate() passes and both fields match exactly; for example,
     * "abc123" against "abc123 " fails because nothing is trimmed. Validation runs first, so its
     * messages come before the mismatch toast.
     */
    private boolean verPwd() {
        if (!validator.validate()) {
            return false;
        }
        if (!etNewPwd.getText().toString().equals(etConfirmPwd.getText().toString())) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private final int TAGCHANGEPWD = 1;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TAGCHANGEPWD) {
                switch (msg.arg1) {
                    case 1:
                        Toast.makeText(ResetPwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        loadingProgress.dismiss();
                        // When started from ForgetPwdActivity, finishing returns to that screen,
                        // which was left open.
                        finish();
                        break;
                    case 2:
                        loadingProgress.dismiss();
                        // obj is dereferenced directly, so a failure message must carry a non-null
                        // obj.
                        Toast.makeText(ResetPwdActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    };
}
