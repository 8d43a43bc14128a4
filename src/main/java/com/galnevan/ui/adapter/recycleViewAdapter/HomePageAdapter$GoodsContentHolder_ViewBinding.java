/*
 * Fills GoodsContentHolder.centerRecycler when ButterKnife.bind runs and clears it on unbind.
 * unbind may run only once, because target is nulled before the field is.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;

public class HomePageAdapter$GoodsContentHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.GoodsContentHolder target;

  @UiThread
  public HomePageAdapter$GoodsContentHolder_ViewBinding(HomePageAdapter.GoodsContentHolder target,
      View source) {
    this.target = target;

    // This is the same id as in the center-content binding, because HomePageAdapter inflates the
    // center-content layout for goods rows too.
    target.centerRecycler = Utils.findRequiredViewAsType(source, R.id.centerRecycler, "field 'centerRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAdapter.GoodsContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerRecycler = null;
  }
}
