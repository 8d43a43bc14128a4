/*
 * Finds each of SignActivity's nine view fields by id under a root view and assigns them, so the
 * activity can use them in initView and later. No click listeners are set here; SignActivity
 * attaches its own in initListeter. The one-argument constructor binds from the window's decor
 * view. unbind nulls every bound field, and a second call throws IllegalStateException.
 */
package com.galnevan.staff.view.activity.mine.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // The decor view is the window's top view, so every id in the content layout is reachable from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description when the id is missing or the view has
    // another type, so a layout mismatch fails here.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvUserState = Utils.findRequiredViewAsType(source, R.id.tvUserState, "field 'tvUserState'", TextView.class);
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tvNowTime, "field 'tvNowTime'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.llSign, "field 'llSign'", LinearLayout.class);
    target.btnReLocation = Utils.findRequiredViewAsType(source, R.id.btnReLocation, "field 'btnReLocation'", Button.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mMapView = null;
    target.tvName = null;
    target.tvUserState = null;
    target.tvNowTime = null;
    target.tvPosition = null;
    target.llSign = null;
    target.btnReLocation = null;
    target.tvTime = null;
  }
}
