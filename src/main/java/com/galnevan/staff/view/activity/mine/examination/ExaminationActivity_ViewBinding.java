/*
 * Binds the toolbar and refresh view of ExaminationActivity by id and clears both on unbind. The
 * one-argument constructor searches the window's decor view. Unbind detaches from the activity
 * before nulling the fields and throws if it is called twice.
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

public class ExaminationActivity_ViewBinding implements Unbinder {
  private ExaminationActivity target;

  @UiThread
  public ExaminationActivity_ViewBinding(ExaminationActivity target) {
    // The layout must already be set, since the views are looked up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationActivity_ViewBinding(ExaminationActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mCustomRefreshView = null;
  }
}
