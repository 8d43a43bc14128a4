/*
 * Fills CenterContentHolder.centerRecycler from the row view when ButterKnife.bind(holder, view)
 * runs. unbind drops that reference so the holder no longer keeps the view.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;

public class HomePageAdapter$CenterContentHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.CenterContentHolder target;

  @UiThread
  public HomePageAdapter$CenterContentHolder_ViewBinding(HomePageAdapter.CenterContentHolder target,
      View source) {
    this.target = target;

    target.centerRecycler = Utils.findRequiredViewAsType(source, R.id.centerRecycler, "field 'centerRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAdapter.CenterContentHolder target = this.target;
    // Calling unbind twice throws here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerRecycler = null;
  }
}
