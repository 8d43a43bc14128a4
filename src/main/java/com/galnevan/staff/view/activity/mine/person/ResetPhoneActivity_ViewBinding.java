/*
 * Connects ResetPhoneActivity's annotated fields and its click handler to the views in the
 * activity layout, and undoes both in unbind. The constructor looks up each view by id and stores
 * it in the matching activity field. It routes clicks on the code and commit buttons to
 * onViewClicked. The two clickable views are also kept in this object so unbind can remove their
 * listeners.
 */
package com.galnevan.staff.view.activity.mine.person;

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

public class ResetPhoneActivity_ViewBinding implements Unbinder {
  private ResetPhoneActivity target;

  private View btnVerCodeView;
  private View btnCommitView;

  @UiThread
  public ResetPhoneActivity_ViewBinding(ResetPhoneActivity target) {
    // With no root view given, the window's decor view is used, so every id lookup searches the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPhoneActivity_ViewBinding(final ResetPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.etNewPhone, "field 'etNewPhone'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.etVerCode, "field 'etVerCode'", EditText.class);
    // The code button is both a field and a click source, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnVerCode, "field 'btnVerCode' and method 'onViewClicked'");
    target.btnVerCode = Utils.castView(view, R.id.btnVerCode, "field 'btnVerCode'", Button.class);
    btnVerCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from sending
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.etLoginPwd, "field 'etLoginPwd'", EditText.class);
    // The commit button has no field in the activity; only its click listener is installed.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
    btnCommitView = view;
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
    ResetPhoneActivity target = this.target;
    // target is set to null right after this check, so a second unbind fails here instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.etNewPhone = null;
    target.etVerCode = null;
    target.btnVerCode = null;
    target.etLoginPwd = null;

    btnVerCodeView.setOnClickListener(null);
    btnVerCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
