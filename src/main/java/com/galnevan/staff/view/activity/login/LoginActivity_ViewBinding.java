/*
 * Wires LoginActivity's phone and password fields and sends clicks on the login button, the
 * forgot-password link and the clear icon to a single onViewClicked, which tells them apart by id.
 * Only the two text fields are stored on the activity. The three clickable views are kept here
 * only so unbind can detach their listeners, and unbind may run once.
 */
package com.galnevan.staff.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131230855;

  private View view2131232410;

  private View view2131231323;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    // These views are needed only for their clicks, so this binding holds them rather than the
    // activity.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    view2131230855 = view;
    // Debouncing drops repeat clicks that arrive before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "method 'onViewClicked'");
    view2131232410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClear, "method 'onViewClicked'");
    view2131231323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;

    // Detaching each listener drops the last reference from these views back to the activity.
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131232410.setOnClickListener(null);
    view2131232410 = null;
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
  }
}
