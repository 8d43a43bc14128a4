/*
 * Binds ForgetPwdActivity's toolbar, fields and buttons by id, and routes clicks on the code and
 * commit buttons to onViewClicked. The required lookups throw if an id is missing or its view has
 * the wrong type. unbind clears all fields and listeners and may run only once.
 */
package com.galnevan.staff.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View view2131230868;

  private View view2131230846;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set and
    // every id must be in this layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.etVerCode, "field 'etVerCode'", EditText.class);
    // The button is found as a plain View first, so the same reference can fill the field and take
    // the listener.
    view = Utils.findRequiredView(source, R.id.btnVerCode, "field 'btnVerCode' and method 'onViewClicked'");
    target.btnVerCode = Utils.castView(view, R.id.btnVerCode, "field 'btnVerCode'", Button.class);
    view2131230868 = view;
    // The debouncing listener drops extra clicks that arrive before the previous one is handled,
    // then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    view2131230846 = view;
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
    ForgetPwdActivity target = this.target;
    // Clearing target first makes a second unbind fail with an exception instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.etPhone = null;
    target.etVerCode = null;
    target.btnVerCode = null;
    target.btnCommit = null;

    // Removing the listeners from the stored views drops their references back to the activity.
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
  }
}
