/*
 * Binds the title bar and refresh list of OtherPersonActivity by layout ID and clears them on
 * unbind. That call may happen only once per binding.
 */
package com.galnevan.staff.view.activity.main.household;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class OtherPersonActivity_ViewBinding implements Unbinder {
  private OtherPersonActivity target;

  @UiThread
  public OtherPersonActivity_ViewBinding(OtherPersonActivity target) {
    // Uses the window's decor view as the root in which both IDs are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherPersonActivity_ViewBinding(OtherPersonActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    // The field name ends in an extra "j" while the ID does not. Both names must stay in step with
    // this line.
    target.mCustomRefreshViewj = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshViewj'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherPersonActivity target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mCustomRefreshViewj = null;
  }
}
