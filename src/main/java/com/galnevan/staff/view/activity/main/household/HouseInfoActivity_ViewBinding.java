/*
 * Binds three views of a HouseInfoActivity layout (the toolbar, the RecyclerView and the container
 * RelativeLayout) to the activity's fields, and clears them again on unbind. The one-argument
 * constructor searches the window's decor view. The stored target is what unbind later clears.
 */
package com.galnevan.staff.view.activity.main.household;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class HouseInfoActivity_ViewBinding implements Unbinder {
  private HouseInfoActivity target;

  @UiThread
  public HouseInfoActivity_ViewBinding(HouseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseInfoActivity_ViewBinding(HouseInfoActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the source view with a compatible type; the string
    // names the field in the error raised otherwise.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mRcHouseInfo = Utils.findRequiredViewAsType(source, R.id.rc_houseinfo, "field 'mRcHouseInfo'", RecyclerView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_houseinfo_container, "field 'mRlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseInfoActivity target = this.target;
    // The first unbind nulls target, so any later unbind throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mRcHouseInfo = null;
    target.mRlContainer = null;
  }
}
