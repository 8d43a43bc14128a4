/*
 * Shows a web page in an embedded WebView, taking the address and an optional fixed title from the
 * launching intent. onCreate configures the view and installs two clients. One keeps http and
 * https navigation inside this view. The other drives the progress bar and, when no title was
 * passed, sets the toolbar from the page title. Back presses walk the WebView history before
 * closing the activity, and the WebView is destroyed along with the activity.
 */
package com.galnevan.ui.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galnevan.R;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.util.ToolBarUtil;

/**
 * 网页：加载传入的 http_url（可选 title 作为标题，否则用网页标题）
 */
public class WebActivity extends BaseActivity {
    public static final String KEY_URL = "http_url";
    public static final String KEY_TITLE = "title";

    private WebView webView;
    private ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        // Final so the chrome client below can read it; a non-empty passed title always wins over
        // titles reported by the page.
        final String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            ToolBarUtil.setTitle(this, title);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 站内跳转留在本页
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Loading in this same view and returning true keeps web links in the app;
                    // other schemes return false and get the WebView's default handling.
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when a later navigation
                // reports lower progress.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    ToolBarUtil.setTitle(WebActivity.this, pageTitle);
                }
            }
        });

        String url = getIntent().getStringExtra(KEY_URL);
        // A missing address shows a toast and closes the page; the clients are already installed,
        // but nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            showCustomToast("链接地址为空");
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the activity itself is destroyed.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
