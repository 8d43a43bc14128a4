/*
 * Binds AddAndUpDateCarInfoActivity's toolbar, three text inputs and purchase-age spinner to its
 * fields, and releases them once through ButterKnife's Unbinder. The constructor sets every field,
 * so all five views must exist in the layout; unbind() nulls them and can run only once.
 */
package com.galnevan.staff.view.activity.main.household;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class AddAndUpDateCarInfoActivity_ViewBinding implements Unbinder {
  private AddAndUpDateCarInfoActivity target;

  @UiThread
  public AddAndUpDateCarInfoActivity_ViewBinding(AddAndUpDateCarInfoActivity target) {
    // With no source given, the lookups start at the window's decor view, so they cover the whole
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAndUpDateCarInfoActivity_ViewBinding(AddAndUpDateCarInfoActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.et_carinfo_owner = Utils.findRequiredViewAsType(source, R.id.et_carinfo_owner, "field 'et_carinfo_owner'", EditText.class);
    target.et_carinfo_type = Utils.findRequiredViewAsType(source, R.id.et_carinfo_type, "field 'et_carinfo_type'", EditText.class);
    target.et_carinfo_number = Utils.findRequiredViewAsType(source, R.id.et_carinfo_number, "field 'et_carinfo_number'", EditText.class);
    // The spinner must be an AppCompatSpinner in the layout; any other type or a missing id
    // throws, with the quoted field name in the message.
    target.spinner_carinfo_time = Utils.findRequiredViewAsType(source, R.id.spinner_carinfo_time, "field 'spinner_carinfo_time'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAndUpDateCarInfoActivity target = this.target;
    // A null target means unbind() already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.et_carinfo_owner = null;
    target.et_carinfo_type = null;
    target.et_carinfo_number = null;
    target.spinner_carinfo_time = null;
  }
}
