/*
 * Binds ActiveInputActivity's nine view fields to the views with matching ids, and clears them
 * again on unbind.
 */
package com.galnevan.staff.view.activity.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.PictureView;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ActiveInputActivity_ViewBinding implements Unbinder {
  private ActiveInputActivity target;

  @UiThread
  public ActiveInputActivity_ViewBinding(ActiveInputActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveInputActivity_ViewBinding(ActiveInputActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mPictureView = Utils.findRequiredViewAsType(source, R.id.mPictureView, "field 'mPictureView'", PictureView.class);
    target.tvActiveName = Utils.findRequiredViewAsType(source, R.id.tvActiveName, "field 'tvActiveName'", TextView.class);
    target.tvActiveContent = Utils.findRequiredViewAsType(source, R.id.tvActiveContent, "field 'tvActiveContent'", TextView.class);
    target.tvEmployee = Utils.findRequiredViewAsType(source, R.id.tvEmployee, "field 'tvEmployee'", TextView.class);
    target.tvGiftTotal = Utils.findRequiredViewAsType(source, R.id.tvGiftTotal, "field 'tvGiftTotal'", TextView.class);
    target.tvGiftResidue = Utils.findRequiredViewAsType(source, R.id.tvGiftResidue, "field 'tvGiftResidue'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveInputActivity target = this.target;
    // Only the first unbind has an effect; a second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity holds no view references after unbinding.
    target.mYtoolsBar = null;
    target.mPictureView = null;
    target.tvActiveName = null;
    target.tvActiveContent = null;
    target.tvEmployee = null;
    target.tvGiftTotal = null;
    target.tvGiftResidue = null;
    target.et_comment = null;
    target.btnCommit = null;
  }
}
