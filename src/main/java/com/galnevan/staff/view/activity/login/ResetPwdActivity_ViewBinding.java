/*
 * Binds ResetPwdActivity's toolbar, both password fields and the commit button by id, and routes
 * commit clicks to onViewClicked. unbind clears these fields and the commit listener and may run
 * only once; a second call throws IllegalStateException.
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

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View view2131230846;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
    // The button is found as a View, then cast, so one reference fills the field and takes the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    view2131230846 = view;
    // Debouncing drops repeat clicks that arrive before the previous one is handled.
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
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.btnCommit = null;

    // Detaching the listener drops the button's reference back to the activity.
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
  }
}
