/*
 * Binds HouseholdActivity's toolbar, tab menu and refresh view to its fields from a source view,
 * and unbind clears them. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. The stored target lets unbind null the fields once.
 */
package com.galnevan.staff.view.activity.main.household;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.TabTopMenuView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class HouseholdActivity_ViewBinding implements Unbinder {
  private HouseholdActivity target;

  @UiThread
  public HouseholdActivity_ViewBinding(HouseholdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseholdActivity_ViewBinding(HouseholdActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail at binding time, and the
    // message names the field.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mTabTopMenuView = Utils.findRequiredViewAsType(source, R.id.mTabTopMenuView, "field 'mTabTopMenuView'", TabTopMenuView.class);
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseholdActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mTabTopMenuView = null;
    target.mCustomRefreshView = null;
  }
}
