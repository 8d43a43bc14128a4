/*
 * Sets GiveSuccessActivity's title bar and record-link fields from views found by id, and clears
 * them on unbind.
 */
package com.galnevan.staff.view.activity.mine.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class GiveSuccessActivity_ViewBinding implements Unbinder {
  private GiveSuccessActivity target;

  @UiThread
  public GiveSuccessActivity_ViewBinding(GiveSuccessActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveSuccessActivity_ViewBinding(GiveSuccessActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has the wrong type.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.tvGiftRecord = Utils.findRequiredViewAsType(source, R.id.tvGiftRecord, "field 'tvGiftRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveSuccessActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.tvGiftRecord = null;
  }
}
