/*
 * Binds the toolbar, refresh view and address text of TransportationScoreRecordActivity by looking
 * up each id under the given root, and clears them again in unbind. No click listeners are wired
 * here, because the activity sets its own in initListeter. A second unbind throws, because the
 * first one nulls target.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class TransportationScoreRecordActivity_ViewBinding implements Unbinder {
  private TransportationScoreRecordActivity target;

  @UiThread
  public TransportationScoreRecordActivity_ViewBinding(TransportationScoreRecordActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportationScoreRecordActivity_ViewBinding(
      TransportationScoreRecordActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.mCustomRefreshView, "field 'mCustomRefreshView'", CustomRefreshView.class);
    target.tvAddressTransportation = Utils.findRequiredViewAsType(source, R.id.tvAddressTransportation, "field 'tvAddressTransportation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportationScoreRecordActivity target = this.target;
    // target is null only after an earlier unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mCustomRefreshView = null;
    target.tvAddressTransportation = null;
  }
}
