/*
 * Finds WebViewActivity's toolbar and browser layout by id under a root view and assigns them to
 * its fields. The one-argument constructor uses the window's decor view as the root. Lookups throw
 * when an id is missing or the view has another type. unbind nulls both fields, and a second call
 * throws IllegalStateException.
 */
package com.galnevan.staff.view.activity.mine.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.BrowserLayout;
import com.galnevan.staff.view.custom.YtoolsBar;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mBrowserLayout = Utils.findRequiredViewAsType(source, R.id.mBrowserLayout, "field 'mBrowserLayout'", BrowserLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mBrowserLayout = null;
  }
}
