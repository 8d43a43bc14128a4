/*
 * Binds TodayRedEnvelopesActivity's refresh view and forwards debounced clicks on the sendRe view
 * to the no-argument onViewClicked. unbind clears the field and the listener, and a second call
 * throws.
 */
package com.galnevan.ui.redEnvelopes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class TodayRedEnvelopesActivity_ViewBinding implements Unbinder {
  private TodayRedEnvelopesActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View sendReView;

  @UiThread
  public TodayRedEnvelopesActivity_ViewBinding(TodayRedEnvelopesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayRedEnvelopesActivity_ViewBinding(final TodayRedEnvelopesActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
    view = Utils.findRequiredView(source, R.id.sendRe, "method 'onViewClicked'");
    sendReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayRedEnvelopesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomRefreshView = null;

    sendReView.setOnClickListener(null);
    sendReView = null;
  }
}
