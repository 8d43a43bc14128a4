/*
 * Binds the title and price TextViews of MineSendREAdapter.MineSendReHolder by id from the row
 * view, and nulls them on unbind.
 */
package com.galnevan.ui.redEnvelopes.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;

public class MineSendREAdapter$MineSendReHolder_ViewBinding implements Unbinder {
  private MineSendREAdapter.MineSendReHolder target;

  @UiThread
  public MineSendREAdapter$MineSendReHolder_ViewBinding(MineSendREAdapter.MineSendReHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view is not a TextView.
    target.reTitle = Utils.findRequiredViewAsType(source, R.id.reTitle, "field 'reTitle'", TextView.class);
    target.rePrice = Utils.findRequiredViewAsType(source, R.id.rePrice, "field 'rePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSendREAdapter.MineSendReHolder target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reTitle = null;
    target.rePrice = null;
  }
}
