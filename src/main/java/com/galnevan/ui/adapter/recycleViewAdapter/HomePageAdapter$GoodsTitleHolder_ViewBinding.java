/*
 * Binds GoodsTitleHolder.moreTv, the text view whose clicks HomePageAdapter forwards, when
 * ButterKnife.bind runs, and clears it again in unbind.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;

public class HomePageAdapter$GoodsTitleHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.GoodsTitleHolder target;

  @UiThread
  public HomePageAdapter$GoodsTitleHolder_ViewBinding(HomePageAdapter.GoodsTitleHolder target,
      View source) {
    this.target = target;

    target.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAdapter.GoodsTitleHolder target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTv = null;
  }
}
