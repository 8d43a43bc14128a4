/*
 * Sets mYtoolsBar and mCustomRefreshView on the employee picker from views found by id under a
 * root view, and sets both back to null when unbound.
 */
package com.galnevan.staff.view.activity.mine.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class YuanGongActivity_ViewBinding implements Unbinder {
  private YuanGongActivity target;

  @UiThread
  public YuanGongActivity_ViewBinding(YuanGongActivity target) {
    // With no root given, the activity's decor view is searched, so setContentView must come
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuanGongActivity_ViewBinding(YuanGongActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class raises an exception that names the field.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuanGongActivity target = this.target;
    // Clearing target before the fields means a repeat unbind hits the null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mCustomRefreshView = null;
  }
}
