/*
 * Connects FacilityScoreActivity's fields to its views: the constructor looks up each id under a
 * root view and stores the match in the field of the same name, and unbind nulls those fields
 * again. Utils.findRequiredViewAsType throws when a view is missing or of another type, and the
 * quoted field description names the field in that error.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.PictureView;
import com.galnevan.staff.view.custom.YtoolsBar;

public class FacilityScoreActivity_ViewBinding implements Unbinder {
  private FacilityScoreActivity target;

  @UiThread
  public FacilityScoreActivity_ViewBinding(FacilityScoreActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacilityScoreActivity_ViewBinding(FacilityScoreActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.tvAddressFacility = Utils.findRequiredViewAsType(source, R.id.tvAddressFacility, "field 'tvAddressFacility'", TextView.class);
    target.tvSiteFacility = Utils.findRequiredViewAsType(source, R.id.tvSiteFacility, "field 'tvSiteFacility'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.mPictureView = Utils.findRequiredViewAsType(source, R.id.mPictureView, "field 'mPictureView'", PictureView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.tvFacilityNum = Utils.findRequiredViewAsType(source, R.id.tvFacilityNum, "field 'tvFacilityNum'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
    target.mRecyclerViewNum = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewNum, "field 'mRecyclerViewNum'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilityScoreActivity target = this.target;
    // Bindings can be cleared only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any repeated call hits the check above.
    this.target = null;

    target.mYtoolsBar = null;
    target.tvAddressFacility = null;
    target.tvSiteFacility = null;
    target.et_comment = null;
    target.mPictureView = null;
    target.tvExplain = null;
    target.tvFacilityNum = null;
    target.btnCommit = null;
    target.mRecyclerViewNum = null;
  }
}
