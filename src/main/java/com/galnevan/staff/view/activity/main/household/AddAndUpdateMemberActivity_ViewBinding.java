/*
 * Connects each view field of the member activity to its view in the layout by id, and later
 * clears them. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor does the lookups against the given root. Binding must run after the
 * layout is set and before the fields are used. unbind drops the target reference and nulls every
 * field, and it may be called only once.
 */
package com.galnevan.staff.view.activity.main.household;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class AddAndUpdateMemberActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value marks the bindings as cleared.
   */
  private AddAndUpdateMemberActivity target;

  @UiThread
  public AddAndUpdateMemberActivity_ViewBinding(AddAndUpdateMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAndUpdateMemberActivity_ViewBinding(AddAndUpdateMemberActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's type and throws an exception naming the field if the id is
    // missing. A layout that drops one of these ids therefore fails here, at bind time, not at
    // first use.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.etMemberName = Utils.findRequiredViewAsType(source, R.id.etMemberName, "field 'etMemberName'", EditText.class);
    target.tvMemberTitle = Utils.findRequiredViewAsType(source, R.id.tvMemberTitle, "field 'tvMemberTitle'", TextView.class);
    target.etMemberNum = Utils.findRequiredViewAsType(source, R.id.etMemberNum, "field 'etMemberNum'", EditText.class);
    target.tvMemberRelationTitle = Utils.findRequiredViewAsType(source, R.id.tvMemberRelationTitle, "field 'tvMemberRelationTitle'", TextView.class);
    target.tvMemberRelation = Utils.findRequiredViewAsType(source, R.id.tvMemberRelation, "field 'tvMemberRelation'", TextView.class);
    target.tvMemberBirthday = Utils.findRequiredViewAsType(source, R.id.tvMemberBirthday, "field 'tvMemberBirthday'", TextView.class);
    target.tvMemberMarriage = Utils.findRequiredViewAsType(source, R.id.tvMemberMarriage, "field 'tvMemberMarriage'", TextView.class);
    target.etMemberPhone = Utils.findRequiredViewAsType(source, R.id.etMemberPhone, "field 'etMemberPhone'", EditText.class);
    target.etIndustry = Utils.findRequiredViewAsType(source, R.id.etIndustry, "field 'etIndustry'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etUnitAddress = Utils.findRequiredViewAsType(source, R.id.etUnitAddress, "field 'etUnitAddress'", EditText.class);
    target.etMemberInCome = Utils.findRequiredViewAsType(source, R.id.etMemberInCome, "field 'etMemberInCome'", EditText.class);
    target.etMemberConsume = Utils.findRequiredViewAsType(source, R.id.etMemberConsume, "field 'etMemberConsume'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAndUpdateMemberActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.mYtoolsBar = null;
    target.etMemberName = null;
    target.tvMemberTitle = null;
    target.etMemberNum = null;
    target.tvMemberRelationTitle = null;
    target.tvMemberRelation = null;
    target.tvMemberBirthday = null;
    target.tvMemberMarriage = null;
    target.etMemberPhone = null;
    target.etIndustry = null;
    target.etCompanyName = null;
    target.etUnitAddress = null;
    target.etMemberInCome = null;
    target.etMemberConsume = null;
    target.btnCommit = null;
  }
}
