/*
 * Shows an about page inside this activity in an embedded browser. initDate enables JavaScript,
 * gives page scripts a WebAppInterface under the name local_obj, loads a fixed page and copies
 * each page title the browser reports into the toolbar. The toolbar's left arrow finishes the
 * activity, and onDestroy passes cleanup to the browser layout after the base class runs.
 */
package com.galnevan.staff.view.activity.mine.person;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.interfaces.WebAppInterface;
import com.galnevan.staff.view.custom.BrowserLayout;
import com.galnevan.staff.view.custom.YtoolsBar;

import org.xutils.common.util.LogUtil;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.mBrowserLayout)
    BrowserLayout mBrowserLayout;
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;

    /**
     * Opens the page with a plain explicit Intent that carries no extras.
     */
    public static void startAboutActivity(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDate() {
        mBrowserLayout.getWebView().getSettings().setJavaScriptEnabled(true);
        // JavaScript is enabled on the line above so that scripts on the loaded page can reach
        // this interface object.
        mBrowserLayout.addJavascriptInterface(new WebAppInterface(this), "local_obj");
        mBrowserLayout.loadUrl("https://www.about-host.example:9099/project/aboutUs.html");
        LogUtil.e("https://www.about-host.example:9099/project/aboutUs.html");
        // The listener keeps the toolbar title in step with whatever title the page reports; load
        // errors are ignored.
        mBrowserLayout.setWebViewTitle(new BrowserLayout.webTitleOnListener() {
            @Override
            public void webTitle(String title) {
                mYtoolsBar.setTitle(title);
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

        // When the browser reports back history, this returns true and the key is consumed, so the
        // activity stays open; otherwise the base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserLayout.canGoBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBrowserLayout.ondestory();
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_about;
    }

    @Override
    protected int statusColor() {
        return 0;
    }
}
