/*
 * Base for photo-taking screens built on TakePhotoActivity, with the same setup as BaseActivity:
 * it inflates getContentId, binds views, builds a loading dialog, runs initView, initDate and
 * initListeter in order, registers with AppManager and styles the status bar by SDK level. Unlike
 * BaseActivity, it does not lock portrait, keeps no context field, has no toast helpers and adds
 * nothing to the back press.
 */
package com.galnevan.staff.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jph.takephoto.app.TakePhotoActivity;
import com.galnevan.R;
import com.galnevan.staff.utils.AppManager;
import com.galnevan.staff.utils.SystemBarTintManager;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import com.galnevan.staff.view.custom.progress.LoadingProgress;

//基本Activity
public abstract class BaseTakePhoto extends TakePhotoActivity {
    public Bundle getsavedInstanceState;
    protected DialogCustomUtils dialog;

    protected Unbinder unbinder;
    protected LoadingProgress loadingProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first here, so TakePhotoActivity is set up before the layout and the
        // hooks.
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        unbinder = ButterKnife.bind(this);
        this.getsavedInstanceState = savedInstanceState;

        // Ready before the hooks, so subclasses may show it from initView or initDate.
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
        // Below 19 a black tint view fills the status bar, 23 and up the window draws a
        // transparent bar, and 19 to 22 set the translucent flag and then the black tint.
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
     * Changes only the translucent-status bit, leaving the other window flags as they were, then
     * applies the params with setAttributes.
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
        // Fetched on each resume because onPause calls destroyDialog on it without a null check.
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
        // dialog stays null if the activity is destroyed without ever resuming.
        if (dialog != null) {
            dialog.destroyDialog();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onBackPressed() {
        // Only the default back handling runs here, with no fade animation.
        super.onBackPressed();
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


}
