/*
 * Binds ABCDeviceDetailActivity's annotated fields to views in a given view tree and routes clicks
 * on the state row and the commit button to onViewClicked. The constructor looks up each required
 * view by id and casts it to the field's type. The two clickable views are also kept in fields so
 * that unbind can detach their listeners. unbind is single-use: it nulls every field on the
 * activity and the link to it.
 */
package com.galnevan.staff.view.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.RowView;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ABCDeviceDetailActivity_ViewBinding implements Unbinder {
  private ABCDeviceDetailActivity target;

  private View view2131232028;

  private View view2131230846;

  @UiThread
  public ABCDeviceDetailActivity_ViewBinding(ABCDeviceDetailActivity target) {
    // Without an explicit source, lookups search the window's decor view, so the activity's
    // content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ABCDeviceDetailActivity_ViewBinding(final ABCDeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose message names the field when the id is
    // absent from the tree or the view has another type.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.rvdeviceType = Utils.findRequiredViewAsType(source, R.id.rvdeviceType, "field 'rvdeviceType'", RowView.class);
    target.rvdeviceName = Utils.findRequiredViewAsType(source, R.id.rvdeviceName, "field 'rvdeviceName'", RowView.class);
    target.rvdeviceAddress = Utils.findRequiredViewAsType(source, R.id.rvdeviceAddress, "field 'rvdeviceAddress'", RowView.class);
    target.rvdeviceNum = Utils.findRequiredViewAsType(source, R.id.rvdeviceNum, "field 'rvdeviceNum'", RowView.class);
    target.rvDaiziType = Utils.findRequiredViewAsType(source, R.id.rvDaiziType, "field 'rvDaiziType'", RowView.class);
    target.rlDaizi = Utils.findRequiredViewAsType(source, R.id.rlDaizi, "field 'rlDaizi'", RelativeLayout.class);
    // The state row is fetched as a plain View first, so one reference can be cast for the field,
    // kept for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.rvdeviceState, "field 'rvdeviceState' and method 'onViewClicked'");
    target.rvdeviceState = Utils.castView(view, R.id.rvdeviceState, "field 'rvdeviceState'", RowView.class);
    view2131232028 = view;
    // Clicks pass through DebouncingOnClickListener before reaching onViewClicked, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShengyuDaizi = Utils.findRequiredViewAsType(source, R.id.rvShengyuDaizi, "field 'rvShengyuDaizi'", RowView.class);
    target.etJuan = Utils.findRequiredViewAsType(source, R.id.etJuan, "field 'etJuan'", EditText.class);
    target.tvstatea = Utils.findRequiredViewAsType(source, R.id.tvstatea, "field 'tvstatea'", TextView.class);
    target.rvGuzhangTime = Utils.findRequiredViewAsType(source, R.id.rvGuzhangTime, "field 'rvGuzhangTime'", RowView.class);
    target.rvEndTime = Utils.findRequiredViewAsType(source, R.id.rvEndTime, "field 'rvEndTime'", RowView.class);
    target.rvInstallTime = Utils.findRequiredViewAsType(source, R.id.rvInstallTime, "field 'rvInstallTime'", RowView.class);
    target.etBuchong = Utils.findRequiredViewAsType(source, R.id.etBuchong, "field 'etBuchong'", EditText.class);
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
    ABCDeviceDetailActivity target = this.target;
    // Calling unbind twice throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.rvdeviceType = null;
    target.rvdeviceName = null;
    target.rvdeviceAddress = null;
    target.rvdeviceNum = null;
    target.rvDaiziType = null;
    target.rlDaizi = null;
    target.rvdeviceState = null;
    target.rvShengyuDaizi = null;
    target.etJuan = null;
    target.tvstatea = null;
    target.rvGuzhangTime = null;
    target.rvEndTime = null;
    target.rvInstallTime = null;
    target.etBuchong = null;
    target.btnCommit = null;

    // Removing the listeners drops their hold on the activity captured in the constructor.
    view2131232028.setOnClickListener(null);
    view2131232028 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
  }
}
