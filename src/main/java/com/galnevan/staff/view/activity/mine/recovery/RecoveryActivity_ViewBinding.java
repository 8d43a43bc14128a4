/*
 * Binds RecoveryActivity's three annotated view fields: each id is looked up in a root view, and
 * the view is cast to the field's type. unbind clears the fields again and can be called only
 * once.
 */
package com.galnevan.staff.view.activity.mine.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.TabTopMenuView;
import com.galnevan.staff.view.custom.YtoolsBarTi;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class RecoveryActivity_ViewBinding implements Unbinder {
  private RecoveryActivity target;

  @UiThread
  public RecoveryActivity_ViewBinding(RecoveryActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoveryActivity_ViewBinding(RecoveryActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBarTi.class);
    target.mTabTopMenuView = Utils.findRequiredViewAsType(source, R.id.mTabTopMenuView, "field 'mTabTopMenuView'", TabTopMenuView.class);
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mTabTopMenuView = null;
    target.mCustomRefreshView = null;
  }
}
