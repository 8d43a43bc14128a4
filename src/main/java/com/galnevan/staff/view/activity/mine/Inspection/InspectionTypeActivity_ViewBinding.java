/*
 * Binds an InspectionTypeActivity's views from a source view: it fills the toolbar and two image
 * fields and attaches click listeners to four views, all of which call the same
 * target.onViewClicked, so that method has to tell the views apart by id. The listener views are
 * kept in fields only so unbind can detach them. unbind must run once, and afterwards the
 * activity's bound fields are null.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class InspectionTypeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds it null and throws.
   */
  private InspectionTypeActivity target;

  private View imgScanView;
  private View imgDafenView;
  /**
   * img_left and tvGuize have click handling but no field on the activity, so these references are
   * the only way unbind can remove their listeners.
   */
  private View imgLeftView;
  private View tvGuizeView;

  @UiThread
  public InspectionTypeActivity_ViewBinding(InspectionTypeActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionTypeActivity_ViewBinding(final InspectionTypeActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails with an error that names the
    // field, rather than leaving the field null.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    view = Utils.findRequiredView(source, R.id.imgScan, "field 'imgScan' and method 'onViewClicked'");
    target.imgScan = Utils.castView(view, R.id.imgScan, "field 'imgScan'", ImageView.class);
    imgScanView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDafen, "field 'imgDafen' and method 'onViewClicked'");
    target.imgDafen = Utils.castView(view, R.id.imgDafen, "field 'imgDafen'", ImageView.class);
    imgDafenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGuize, "method 'onViewClicked'");
    tvGuizeView = view;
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
    InspectionTypeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of clearing listeners a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.imgScan = null;
    target.imgDafen = null;

    imgScanView.setOnClickListener(null);
    imgScanView = null;
    imgDafenView.setOnClickListener(null);
    imgDafenView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvGuizeView.setOnClickListener(null);
    tvGuizeView = null;
  }
}
