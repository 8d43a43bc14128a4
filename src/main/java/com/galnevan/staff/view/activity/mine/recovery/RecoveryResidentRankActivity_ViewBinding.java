/*
 * Binds the two views of RecoveryResidentRankActivity through ButterKnife's Unbinder and clears
 * them again. Construction looks up imgClose and mResidentRankView by id under a source view,
 * which defaults to the activity's decor view. It fails if either view is absent or of the wrong
 * type. unbind nulls both fields and may run only once.
 */
package com.galnevan.staff.view.activity.mine.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.ResidentRankView;

public class RecoveryResidentRankActivity_ViewBinding implements Unbinder {
  private RecoveryResidentRankActivity target;

  @UiThread
  public RecoveryResidentRankActivity_ViewBinding(RecoveryResidentRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoveryResidentRankActivity_ViewBinding(RecoveryResidentRankActivity target, View source
  ) {
    this.target = target;

    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose,
        "field 'imgClose'", ImageView.class);
    target.mResidentRankView = Utils.findRequiredViewAsType(source, R.id.mResidentRankView,
        "field 'mResidentRankView'", ResidentRankView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryResidentRankActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any second unbind call throw instead of passing
    // silently.
    this.target = null;

    target.imgClose = null;
    target.mResidentRankView = null;
  }
}
