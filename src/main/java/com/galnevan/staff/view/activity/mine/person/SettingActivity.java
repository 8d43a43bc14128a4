/*
 * Settings menu of the personal area, made of five rows and an exit button. initView fills each
 * row title from string resources and passes false to setisShow on the general row. A click on a
 * row opens its own screen through that screen's static start method. The exit button signs the
 * user out by clearing stored user data, finishing open screens, starting the login screen, saving
 * the exit flag and removing the push alias and tags.
 */
package com.galnevan.staff.view.activity.mine.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.utils.AppManager;
import com.galnevan.staff.utils.JPushUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.utils.sp.PreferencesHelper;
import com.galnevan.staff.view.activity.login.LoginActivity;
import com.galnevan.staff.view.custom.RowView;
import com.galnevan.staff.view.custom.YtoolsBar;

/**
 *我的个人信息设置
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.rvPersonInfo)
    RowView rvPersonInfo;
    @BindView(R.id.rvResetPwd)
    RowView rvResetPwd;
    @BindView(R.id.rvResetPhone)
    RowView rvResetPhone;
    @BindView(R.id.rvTranslate)
    RowView rvTranslate;
    @BindView(R.id.rvabout)
    RowView rvabout;

    /**
     * Unlike the screens it opens, this entry point starts the activity without calling
     * AnimationUtils.animPage.
     */
    public static void startSettingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_setting;
    }

    @Override
    protected void initView() {
        // The toolbar title is set through setTitle here, while each row gets its title by setting
        // text on the view returned by getTitle().
        mYtoolsBar.setTitle(getResources().getString(R.string.str_setting));
        rvPersonInfo.getTitle().setText(getResources().getString(R.string.str_PersonInfo));
        rvResetPwd.getTitle().setText(getResources().getString(R.string.str_resetPwd));
        rvResetPhone.getTitle().setText(getResources().getString(R.string.str_ResetPhone));
        rvTranslate.getTitle().setText(getResources().getString(R.string.str_translate));
        rvTranslate.setisShow(false);
        rvabout.getTitle().setText(getResources().getString(R.string.str_about));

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


    @OnClick({R.id.rvPersonInfo, R.id.rvResetPwd, R.id.rvResetPhone, R.id.rvTranslate, R.id.rvabout, R.id.btnExit})
    public void onViewClicked(View view) {
        // Each case maps one row id to its screen; an id must appear both in the @OnClick list and
        // here, or a click on it does nothing.
        switch (view.getId()) {
            case R.id.rvPersonInfo:
                //个人信息
                PersonInfoActivity.startPersonInfoActivity(this);
                break;
            case R.id.rvResetPwd:
                //修改登录密码
                ModifyActivity.startModifyActivity(this);
                break;
            case R.id.rvResetPhone:
                //修改手机号
                ResetPhoneActivity.startResetPhoneActivity(this);
                break;
            case R.id.rvTranslate:
                //通用
                TranslateActivity.startTranslateActivity(this);
                break;
            case R.id.rvabout:
                //关于
                AboutActivity.startAboutActivity(this);
                break;
            case R.id.btnExit:
                //清空用户信息
                UserHelper.clearUserInfo();
                // Finishing comes before startLoginActivity, and this activity is still used as
                // the context for the login intent and for the push calls after it.
                AppManager.getInstance().finishAllActivity();
                LoginActivity.startLoginActivity(this);
                 /**清空保存的登录*/
                PreferencesHelper.saveBoolean("Exit",true);
                //推送
                JPushUtils.getInstance().setContext(this).deleteAlias();
                JPushUtils.getInstance().setContext(this).cleanTags();
                break;
        }
    }
}
