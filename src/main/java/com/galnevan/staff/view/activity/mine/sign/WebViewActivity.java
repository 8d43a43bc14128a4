/*
 * Shows the current user's attendance-record web page inside a BrowserLayout, opened from the
 * check-in screen's toolbar. JavaScript is enabled, and a WebAppInterface is exposed to the page
 * under the name "local_obj". Each page title reported by the browser layout becomes the toolbar
 * title. The back key is consumed whenever the browser reports history. The browser layout is torn
 * down in onDestroy.
 */
package com.galnevan.staff.view.activity.mine.sign;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.interfaces.WebAppInterface;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.BrowserLayout;
import com.galnevan.staff.view.custom.YtoolsBar;

import org.xutils.common.util.LogUtil;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mBrowserLayout)
    BrowserLayout mBrowserLayout;

    public static void startWebViewActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WebViewActivity.class));
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_web_view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDate() {
        // The page's scripts and the "local_obj" bridge both need JavaScript on.
        mBrowserLayout.getWebView().getSettings().setJavaScriptEnabled(true);
        // "local_obj" is the name page scripts use to call methods of the WebAppInterface.
        mBrowserLayout.addJavascriptInterface(new WebAppInterface(this),"local_obj");//与H5交互
        // The employee id from UserHelper is appended as the employeeId query parameter, so the
        // page shows only this user's records.
        mBrowserLayout.loadUrl("https://staff.example:9098/employee/attendance.html?employeeId="+ UserHelper.getUserId());
        LogUtil.e("https://staff.example:9098/employee/attendance.html?employeeId="+ UserHelper.getUserId());
        // errorWeb is empty, so a failed load leaves the toolbar title unchanged.
        mBrowserLayout.setWebViewTitle(new BrowserLayout.webTitleOnListener() {
            @Override
            public void webTitle(String s) {
                mYtoolsBar.setTitle(s);
            }

            @Override
            public void errorWeb() {

            }
        });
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While canGoBack is true, the key is consumed by returning true; otherwise the default
        // handling runs, which normally closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBrowserLayout.canGoBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the browser container's resources once the activity is gone.
        mBrowserLayout.ondestory();//销毁自定义browser容器
    }


}
