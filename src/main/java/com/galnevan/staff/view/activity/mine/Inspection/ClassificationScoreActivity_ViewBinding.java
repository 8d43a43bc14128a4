/*
 * Wires ClassificationScoreActivity to its layout: it looks up each required view in the given
 * source, casts it to the field's type and stores it on the activity, failing if a view is absent
 * or of another type. The four label buttons, the back image and the commit button each get a
 * DebouncingOnClickListener that forwards to onViewClicked, so one method handles every click by
 * switching on the view id. References to those six clickable views are kept here so unbind can
 * detach their listeners. unbind nulls the activity's fields, removes the listeners and may run
 * only once.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.CRatingBar;
import com.galnevan.staff.view.custom.NewPictureView;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ClassificationScoreActivity_ViewBinding implements Unbinder {
  private ClassificationScoreActivity target;

  /**
   * Kept only so unbind can clear the listener; the activity's own field for the same button is
   * nulled separately.
   */
  private View buttonLabel01View;

  private View buttonLabel02View;

  private View buttonLabel03View;

  private View buttonLabel04View;

  /**
   * img_left and btnCommit have no field on the activity, so this binding holds the only reference
   * to them.
   */
  private View imgLeftView;

  private View btnCommitView;

  @UiThread
  public ClassificationScoreActivity_ViewBinding(ClassificationScoreActivity target) {
    // Searches from the decor view, so the activity's content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationScoreActivity_ViewBinding(final ClassificationScoreActivity target,
      View source) {
    // Stored so unbind can tell a first call from a repeated one.
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field where one
    // exists, kept for unbind and given its forwarding listener.
    View view;
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.textViewDeviceNumber = Utils.findRequiredViewAsType(source, R.id.textViewDeviceNumber, "field 'textViewDeviceNumber'", TextView.class);
    target.textViewTakeDate = Utils.findRequiredViewAsType(source, R.id.textViewTakeDate, "field 'textViewTakeDate'", TextView.class);
    target.tv_residentname = Utils.findRequiredViewAsType(source, R.id.tv_residentname, "field 'tv_residentname'", TextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'ratingBar'", CRatingBar.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    // The description names both the field and the click method, so the error for a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.button_label_01, "field 'button_label_01' and method 'onViewClicked'");
    target.button_label_01 = Utils.castView(view, R.id.button_label_01, "field 'button_label_01'", Button.class);
    buttonLabel01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_label_02, "field 'button_label_02' and method 'onViewClicked'");
    target.button_label_02 = Utils.castView(view, R.id.button_label_02, "field 'button_label_02'", Button.class);
    buttonLabel02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_label_03, "field 'button_label_03' and method 'onViewClicked'");
    target.button_label_03 = Utils.castView(view, R.id.button_label_03, "field 'button_label_03'", Button.class);
    buttonLabel03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_label_04, "field 'button_label_04' and method 'onViewClicked'");
    target.button_label_04 = Utils.castView(view, R.id.button_label_04, "field 'button_label_04'", Button.class);
    buttonLabel04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPictureView = Utils.findRequiredViewAsType(source, R.id.mPictureView, "field 'mPictureView'", NewPictureView.class);
    // Only the click method needs this view, so it is found without a cast and stored only here.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
    btnCommitView = view;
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
    ClassificationScoreActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above trips on any later call.
    this.target = null;

    target.mYtoolsBar = null;
    target.textViewDeviceNumber = null;
    target.textViewTakeDate = null;
    target.tv_residentname = null;
    target.textViewAddress = null;
    target.ratingBar = null;
    target.et_comment = null;
    target.button_label_01 = null;
    target.button_label_02 = null;
    target.button_label_03 = null;
    target.button_label_04 = null;
    target.mPictureView = null;

    // Detaching the listeners drops the reference to the activity that each anonymous listener
    // holds through the captured target.
    buttonLabel01View.setOnClickListener(null);
    buttonLabel01View = null;
    buttonLabel02View.setOnClickListener(null);
    buttonLabel02View = null;
    buttonLabel03View.setOnClickListener(null);
    buttonLabel03View = null;
    buttonLabel04View.setOnClickListener(null);
    buttonLabel04View = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
