/*
 * Binds and releases MainActivity's bottom menu. The one-argument constructor searches the
 * window's decor view, and the two-argument one finds R.id.mBottomMenu in the given view, failing
 * if it is absent or of another type.
 */
package com.galnevan.staff.view.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.BottomMenu;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.mBottomMenu, "field 'mBottomMenu'", BottomMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomMenu = null;
  }
}
