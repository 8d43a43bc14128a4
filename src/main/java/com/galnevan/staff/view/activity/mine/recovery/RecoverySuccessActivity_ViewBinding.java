/*
 * Binds RecoverySuccessActivity's toolbar, list, confirm button and tvYibi text view through
 * ButterKnife's Unbinder, and clears them on unbind. Each lookup requires a view with the expected
 * id and type under the source view, which defaults to the activity's decor view. A layout missing
 * any of these ids therefore fails at construction.
 */
package com.galnevan.staff.view.activity.mine.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YListView;
import com.galnevan.staff.view.custom.YtoolsBar;

public class RecoverySuccessActivity_ViewBinding implements Unbinder {
  private RecoverySuccessActivity target;

  @UiThread
  public RecoverySuccessActivity_ViewBinding(RecoverySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoverySuccessActivity_ViewBinding(RecoverySuccessActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mYListView = Utils.findRequiredViewAsType(source, R.id.mYListView, "field 'mYListView'", YListView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
    target.tvYibi = Utils.findRequiredViewAsType(source, R.id.tvYibi, "field 'tvYibi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoverySuccessActivity target = this.target;
    // A null target means unbind has already run; target is cleared before the fields, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mYListView = null;
    target.btnCommit = null;
    target.tvYibi = null;
  }
}
