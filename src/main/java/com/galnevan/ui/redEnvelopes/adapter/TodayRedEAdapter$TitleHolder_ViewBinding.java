/*
 * Looks up the title, amount, three buttons and cover image of TodayRedEAdapter.TitleHolder by id
 * in the row view. It clears those fields on unbind, so the holder no longer references the views.
 */
package com.galnevan.ui.redEnvelopes.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;

public class TodayRedEAdapter$TitleHolder_ViewBinding implements Unbinder {
  private TodayRedEAdapter.TitleHolder target;

  @UiThread
  public TodayRedEAdapter$TitleHolder_ViewBinding(TodayRedEAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.reTitle = Utils.findRequiredViewAsType(source, R.id.reTitle, "field 'reTitle'", TextView.class);
    target.reAmount = Utils.findRequiredViewAsType(source, R.id.reAmount, "field 'reAmount'", TextView.class);
    // The three buttons must be Button views in the layout; a missing id or another view class
    // makes binding throw.
    target.reViewBtn = Utils.findRequiredViewAsType(source, R.id.reViewBtn, "field 'reViewBtn'", Button.class);
    target.reGetBtn = Utils.findRequiredViewAsType(source, R.id.reGetBtn, "field 'reGetBtn'", Button.class);
    target.reOverBtn = Utils.findRequiredViewAsType(source, R.id.reOverBtn, "field 'reOverBtn'", Button.class);
    target.coverRe = Utils.findRequiredViewAsType(source, R.id.coverRe, "field 'coverRe'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayRedEAdapter.TitleHolder target = this.target;
    // unbind works only once: the first call nulls target, and the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reTitle = null;
    target.reAmount = null;
    target.reViewBtn = null;
    target.reGetBtn = null;
    target.reOverBtn = null;
    target.coverRe = null;
  }
}
