/*
 * Looks up the close image, the ChoiceAddressView and the commit button in a
 * CommunityChooseActivity's view tree and stores them in the activity's fields. unbind later
 * clears those fields and this binding's link to the activity.
 */
package com.galnevan.staff.view.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.ChoiceAddressView;

public class CommunityChooseActivity_ViewBinding implements Unbinder {
  private CommunityChooseActivity target;

  @UiThread
  public CommunityChooseActivity_ViewBinding(CommunityChooseActivity target) {
    // With no source given, the lookup searches the activity window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityChooseActivity_ViewBinding(CommunityChooseActivity target, View source) {
    this.target = target;

    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.mChoiceAddressView = Utils.findRequiredViewAsType(source, R.id.mChoiceAddressView, "field 'mChoiceAddressView'", ChoiceAddressView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityChooseActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.mChoiceAddressView = null;
    target.btnCommit = null;
  }
}
