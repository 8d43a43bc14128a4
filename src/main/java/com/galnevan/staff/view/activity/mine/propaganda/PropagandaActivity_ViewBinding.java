/*
 * Binds seven views of a PropagandaActivity into its fields and sends clicks on rlAllType and
 * rlAllState to its onViewClicked. The one-argument constructor searches the window decor view.
 * unbind nulls the fields and detaches both click listeners; a second call throws
 * IllegalStateException.
 */
package com.galnevan.staff.view.activity.mine.propaganda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.CustomFloatingbox;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class PropagandaActivity_ViewBinding implements Unbinder {
  private PropagandaActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View rlAllTypeView;
  private View rlAllStateView;

  @UiThread
  public PropagandaActivity_ViewBinding(PropagandaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropagandaActivity_ViewBinding(final PropagandaActivity target, View source) {
    this.target = target;

    View view;
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.ivArray2 = Utils.findRequiredViewAsType(source, R.id.ivArray2, "field 'ivArray2'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.ivArray3 = Utils.findRequiredViewAsType(source, R.id.ivArray3, "field 'ivArray3'", ImageView.class);
    target.mCustomFloatingbox = Utils.findRequiredViewAsType(source, R.id.mCustomFloatingbox, "field 'mCustomFloatingbox'", CustomFloatingbox.class);
    // Throws if the id is missing; the quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.rlAllType, "method 'onViewClicked'");
    rlAllTypeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the floating
    // box once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAllState, "method 'onViewClicked'");
    rlAllStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PropagandaActivity target = this.target;
    // The target is taken and nulled first, so unbinding twice fails fast instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mCustomRefreshView = null;
    target.tvType = null;
    target.ivArray2 = null;
    target.tvState = null;
    target.ivArray3 = null;
    target.mCustomFloatingbox = null;

    // Removing the listeners stops these views from holding listeners that reference the activity
    // after unbind.
    rlAllTypeView.setOnClickListener(null);
    rlAllTypeView = null;
    rlAllStateView.setOnClickListener(null);
    rlAllStateView = null;
  }
}
