/*
 * Binds the CaptureActivity's title bar and text view fields to views found by id, and clears them
 * again through unbind.
 */
package com.galnevan.staff.view.qrcode;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public final class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // With no source view given, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view found has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", YtoolsBar.class);
    target.imgshuru = Utils.findRequiredViewAsType(source, R.id.imgshuru, "field 'imgshuru'", TextView.class);
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.imgshuru = null;
  }
}
