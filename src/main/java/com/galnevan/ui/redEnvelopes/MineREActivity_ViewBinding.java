/*
 * Assigns MineREActivity's tabLayout and container from views found by id, using the window decor
 * view when no root is given, and clears both fields on unbind.
 */
package com.galnevan.ui.redEnvelopes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnevan.R;
import com.galnevan.common.widget.MyViewPager;

public class MineREActivity_ViewBinding implements Unbinder {
  private MineREActivity target;

  @UiThread
  public MineREActivity_ViewBinding(MineREActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineREActivity_ViewBinding(MineREActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws here at construction.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineREActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.container = null;
  }
}
