/*
 * Lets the user change their password. initView sets the title and builds a validator over the
 * old, new and confirm fields. A commit click validates, requires new and confirm to match, shows
 * the progress dialog and sends the user id with the old and new passwords through ApiService. The
 * reply arrives on mHandler, which dismisses the dialog and then either finishes the screen or
 * shows the server's message.
 */
package com.galnevan.staff.view.activity.mine.person;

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
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.utils.avalidations.EditTextValidator;
import com.galnevan.staff.utils.avalidations.ValidationModel;
import com.galnevan.staff.utils.avalidations.utils.EmptyPwdValidation;
import com.galnevan.staff.view.custom.YtoolsBar;

/**
 * 修改密码
 */
public class ModifyActivity extends BaseActivity {


    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    EditTextValidator editTextValidator;
    /**
     * Does two jobs: it is the request tag passed to ApiService, and it is the success code the
     * handler checks. The handler compares it with msg.what, and its value 1 is also the arg1 case
     * for success.
     */
    private final int TAGUPDATAPWD=1;

    public static void startModifyActivity(Activity activity) {
        Intent intent = new Intent(activity, ModifyActivity.class);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }


    @Override
    protected void initView() {

        mYtoolsBar.setTitle(getResources().getString(R.string.str_modifyPwd));

        // Each of the three fields gets an EmptyPwdValidation; the click handler goes on only when
        // validate() returns true.
        editTextValidator = new EditTextValidator(this)
                .add(new ValidationModel(etOldPwd, new EmptyPwdValidation()))
                .add(new ValidationModel(etNewPwd, new EmptyPwdValidation()))
                .add(new ValidationModel(etConfirmPwd, new EmptyPwdValidation()))
                .execute();

    }

    @Override
    protected void initDate() {

    }


    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @OnClick({R.id.btnCommit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnCommit) {
            // Validation runs first, then the new/confirm match. The comparison uses the exact,
            // untrimmed text that the request sends. For example, "abc " and "abc" do not
            // count as a match.
            if (editTextValidator.validate()) {
                 if(etNewPwd.getText().toString().equals(etConfirmPwd.getText().toString())){
                     // Shows the dialog only if it is not already visible, so a second click does
                     // not show it again; mHandler dismisses it when the reply arrives.
                     if (!loadingProgress.isShowing()){
                         loadingProgress.show();
                     }
                     ApiService.updatepwd(this, TAGUPDATAPWD, UserHelper.getUserId(),
                             etOldPwd.getText().toString(), etNewPwd.getText().toString(),
                             mHandler);
                 }else {
                     // A mismatch stops here without contacting the server; the toast says that
                     // the new and confirm passwords differ.
                     Toast.makeText(this, "新密码与确认新密码不一致", Toast.LENGTH_SHORT).show();
                 }
               
            }
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_modify;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    /**
     * 网络请求回调
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Messages with any other what are ignored. arg1 1 means success: toast, dismiss,
            // finish. arg1 2 means failure: dismiss and show msg.obj as text. Any other arg1
            // leaves the dialog showing.
            if (msg.what == TAGUPDATAPWD) {
                switch (msg.arg1) {
                    case TAGUPDATAPWD:
                        Toast.makeText(ModifyActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        if (loadingProgress.isShowing()){
                            loadingProgress.dismiss();
                        }
                        finish();
                        break;
                    case 2:
                        if (loadingProgress.isShowing()){
                            loadingProgress.dismiss();
                        }
                        // msg.obj + "" turns a null object into the text null instead of throwing.
                        Toast.makeText(getApplicationContext(), msg.obj+"", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    };
}
