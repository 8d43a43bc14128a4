/*
 * Connects SuccessActivity's toolbar, icon and button fields to the views in its layout and sends
 * clicks on the button to onViewClicked. unbind clears those fields and the button listener, and
 * can run only once.
 */
package com.galnevan.staff.view.activity.mine.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  private View btnIKnowView;

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target) {
    // With no root view given, lookups search the window's decor view, meaning the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    // The button is found once as a plain View, cast for the activity field, saved for unbind, and
    // given a debouncing listener that forwards the clicked view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnIKnow, "field 'btnIKnow' and method 'onViewClicked'");
    target.btnIKnow = Utils.castView(view, R.id.btnIKnow, "field 'btnIKnow'", Button.class);
    btnIKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessActivity target = this.target;
    // target is set to null right after this check, so a second unbind throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.imgIcon = null;
    target.btnIKnow = null;

    // The listener is removed from the saved view before the reference is released, so the button
    // no longer calls into the activity.
    btnIKnowView.setOnClickListener(null);
    btnIKnowView = null;
  }
}
