/*
 * Binds a TransportationScoreActivity's toolbar, comment box, two labels, picture view, three
 * linear layouts and commit button from a source view. There are no click bindings, because the
 * activity sets its own listeners in code. unbind nulls each of these fields and may be called
 * only once; any code that reads them afterwards sees null.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.NewPictureView;
import com.galnevan.staff.view.custom.YtoolsBar;

public class TransportationScoreActivity_ViewBinding implements Unbinder {
  private TransportationScoreActivity target;

  @UiThread
  public TransportationScoreActivity_ViewBinding(TransportationScoreActivity target) {
    // The decor view is the search root, so every required id must exist in the activity's layout,
    // or construction fails with an error naming the missing field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportationScoreActivity_ViewBinding(TransportationScoreActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type fails here instead of
    // leaving the field null.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tvSiteTransportation = Utils.findRequiredViewAsType(source, R.id.tvSiteTransportation, "field 'tvSiteTransportation'", TextView.class);
    target.tvAddressTransportation = Utils.findRequiredViewAsType(source, R.id.tvAddressTransportation, "field 'tvAddressTransportation'", TextView.class);
    target.mPictureView = Utils.findRequiredViewAsType(source, R.id.mPictureView, "field 'mPictureView'", NewPictureView.class);
    target.llQingyun = Utils.findRequiredViewAsType(source, R.id.llQingyun, "field 'llQingyun'", LinearLayout.class);
    target.llQingyun1 = Utils.findRequiredViewAsType(source, R.id.llQingyun1, "field 'llQingyun1'", LinearLayout.class);
    target.llQingyun2 = Utils.findRequiredViewAsType(source, R.id.llQingyun2, "field 'llQingyun2'", LinearLayout.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportationScoreActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.et_comment = null;
    target.tvSiteTransportation = null;
    target.tvAddressTransportation = null;
    target.mPictureView = null;
    target.llQingyun = null;
    target.llQingyun1 = null;
    target.llQingyun2 = null;
    target.btnCommit = null;
  }
}
