/*
 * Binds the three views of an address row holder on construction by looking them up by id in the
 * row's view, and clears those holder fields again in unbind.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;

public class AddressManagerDialogAdapter$AddressItemHolder_ViewBinding implements Unbinder {
  private AddressManagerDialogAdapter.AddressItemHolder target;

  @UiThread
  public AddressManagerDialogAdapter$AddressItemHolder_ViewBinding(
      AddressManagerDialogAdapter.AddressItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists in source or if it is not of the given
    // class.
    target.namePhoneTv = Utils.findRequiredViewAsType(source, R.id.namePhoneTv, "field 'namePhoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.checkImg, "field 'checkImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerDialogAdapter.AddressItemHolder target = this.target;
    // Since target is set to null on the first call, a second unbind fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.namePhoneTv = null;
    target.addressTv = null;
    target.checkImg = null;
  }
}
