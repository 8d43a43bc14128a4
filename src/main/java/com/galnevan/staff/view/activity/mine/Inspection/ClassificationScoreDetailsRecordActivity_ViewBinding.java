/*
 * Connects ClassificationScoreDetailsRecordActivity to its layout. It looks up six display views
 * and three image views in a root view and assigns them to the activity's fields. The image views
 * and img_left each get a debouncing click listener that forwards to onViewClicked. The four
 * clickable views are kept so unbind can detach their listeners after nulling the fields.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.FelxBoxLayout;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ClassificationScoreDetailsRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind checks it to reject a second call.
   */
  private ClassificationScoreDetailsRecordActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners. img_left is
   * not an activity field, so this is its only reference.
   */
  private View view7f080289;

  private View view7f0802bb;

  private View view7f0802bc;

  private View view7f0802bd;

  @UiThread
  public ClassificationScoreDetailsRecordActivity_ViewBinding(
      ClassificationScoreDetailsRecordActivity target) {
    // Without an explicit root, lookups start at the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationScoreDetailsRecordActivity_ViewBinding(
      final ClassificationScoreDetailsRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is absent or the
    // view has a different class.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvScoreDetails = Utils.findRequiredViewAsType(source, R.id.tvScoreDetails, "field 'tvScoreDetails'", TextView.class);
    target.tvCommentShow = Utils.findRequiredViewAsType(source, R.id.tvCommentShow, "field 'tvCommentShow'", TextView.class);
    target.rlContents = Utils.findRequiredViewAsType(source, R.id.rlContents, "field 'rlContents'", FelxBoxLayout.class);
    // One lookup serves both purposes. castView assigns the found view to the ImageView field, and
    // the same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.ivImgShow01, "field 'ivImgShow01' and method 'onViewClicked'");
    target.ivImgShow01 = Utils.castView(view, R.id.ivImgShow01, "field 'ivImgShow01'", ImageView.class);
    view7f0802bb = view;
    // The debouncing listener filters rapid repeat taps. It then forwards to onViewClicked, which
    // picks the image index from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImgShow02, "field 'ivImgShow02' and method 'onViewClicked'");
    target.ivImgShow02 = Utils.castView(view, R.id.ivImgShow02, "field 'ivImgShow02'", ImageView.class);
    view7f0802bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImgShow03, "field 'ivImgShow03' and method 'onViewClicked'");
    target.ivImgShow03 = Utils.castView(view, R.id.ivImgShow03, "field 'ivImgShow03'", ImageView.class);
    view7f0802bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_left is only a click source, so it is found without a cast and stored just for unbind.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view7f080289 = view;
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
    ClassificationScoreDetailsRecordActivity target = this.target;
    // Calling unbind twice throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are cleared so the binding holds no view references through the activity
    // after unbind.
    target.mYtoolsBar = null;
    target.tvAddress = null;
    target.tvNumber = null;
    target.tvScoreDetails = null;
    target.tvCommentShow = null;
    target.rlContents = null;
    target.ivImgShow01 = null;
    target.ivImgShow02 = null;
    target.ivImgShow03 = null;

    // Each listener is removed before its holder is nulled, so the views stop forwarding clicks to
    // the activity.
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f0802bc.setOnClickListener(null);
    view7f0802bc = null;
    view7f0802bd.setOnClickListener(null);
    view7f0802bd = null;
    view7f080289.setOnClickListener(null);
    view7f080289 = null;
  }
}
