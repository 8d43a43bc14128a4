/*
 * Binds ReleaseRecordctivity's toolbar and refresh list to its fields, and clears them once
 * through ButterKnife's Unbinder.
 */
package com.galnevan.staff.view.activity.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class ReleaseRecordctivity_ViewBinding implements Unbinder {
  private ReleaseRecordctivity target;

  @UiThread
  public ReleaseRecordctivity_ViewBinding(ReleaseRecordctivity target) {
    // Searches the whole window, from the decor view, for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseRecordctivity_ViewBinding(ReleaseRecordctivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws an exception named after the quoted field.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseRecordctivity target = this.target;
    // Cleared bindings throw on a second unbind() call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mCustomRefreshView = null;
  }
}
