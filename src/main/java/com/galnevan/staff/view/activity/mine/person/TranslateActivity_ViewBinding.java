/*
 * Binds three views of a TranslateActivity, a YtoolsBar, a RowView and a CheckBox, into its fields
 * and clears them again on unbind. The one-argument constructor searches the activity's window
 * decor view. unbind nulls the stored target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.galnevan.staff.view.activity.mine.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.RowView;
import com.galnevan.staff.view.custom.YtoolsBar;

public class TranslateActivity_ViewBinding implements Unbinder {
  private TranslateActivity target;

  @UiThread
  public TranslateActivity_ViewBinding(TranslateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateActivity_ViewBinding(TranslateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.rvclear = Utils.findRequiredViewAsType(source, R.id.rvclear, "field 'rvclear'", RowView.class);
    target.cb_NewInfo = Utils.findRequiredViewAsType(source, R.id.cb_NewInfo, "field 'cb_NewInfo'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.rvclear = null;
    target.cb_NewInfo = null;
  }
}
