/*
 * Binds the two views that ExaminationRecordActivity uses and releases them again. The constructor
 * finds each required view by id in the source tree and stores it, already cast, into the
 * activity's field. unbind sets those fields back to null. The one-argument form searches the
 * window's decor view, so the activity's layout must already be set when it runs.
 */
package com.galnevan.staff.view.activity.mine.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class ExaminationRecordActivity_ViewBinding implements Unbinder {
  private ExaminationRecordActivity target;

  @UiThread
  public ExaminationRecordActivity_ViewBinding(ExaminationRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationRecordActivity_ViewBinding(ExaminationRecordActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationRecordActivity target = this.target;
    // Once a binding has been cleared, target is null, so a second unbind call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mCustomRefreshView = null;
  }
}
