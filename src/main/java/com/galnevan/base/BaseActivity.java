/*
 * Common base for the app's screens. onCreate locks portrait orientation, builds the loading
 * dialog, loads the Session and applies a status-bar style chosen by getStatusBarMode before
 * super.onCreate, then registers with EventBus; onDestroy undoes the registration and the view
 * binding. The setContentView overrides set up the toolbar and bind views once the layout exists.
 * A permission flow runs from checkAndRequestSinglePermission through onRequestPermissionsResult
 * to showRequestPermissionDialog, and a granted coarse-location permission starts a location
 * request whose result is posted to EventBus and stored in the Session by receiveLocationEvent.
 * MyHandler forwards messages to onHandleMessage through a weak reference, and finish disposes the
 * shared disposable.
 */
package com.galnevan.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.baidu.BaiduUtil;
import com.galnevan.common.LoadingDialog;
import com.galnevan.common.Utils;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.common.util.ToolBarUtil;
import com.galnevan.common.widget.SystemBarTintManager;
import com.galnevan.event.LocationEvent;
import com.galnevan.ui.login.LoginActivity;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity {
    /**
     * Status-bar styles returned by getStatusBarMode and applied in setupStatusBar; the numbers
     * matter only as switch labels.
     */
    protected static final int StatusBarModeNone = 3;
    protected static final int StatusBarModeTransStatus = 4;
    protected static final int StatusBarModeNormal = 1;
    protected static final int StatusBarModeWhite = 2;

    /**
     * Subclasses store their RxJava subscription here so finish() can dispose it; only the one
     * held when finish runs is disposed.
     */
    protected Disposable disposable;
    private Unbinder unbinder;
    private int statusBarMode = StatusBarModeWhite;
    protected LoadingDialog mLoadingDialog;

    public Context mContext;
    public Session mSession;
    private MyHandler myHandler;
    /**
     * Pending navigation target, empty until a subclass fills it; onActivityResult starts it when
     * the screen launched with request code SKIP reports a successful login.
     */
    Intent mIntent;
    /**
     * PERMISSIONS_ALL and PERMISSION_TOAST_STRING are parallel arrays: index i of one is the label
     * for index i of the other, which showRequestPermissionDialog relies on, so both must keep the
     * same length and order.
     */
    public static final String[] PERMISSIONS_ALL = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    public static final String[] PERMISSION_TOAST_STRING = {"存储", "相机", "麦克风", "蓝牙", "电话", "定位"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mLoadingDialog = new LoadingDialog(this, "请稍候");
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mContext = this;
        mSession = Session.get(mContext);
        mIntent = new Intent();
        // The status-bar window flags are applied before super.onCreate and before any subclass
        // calls setContentView.
        setupStatusBar();
        super.onCreate(savedInstanceState);

        // Registration needs at least one @Subscribe method, which receiveLocationEvent supplies;
        // onDestroy unregisters to balance it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Toolbar setup and ButterKnife binding run after inflation because both look up views in
        // the new layout; each call replaces unbinder.
        ToolBarUtil.setToolBar(this);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Same sequence as the View overload, so both ways of setting content get a toolbar and
        // bound views.
        super.setContentView(layoutResID);
        ToolBarUtil.setToolBar(this);
        unbinder = ButterKnife.bind(this);
    }

    @SuppressLint("InlinedApi")
    private void setupStatusBar() {

        // Subclasses override getStatusBarMode to choose the style; the default is
        // StatusBarModeWhite.
        statusBarMode= getStatusBarMode();
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // Below API 19 the chosen mode is ignored and the tint manager always paints the bar
        // black.
        if (Build.VERSION.SDK_INT < 19) {
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(this.getResources()
                    .getColor(R.color.black));
        } else {
            switch (statusBarMode) {
                // StatusBarModeNone leaves the window's status-bar flags untouched.
                case StatusBarModeNone:

                    break;
                case StatusBarModeNormal:

                    setTranslucentStatus(true);
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setStatusBarTintColor(this.getResources()
                            .getColor(R.color.black));

                    break;

                case StatusBarModeWhite:
                    // White mode on API 23+ draws a transparent bar with dark icons; on API 19–22
                    // it falls back to the black tinted translucent bar used by Normal mode.
                    if (Build.VERSION.SDK_INT >=
                            Build.VERSION_CODES.M) {

                        Window window = getWindow();

                        // 清除透明状态栏和透明导航栏
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                        final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

                        // This value is replaced by the later setSystemUiVisibility call, so only
                        // LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR stay in effect.
                        window.getDecorView().setSystemUiVisibility(flags);

                        // 设置透明
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.TRANSPARENT);

                        // 内容延伸到状态栏，状态栏使用深色图标
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    } else {
                        setTranslucentStatus(true);
                        tintManager.setStatusBarTintEnabled(true);
                        tintManager.setStatusBarTintColor(this.getResources()
                                .getColor(R.color.black));
                    }

                    break;

                // Content is laid out under the status bar; on API 21+ the bar itself is drawn
                // transparent, while on API 19–20 the translucent-status flag is used instead.
                case StatusBarModeTransStatus:
                    Window window = getWindow();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Lollipop and above
                        // 清除透明状态栏和透明导航栏
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
// 设置透明
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.TRANSPARENT);
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    } else {
                        // Android 4.4
                        // 透明状态栏
                        getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }

                    // 内容延伸到状态栏，为透明状态栏铺平道路
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    break;
            }

        }

    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS and leaves the other window flags as they were;
     * the change applies only once the attributes are written back with setAttributes.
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


    @SuppressLint("HandlerLeak")
    protected void createHandlerMessage() {
        myHandler = new MyHandler(this);
    }

    /**
     * Static, so it holds no implicit reference to the activity; the activity is reached only
     * through the weak reference, and once that is cleared or collected, incoming messages are
     * dropped.
     */
    public static class MyHandler extends Handler {

        protected WeakReference<BaseActivity> reference;

        public MyHandler(BaseActivity activity) {
            // At construction the reference is still null, so this only removes queued work.
            this.clearReference();
            this.reference = new WeakReference<BaseActivity>(activity);
        }

        public void clearReference() {
            if (this.reference != null) {
                this.reference.clear();
            }
            // A null token removes every pending callback and message posted to this handler.
            this.removeCallbacksAndMessages(null);
        }

        @Override
        public void handleMessage(Message msg) {
            final BaseActivity activity = reference.get();
            if (activity != null) {
                activity.onHandleMessage(msg);
            }

        }
    }

    /**
     * Empty hook for subclasses, called for each handled message while the activity is still
     * reachable.
     */
    public void onHandleMessage(Message msg) {

    }

    protected void showShortToast(final String message) {
        Utils.showCustomToast(this, message);
    }

    /**
     * 展示加载提示框
     */
    public void showLoadingDialog() {
        // Each showLoadingDialog overload returns early when the dialog is missing or already
        // showing, so repeated calls neither re-show it nor change its settings.
        if (null == mLoadingDialog) {
            return;
        }
        if (mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog.show();
    }

    /**
     * 展示加载提示框
     *
     * @param isCancelable 是否可以被取消
     */
    public void showLoadingDialog(boolean isCancelable) {
        if (null == mLoadingDialog) {
            return;
        }
        if (mLoadingDialog.isShowing()) {
            return;
        }
        // These cancel settings stay on the shared dialog and carry over to later shows, including
        // through the no-argument overload.
        mLoadingDialog.setCancelable(isCancelable);
        mLoadingDialog.setCanceledOnTouchOutside(isCancelable);
        mLoadingDialog.show();
    }

    /**
     * 展示加载提示框
     *
     * @param loadingText 加载文字
     */
    public void showLoadingDialog(String loadingText) {
        if (null == mLoadingDialog) {
            return;
        }
        if (mLoadingDialog.isShowing()) {
            return;
        }
        // A null text keeps the last text set, which starts as the one given in onCreate.
        if (null != loadingText) {
            mLoadingDialog.setLoadingText(loadingText);
        }
        mLoadingDialog.show();
    }

    /**
     * 隐藏加载提示框
     */
    public void dismissLoadingDialog() {
        if (null == mLoadingDialog) {
            return;
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    public void showCustomToast(String message) {
        Utils.showCustomToast(mContext, message);
    }

    protected void showCustomToast(int resId) {
        Utils.showCustomToast(mContext, resId);
    }

    /**
     * Suited to a view click handler: the view's window token is used to hide the soft keyboard
     * before the activity closes.
     */
    public void finish(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code SKIP combined with LoginActivity's success result relaunches mIntent;
        // every result is still passed on to super.
        if (requestCode == ActivityResult.SKIP && resultCode == LoginActivity.RESULT_LOGIN_SUCCESS) {
            startActivity(mIntent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush and the analytics agent are told about resume here and about pause in onPause,
        // keeping each pair balanced.
        JPushInterface.onResume(this);
        // The title is passed as plain text. Start and end use the same title so the analytics page
        // pairs up.
        MobclickAgent.onPageStart(this.getTitle() != null ? this.getTitle().toString() : null);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        // Uses the same title expression as onResume, so the page end matches its start.
        MobclickAgent.onPageEnd(this.getTitle() != null ? this.getTitle().toString() : null);
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Every argument must be non-null; the same rule holds for setInvisible and setGone.
     */
    protected void setVisible(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.VISIBLE);
        }
    }

    protected void setInvisible(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.INVISIBLE);
        }
    }

    protected void setGone(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }

    /**
     * mContext is this activity, so the explicit intent starts from the current screen.
     */
    protected void startActivity(Class<?> target) {
        startActivity(new Intent(mContext, target));
    }

    protected void startActivityForResult(Class<?> target, int requestCode) {
        startActivityForResult(new Intent(mContext, target), requestCode);
    }

    /**
     * Static, so the latest location is shared by all activity instances and stays set after the
     * activity that received it is destroyed.
     */
    public static LocationEvent receiveLocationEvent;

    @Subscribe
    public void receiveLocationEvent(LocationEvent event) {
        // Latitude is stored as location_x and longitude as location_y; every registered activity
        // receives the event and writes the same values.
        mSession.setLocation_x(event.latitude);
        mSession.setLocation_y(event.longitude);
        receiveLocationEvent = event;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while its window still exists; unregistering and unbinding then
        // release this activity before super.onDestroy.
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
        if (null != unbinder) {
            unbinder.unbind();
        }

        super.onDestroy();
    }

    /**
     * Default style; subclasses override this to pick another StatusBarMode constant.
     */
    protected int getStatusBarMode() {
        return StatusBarModeWhite;
    }

    @Override
    public void finish() {
        // The disposable is disposed only on this path, not in onDestroy.
        if (disposable != null) {
            disposable.dispose();
        }
        super.finish();
    }

    /**
     * 检查相应权限
     */
    public boolean checkAndRequestSinglePermission(String permission) {
        // 1.获取权限
        ArrayList<String> permissionNeedRequests = new ArrayList<>();
        // Returns true when the permission is already granted; otherwise it requests it and
        // returns false, leaving the outcome to onRequestPermissionsResult. The list holds at most
        // one entry.
        int hasWriteContactsPermission = PermissionChecker.checkCallingOrSelfPermission(this, permission);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            permissionNeedRequests.add(permission);
        }

        if (permissionNeedRequests.size() > 0) {
            //申请权限
            String[] permissions = new String[permissionNeedRequests.size()];
            permissionNeedRequests.toArray(permissions);

            // On API 23+ the system prompt opens with request code 0; below that, the result
            // callback is called directly with every entry marked granted, because permissions are
            // granted at install time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                requestPermissions(permissions, 0);
            } else {
                int[] noPermission = new int[permissions.length];
                for (int i = 0; i < noPermission.length; i++) {
                    noPermission[i] = PackageManager.PERMISSION_GRANTED;
                }
                onRequestPermissionsResult(0, permissions, noPermission);
            }
            // False tells the caller the permission is not yet available and the result will
            // arrive through the callback.
            return false;
        } else {
            return true;
        }
    }

    /**
     * 处理权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked. Example: permissions [CAMERA, ACCESS_COARSE_LOCATION]
        // with results [DENIED, GRANTED] start requestLocation and leave deniedList as [CAMERA]; a
        // denied coarse location never enters the list, so it triggers no dialog.
        ArrayList<String> deniedList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            switch (grantResults[i]) {
                case PackageManager.PERMISSION_GRANTED:
                    if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                        requestLocation();
                    }
                    break;
                default:
                    if (!Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                        deniedList.add(permissions[i]);
                    }
            }
        }
        // An empty list returns early inside the dialog method, so nothing is shown when
        // everything was granted.
        showRequestPermissionDialog(deniedList);
    }

    /**
     * 提示未授予的权限
     */
    protected void showRequestPermissionDialog(List<String> permissions) {

        if (null == permissions || permissions.size() == 0) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = permissions.iterator();
        while (iterator.hasNext()) {
            String permission = iterator.next();
            // Permissions outside PERMISSIONS_ALL add nothing, and if none match, the builder
            // stays empty and no dialog appears. For example, [CAMERA, RECORD_AUDIO] builds
            // "相机,麦克风,".
            for (int i = 0; i < PERMISSIONS_ALL.length; i++) {
                if (PERMISSIONS_ALL[i].equals(permission)) {
                    builder.append(PERMISSION_TOAST_STRING[i]);
                    builder.append(",");
                }
            }
        }
        if (builder.length() == 0) {
            return;
        }
        // Drops the trailing comma that follows the last label.
        builder.deleteCharAt(builder.length() - 1);

        ShowUtil.simpleAlertDialog(this, "授权失败", "应用需要如下权限： " + builder.toString() + "，请从“设置”中打开相应权限。", "确定", false);
    }

    /**
     * 开始百度定位，成功后发送定位事件
     */
    protected void requestLocation() {
        // The location is posted to EventBus instead of being returned, so every registered
        // BaseActivity, including this one, stores it through receiveLocationEvent.
        BaiduUtil.get().start(new BaiduUtil.onLocationCompleteListener() {
            @Override
            public void onStart() {
                Log.e("-- 百度地图start", "== ");
            }

            @Override
            public void onLocationSuccess(LocationEvent locationEvent) {
                Utils.E("-- 百度地图获取到的城市", "== " + locationEvent.city);

                EventBus.getDefault().post(locationEvent);
            }

            @Override
            public void onError(String error) {
                Log.e("-- 百度地图error", "== " + error);
            }
        });

    }

}
