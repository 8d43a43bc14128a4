/*
 * Connects SettingActivity's toolbar and five row fields to the views in its layout and sends
 * clicks on the rows and on the exit button to onViewClicked. Each clickable view is also kept in
 * a field of this object so unbind can remove its listener. unbind clears the activity fields
 * first, then the listeners, and can run only once.
 */
package com.galnevan.staff.view.activity.mine.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.RowView;
import com.galnevan.staff.view.custom.YtoolsBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View rvPersonInfoView;
  private View rvResetPwdView;
  private View rvResetPhoneView;
  private View rvTranslateView;
  private View rvaboutView;
  private View btnExitView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root view given, lookups search the window's decor view, meaning the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    // Each of the five rows follows the same steps: it is found once as a View, cast to RowView
    // for the activity field, saved for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.rvPersonInfo, "field 'rvPersonInfo' and method 'onViewClicked'");
    target.rvPersonInfo = Utils.castView(view, R.id.rvPersonInfo, "field 'rvPersonInfo'", RowView.class);
    rvPersonInfoView = view;
    // The debouncing listener forwards the clicked view to onViewClicked, where its id picks the
    // screen to open; rapid repeat taps are dropped, so one double tap does not open two copies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rvResetPwd, "field 'rvResetPwd' and method 'onViewClicked'");
    target.rvResetPwd = Utils.castView(view, R.id.rvResetPwd, "field 'rvResetPwd'", RowView.class);
    rvResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rvResetPhone, "field 'rvResetPhone' and method 'onViewClicked'");
    target.rvResetPhone = Utils.castView(view, R.id.rvResetPhone, "field 'rvResetPhone'", RowView.class);
    rvResetPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rvTranslate, "field 'rvTranslate' and method 'onViewClicked'");
    target.rvTranslate = Utils.castView(view, R.id.rvTranslate, "field 'rvTranslate'", RowView.class);
    rvTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rvabout, "field 'rvabout' and method 'onViewClicked'");
    target.rvabout = Utils.castView(view, R.id.rvabout, "field 'rvabout'", RowView.class);
    rvaboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit button has no field in the activity; it is only looked up so that it can get a
    // listener.
    view = Utils.findRequiredView(source, R.id.btnExit, "method 'onViewClicked'");
    btnExitView = view;
    // Rapid repeat taps are dropped here too, which keeps the sign-out steps from running twice
    // for one double tap.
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
    SettingActivity target = this.target;
    // target is set to null right after this check, so calling unbind a second time throws instead
    // of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are set to null so the activity no longer holds references to the
    // layout's views.
    target.mYtoolsBar = null;
    target.rvPersonInfo = null;
    target.rvResetPwd = null;
    target.rvResetPhone = null;
    target.rvTranslate = null;
    target.rvabout = null;

    // Every saved view loses its click listener before the reference to it is released, covering
    // all six clickable views.
    rvPersonInfoView.setOnClickListener(null);
    rvPersonInfoView = null;
    rvResetPwdView.setOnClickListener(null);
    rvResetPwdView = null;
    rvResetPhoneView.setOnClickListener(null);
    rvResetPhoneView = null;
    rvTranslateView.setOnClickListener(null);
    rvTranslateView = null;
    rvaboutView.setOnClickListener(null);
    rvaboutView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
