/*
 * Binds GiftReleaseActivity's toolbar, two count rows and refresh view by id, each one required,
 * and nulls them on unbind.
 */
package com.galnevan.staff.view.activity.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.RowView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class GiftReleaseActivity_ViewBinding implements Unbinder {
  private GiftReleaseActivity target;

  @UiThread
  public GiftReleaseActivity_ViewBinding(GiftReleaseActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftReleaseActivity_ViewBinding(GiftReleaseActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.rvGoodNum = Utils.findRequiredViewAsType(source, R.id.rvGoodNum, "field 'rvGoodNum'", RowView.class);
    target.rvShengyuNum = Utils.findRequiredViewAsType(source, R.id.rvShengyuNum, "field 'rvShengyuNum'", RowView.class);
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftReleaseActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.rvGoodNum = null;
    target.rvShengyuNum = null;
    target.mCustomRefreshView = null;
  }
}
