/*
 * Binds WorkOrderActivity's annotated view fields to views looked up by id under a root view, and
 * sets them to null again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is required, so a missing view or a view of the wrong class fails
 * during binding. The description string names the field in that failure.
 */
package com.galnevan.staff.view.activity.mine.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class WorkOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private WorkOrderActivity target;

  @UiThread
  public WorkOrderActivity_ViewBinding(WorkOrderActivity target) {
    // Delegates to the two-argument constructor with the window's decor view, so every lookup
    // searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderActivity_ViewBinding(WorkOrderActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbwait = Utils.findRequiredViewAsType(source, R.id.rbwait, "field 'rbwait'", RadioButton.class);
    target.rbfinish = Utils.findRequiredViewAsType(source, R.id.rbfinish, "field 'rbfinish'", RadioButton.class);
    target.rlwait = Utils.findRequiredViewAsType(source, R.id.rlwait, "field 'rlwait'", RelativeLayout.class);
    target.rlfinish = Utils.findRequiredViewAsType(source, R.id.rlfinish, "field 'rlfinish'", RelativeLayout.class);
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are set to null, so a later call fails the check above.
    this.target = null;

    target.mYtoolsBar = null;
    target.radioGroup = null;
    target.rbwait = null;
    target.rbfinish = null;
    target.rlwait = null;
    target.rlfinish = null;
    target.mCustomRefreshView = null;
  }
}
