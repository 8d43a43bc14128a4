/*
 * Base for ordinary screens: onCreate locks portrait, inflates getContentId, binds views with
 * ButterKnife, builds a loading dialog and runs initView, initDate and initListeter in that order,
 * then registers with AppManager and styles the status bar by SDK level. The custom dialog is
 * fetched in each onResume and destroyed in onPause, and onDestroy dismisses the loading dialog
 * and unbinds the views. Toast helpers and shared intent codes are also provided.
 */
package com.galnevan.staff.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galnevan.R;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.AppManager;
import com.galnevan.staff.utils.SystemBarTintManager;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import com.galnevan.staff.view.custom.progress.LoadingProgress;

//基本Activity
public abstract class BaseActivity extends BaseAct {
    /**
     * Holds the bundle passed to onCreate, so it is null when the screen starts fresh and non-null
     * when state is being restored.
     */
    public Bundle getsavedInstanceState;
    protected DialogCustomUtils dialog;
    protected final int TAGCAMERA = 0x001;//拍照获取头像
    protected Unbinder unbinder;
    protected LoadingProgress loadingProgress;
    /**
     * Set to this activity in onCreate; the toast helpers use it, so they need onCreate to have
     * run first.
     */
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //强制竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, since binding looks up the views inside
        // it.
        setContentView(getContentId());
        unbinder = ButterKnife.bind(this);
        this.getsavedInstanceState = savedInstanceState;
        mContext = this;

        loadingProgress = LoadingProgress.createDialog(this);
        loadingProgress.onWindowFocusChanged(false, "加载中");
        initView();
        initDate();
        initListeter();
        AppManager.getInstance().addActivity(this);
        systemBarStatus(statusColor());
    }

    //设置状态栏颜色
    public void systemBarStatus(int color) {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // Three cases by SDK level: below 19 a black tint view is drawn, 23 and up the window
        // draws a transparent status bar itself, and 19 to 22 use the translucent flag plus the
        // black tint, so SDK 21, for example, takes the last branch.
        if (Build.VERSION.SDK_INT < 19) {
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.black));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //Clear the flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //set the flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //set status color to Transparent
            window.setStatusBarColor(Color.TRANSPARENT);
            //dark status bar icons over a fullscreen layout
            getWindow().getDecorView().setSystemUiVisibility(9216);
        } else {
            setTranslucentStatus(true);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.black));
        }
    }


    /**
     * Changes only the translucent-status bit and leaves the other window flags alone, then passes
     * the params to setAttributes, because edits to them take effect only through that call.
     */
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A fresh dialog helper is fetched on every resume; onPause depends on this because it
        // calls destroyDialog without a null check, and the lifecycle always runs onResume before
        // onPause.
        dialog = DialogCustomUtils.getIntance(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dialog.destroyDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingProgress.dismiss();
        // dialog is only set in onResume, which does not run if the activity finishes before it
        // resumes.
        if (dialog != null) {
            dialog.destroyDialog();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtils.animFade(this, 1);
    }

    //初始化view
    protected abstract void initView();

    //初始化事件监听
    protected abstract void initListeter();

    //加载控件
    protected abstract int getContentId();

    //初始化数据
    protected abstract void initDate();

    //获取颜色。
    protected abstract int statusColor();

    public void showShortToast(String s) {
        Toast toast = Toast.makeText(mContext, s, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showLongToast(String s) {
        Toast toast = Toast.makeText(mContext, s, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * These four are distinct int codes for the screens named in their comments; a new code must
     * not reuse one of these values.
     */
    public static final int INTENT_JUMP_COORDINATE_CHOOSEADDRESSSENDBAGACTIVITY = 1001; //投递身份of选择地址
    public static final int INTENT_JUMP_COORDINATE_AGAIN_SENDBAGACTIVITY = 1002;  //投递身份再投放
    public static final int INTENT_JUMP_COORDINATE_HOUSECODE_SENDBAGACTIVITY = 1003; //投递身份of门牌码
    public static final int INTENT_JUMP_COORDINATE_CLASSIFICATIONSCOREACTIVITY = 1004; //分类评分of选择地址
}
