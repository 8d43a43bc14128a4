/*
 * Binds SendBagInputActivity's fields to views under a root view and routes clicks on the clear
 * icons, the commit button and the toolbar's left image to its onViewClicked through ButterKnife
 * debouncing listeners. The one-argument constructor uses the activity window's decor view as the
 * root. Each clickable view is also kept in a field of this object so that unbind can detach its
 * listener. unbind nulls the activity's view fields and the kept views. A second call to unbind
 * throws IllegalStateException because the target is already cleared.
 */
package com.galnevan.staff.view.activity.mine.sendbag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class SendBagInputActivity_ViewBinding implements Unbinder {
  private SendBagInputActivity target;

  /**
   * These four fields hold the views that received click listeners, so unbind can remove the
   * listeners later.
   */
  private View view2131231446;

  private View view2131231412;

  private View view2131230846;

  private View view2131231369;

  @UiThread
  public SendBagInputActivity_ViewBinding(SendBagInputActivity target) {
    // The decor view is the window's top view, so every id in the content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendBagInputActivity_ViewBinding(final SendBagInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is absent from
    // the root or the view has another type, so a layout mismatch fails at bind time.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.etStartBagcode = Utils.findRequiredViewAsType(source, R.id.etStartBagcode, "field 'etStartBagcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivStartClear, "field 'ivStartClear' and method 'onViewClicked'");
    target.ivStartClear = Utils.castView(view, R.id.ivStartClear, "field 'ivStartClear'", ImageView.class);
    view2131231446 = view;
    // DebouncingOnClickListener ignores taps that follow too quickly after an accepted one, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEndBagcode = Utils.findRequiredViewAsType(source, R.id.etEndBagcode, "field 'etEndBagcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivEndClear, "field 'ivEndClear' and method 'onViewClicked'");
    target.ivEndClear = Utils.castView(view, R.id.ivEndClear, "field 'ivEndClear'", ImageView.class);
    view2131231412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_left has a click handler but no matching field in the activity, so only the view is kept
    // here.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view2131231369 = view;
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
    SendBagInputActivity target = this.target;
    // target doubles as the "still bound" flag; it is nulled before the fields so that a repeated
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.etStartBagcode = null;
    target.ivStartClear = null;
    target.etEndBagcode = null;
    target.ivEndClear = null;
    target.btnCommit = null;

    // Detaching the listeners stops these views from calling back into an activity that has been
    // unbound.
    view2131231446.setOnClickListener(null);
    view2131231446 = null;
    view2131231412.setOnClickListener(null);
    view2131231412 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131231369.setOnClickListener(null);
    view2131231369 = null;
  }
}
