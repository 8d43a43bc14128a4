/*
 * Finds the refresh view of a MineReTypeFragment when it is bound and clears that reference again
 * when unbind is called.
 */
package com.galnevan.ui.redEnvelopes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class MineReTypeFragment_ViewBinding implements Unbinder {
  private MineReTypeFragment target;

  @UiThread
  public MineReTypeFragment_ViewBinding(MineReTypeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.refresh view or if that view is not a CustomRefreshView.
    target.mCustomRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mCustomRefreshView'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineReTypeFragment target = this.target;
    // unbind works only once: it nulls target before clearing the field, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomRefreshView = null;
  }
}
