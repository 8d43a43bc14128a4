/*
 * Stacks a thin horizontal progress bar over a WebView built in code, and reports page titles and
 * load failures to one optional listener. The chrome client drives the bar from load progress and
 * hides it at 100; the view client shows it again when a page starts and keeps clicked links
 * loading inside this WebView. Callers load pages through loadUrl, step back with canGoBack, and
 * call ondestory when done to tear the WebView down.
 */
package com.galnevan.staff.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 网页容器：顶部进度条 + WebView，页面标题和加载失败通过 webTitleOnListener 回调
 */
public class BrowserLayout extends LinearLayout {
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private webTitleOnListener listener;

    public interface webTitleOnListener {
        void webTitle(String title);

        void errorWeb();
    }

    public BrowserLayout(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Bar height is 3 dp in pixels, e.g. 9 px at density 3.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Hidden once progress reaches 100, so the bar only shows while a page is loading.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Null titles are dropped, so the listener only ever gets a string.
                if (listener != null && title != null) {
                    listener.webTitle(title);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this view instead of
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    listener.errorWeb();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Newer callback form; only main-frame failures count, so a broken image or script
                // inside a page does not report the whole page as failed.
                if (request != null && request.isForMainFrame() && listener != null) {
                    listener.errorWeb();
                }
            }
        });
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void setWebViewTitle(webTitleOnListener listener) {
        this.listener = listener;
    }

    /**
     * 能后退就后退一页
     */
    public boolean canGoBack() {
        // Despite the name it also navigates: it returns true after going back one page, and false
        // when there is no history, leaving the back action to the caller.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void ondestory() {
        // The view is removed from the layout before it is stopped and destroyed; the WebView must
        // not be used after this.
        removeView(mWebView);
        mWebView.stopLoading();
        mWebView.destroy();
    }
}
