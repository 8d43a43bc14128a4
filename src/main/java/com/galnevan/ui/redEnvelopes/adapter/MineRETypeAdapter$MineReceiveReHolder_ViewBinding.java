/*
 * Wires the six view fields of MineRETypeAdapter.MineReceiveReHolder to views looked up by id in a
 * row layout, and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * creates this object, and unbind may be called only once.
 */
package com.galnevan.ui.redEnvelopes.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;

public class MineRETypeAdapter$MineReceiveReHolder_ViewBinding implements Unbinder {
  private MineRETypeAdapter.MineReceiveReHolder target;

  @UiThread
  public MineRETypeAdapter$MineReceiveReHolder_ViewBinding(MineRETypeAdapter.MineReceiveReHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent from source or the view is of another
    // type, so the layout and the field types must match.
    target.reTitle = Utils.findRequiredViewAsType(source, R.id.reTitle, "field 'reTitle'", TextView.class);
    target.reContent = Utils.findRequiredViewAsType(source, R.id.reContent, "field 'reContent'", TextView.class);
    target.reAmount = Utils.findRequiredViewAsType(source, R.id.reAmount, "field 'reAmount'", TextView.class);
    target.reState = Utils.findRequiredViewAsType(source, R.id.reState, "field 'reState'", TextView.class);
    target.reGetBtn = Utils.findRequiredViewAsType(source, R.id.reGetBtn, "field 'reGetBtn'", ImageView.class);
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.reLayout, "field 'reLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRETypeAdapter.MineReceiveReHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reTitle = null;
    target.reContent = null;
    target.reAmount = null;
    target.reState = null;
    target.reGetBtn = null;
    target.reLayout = null;
  }
}
