/*
 * Connects DeviceActivity's view fields to views in its layout and sends clicks on four rows to
 * onViewClicked. The constructor looks up each view by id and fails if one is missing or has the
 * wrong type. It keeps the clickable views so unbind can detach their listeners. unbind nulls the
 * activity's view fields and clears those listeners, and it may run only once.
 */
package com.galnevan.staff.view.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.CustomFloatingbox;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  private View rlXiaoquView;
  private View rlAllTypeView;
  private View rlAllStateView;
  private View rlConView;

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // With no root view given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
    // rlXiaoqu is both a field and a click source, so it is found once, cast to RelativeLayout and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlXiaoqu, "field 'rlXiaoqu' and method 'onViewClicked'");
    target.rlXiaoqu = Utils.castView(view, R.id.rlXiaoqu, "field 'rlXiaoqu'", RelativeLayout.class);
    rlXiaoquView = view;
    // DebouncingOnClickListener drops clicks that follow another one too closely, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCustomFloatingbox = Utils.findRequiredViewAsType(source, R.id.mCustomFloatingbox, "field 'mCustomFloatingbox'", CustomFloatingbox.class);
    target.tvVillage = Utils.findRequiredViewAsType(source, R.id.tvVillage, "field 'tvVillage'", TextView.class);
    target.ivArray = Utils.findRequiredViewAsType(source, R.id.ivArray, "field 'ivArray'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.ivArray2 = Utils.findRequiredViewAsType(source, R.id.ivArray2, "field 'ivArray2'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.ivArray3 = Utils.findRequiredViewAsType(source, R.id.ivArray3, "field 'ivArray3'", ImageView.class);
    // rlAllType, rlAllState and rlCon are only click sources; no activity field holds them, so
    // each view is kept here just to remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.rlAllType, "method 'onViewClicked'");
    rlAllTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAllState, "method 'onViewClicked'");
    rlAllStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCon, "method 'onViewClicked'");
    rlConView = view;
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
    DeviceActivity target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mCustomRefreshView = null;
    target.rlXiaoqu = null;
    target.mCustomFloatingbox = null;
    target.tvVillage = null;
    target.ivArray = null;
    target.tvType = null;
    target.ivArray2 = null;
    target.tvState = null;
    target.ivArray3 = null;

    // Removing the listeners drops the inner listener objects, which hold references to the
    // activity.
    rlXiaoquView.setOnClickListener(null);
    rlXiaoquView = null;
    rlAllTypeView.setOnClickListener(null);
    rlAllTypeView = null;
    rlAllStateView.setOnClickListener(null);
    rlAllStateView = null;
    rlConView.setOnClickListener(null);
    rlConView = null;
  }
}
