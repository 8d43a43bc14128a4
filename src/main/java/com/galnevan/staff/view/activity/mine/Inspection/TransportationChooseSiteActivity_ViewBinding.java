/*
 * Binds a TransportationChooseSiteActivity's toolbar, address label and recycler view from a
 * source view, and routes clicks on img_left to onViewClicked through a debouncing listener.
 * unbind nulls those fields, detaches the listener and may be called only once.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class TransportationChooseSiteActivity_ViewBinding implements Unbinder {
  private TransportationChooseSiteActivity target;

  /**
   * Kept only so unbind can remove the listener, because the activity has no field for this view.
   */
  private View imgLeftView;

  @UiThread
  public TransportationChooseSiteActivity_ViewBinding(TransportationChooseSiteActivity target) {
    // Searches the decor view, so every required id must be in the activity's hierarchy, or
    // construction fails with an error naming the missing field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportationChooseSiteActivity_ViewBinding(final TransportationChooseSiteActivity target,
      View source) {
    this.target = target;

    View view;
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.tvAddressTransportation = Utils.findRequiredViewAsType(source, R.id.tvAddressTransportation, "field 'tvAddressTransportation'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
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
    TransportationChooseSiteActivity target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.tvAddressTransportation = null;
    target.mRecyclerView = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
