/*
 * Hosts a remote project page in a BrowserLayout with JavaScript enabled and a WebAppInterface
 * exposed to the page under the name local_obj. The request carries the current user id as a query
 * parameter. The toolbar title starts as a string resource and is replaced by each title the page
 * reports, and a load error swaps in a page bundled with the app. The toolbar's left control
 * closes the screen, and the browser layout's release method runs in onDestroy after the
 * superclass teardown.
 */
package com.galnevan.staff.view.activity.main.project;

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

public class ProjectActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mBrowserLayout)
    BrowserLayout mBrowserLayout;
    /**
     * Starts the screen with no extras; the only input the page needs is the user id, which
     * UserHelper supplies when the page loads.
     */
    public static void startProjectActivity(Activity activity){
        activity.startActivity(new Intent(activity,ProjectActivity.class));
    }
    @Override
    protected void initView() {
        mYtoolsBar.setTitle(getResources().getString(R.string.str_Project));
    }

    @Override
    protected void initDate() {
        mBrowserLayout.getWebView().getSettings().setJavaScriptEnabled(true);
        mBrowserLayout.addJavascriptInterface(new WebAppInterface(this), "local_obj");
        // The user id is read at this moment, so the page is requested for whoever is logged in
        // when initDate runs.
        mBrowserLayout.loadUrl("https://www.project-portal.example:9099/project/project.html?userId=" + UserHelper.getUserId());
        LogUtil.e("https://www.project-portal.example:9099/project/project.html?userId=" + UserHelper.getUserId());

        mBrowserLayout.setWebViewTitle(new BrowserLayout.webTitleOnListener() {
            @Override
            public void webTitle(String title) {
                mYtoolsBar.setTitle(title);
            }
            @Override
            public void errorWeb() {
                // fall back to the bundled page when the remote one fails to load
                mBrowserLayout.loadUrl("file:///android_asset/open.html");
            }
        });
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
    protected int getContentId() {
        return R.layout.staff_activity_project;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                    // When the embedded browser reports history, the back press is consumed and
                    // the screen stays open; otherwise the key goes to the superclass handling.
                    if (mBrowserLayout.canGoBack()) {
                        return true;
                    }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放
        mBrowserLayout.ondestory();
    }
}
