/*
 * Sets GiftRecordActivity's seven view fields from views found by id, and sets them back to null
 * on unbind.
 */
package com.galnevan.staff.view.activity.mine.gift;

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

public class GiftRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private GiftRecordActivity target;

  @UiThread
  public GiftRecordActivity_ViewBinding(GiftRecordActivity target) {
    // Looks views up from the window's decor view, i.e. the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftRecordActivity_ViewBinding(GiftRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // field name appears in that error.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
    target.rbOnLine = Utils.findRequiredViewAsType(source, R.id.rbOnLine, "field 'rbOnLine'", RadioButton.class);
    target.rbDownLine = Utils.findRequiredViewAsType(source, R.id.rbDownLine, "field 'rbDownLine'", RadioButton.class);
    target.rlOnLine = Utils.findRequiredViewAsType(source, R.id.rlOnLine, "field 'rlOnLine'", RelativeLayout.class);
    target.rlDownLine = Utils.findRequiredViewAsType(source, R.id.rlDownLine, "field 'rlDownLine'", RelativeLayout.class);
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRecordActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.mYtoolsBar = null;
    target.rgGroup = null;
    target.rbOnLine = null;
    target.rbDownLine = null;
    target.rlOnLine = null;
    target.rlDownLine = null;
    target.mCustomRefreshView = null;
  }
}
