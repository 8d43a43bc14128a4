/*
 * Connects an AdsTipsHolder to its row view. When ButterKnife.bind runs, this class looks up the
 * tips text and the close icon by id and stores them in the holder's package-visible fields.
 * unbind later clears those fields.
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

public class HomePageAdapter$AdsTipsHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.AdsTipsHolder target;

  @UiThread
  public HomePageAdapter$AdsTipsHolder_ViewBinding(HomePageAdapter.AdsTipsHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", TextView.class);
    target.tipsClose = Utils.findRequiredViewAsType(source, R.id.tipsClose, "field 'tipsClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAdapter.AdsTipsHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsTv = null;
    target.tipsClose = null;
  }
}
