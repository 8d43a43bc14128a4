/*
 * Connects FacilityScoreRecordActivity's three view fields to their views by id under a root view,
 * and unbind nulls them again. Utils.findRequiredViewAsType throws when a view is missing or of
 * another type.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class FacilityScoreRecordActivity_ViewBinding implements Unbinder {
  private FacilityScoreRecordActivity target;

  @UiThread
  public FacilityScoreRecordActivity_ViewBinding(FacilityScoreRecordActivity target) {
    // Uses the window's decor view as the root, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacilityScoreRecordActivity_ViewBinding(FacilityScoreRecordActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
    target.tvAddressTransportation = Utils.findRequiredViewAsType(source, R.id.tvAddressTransportation, "field 'tvAddressTransportation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilityScoreRecordActivity target = this.target;
    // Bindings can be cleared only once; target is nulled next so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mCustomRefreshView = null;
    target.tvAddressTransportation = null;
  }
}
