/*
 * Connects ManualInPutActivity's annotated fields and click handler to its layout, and undoes that
 * in unbind. The constructor looks up each view by id and casts it where a field holds it. It
 * routes clicks on the clear icon, the commit button and the back image to the single
 * onViewClicked, which tells them apart by view id. The clickable views are kept here so that
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.galnevan.staff.view.qrcode;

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

public class ManualInPutActivity_ViewBinding implements Unbinder {
  private ManualInPutActivity target;

  private View ivManualInputView;
  private View btnCommitView;
  private View imgLeftView;

  @UiThread
  public ManualInPutActivity_ViewBinding(ManualInPutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualInPutActivity_ViewBinding(final ManualInPutActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.etManualInput = Utils.findRequiredViewAsType(source, R.id.etManualInput, "field 'etManualInput'", EditText.class);
    View view;
    // Fetched untyped first because the same view both fills a field and receives a listener, and
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.ivManualInput, "field 'ivManualInput' and method 'onViewClicked'");
    target.ivManualInput = Utils.castView(view, R.id.ivManualInput, "field 'ivManualInput'", ImageView.class);
    ivManualInputView = view;
    // The debouncing listener keeps rapid repeated taps from calling onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // img_left has no field and is looked up only to attach the back handler.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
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
    ManualInPutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.etManualInput = null;
    target.ivManualInput = null;
    target.btnCommit = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listeners that capture target.
    ivManualInputView.setOnClickListener(null);
    ivManualInputView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
