/*
 * Connects AppealActivity's annotated view fields to the views in its layout and routes taps on
 * the three photo views to onViewClicked. The constructor looks up each view by id and assigns it
 * into the activity's fields. unbind reverses this by nulling those fields and removing the three
 * click listeners, and it may be called only once.
 */
package com.galnevan.staff.view.activity.main.household;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class AppealActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; a second unbind finds it null and throws.
   */
  private AppealActivity target;

  /**
   * The photo views are kept so that unbind can detach their listeners after the activity's fields
   * are cleared.
   */
  private View imgPicClickView;
  private View imgPic2ClickView;
  private View imgPic3ClickView;

  @UiThread
  public AppealActivity_ViewBinding(AppealActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted
    // description goes into the message. A layout that drops one of these views therefore fails at
    // binding time instead of later.
    target.mYoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYoolsBar'", YtoolsBar.class);
    target.tvShengsuRen = Utils.findRequiredViewAsType(source, R.id.tvShengsuRen, "field 'tvShengsuRen'", TextView.class);
    target.tvOldAddress = Utils.findRequiredViewAsType(source, R.id.tvOldAddress, "field 'tvOldAddress'", TextView.class);
    target.tvOldHouseHold = Utils.findRequiredViewAsType(source, R.id.tvOldHouseHold, "field 'tvOldHouseHold'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
    target.rbOk = Utils.findRequiredViewAsType(source, R.id.rbOk, "field 'rbOk'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", RadioButton.class);
    // The photo views are found untyped first, so the same view can be cast into the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.imgPic, "field 'imgPic' and method 'onViewClicked'");
    target.imgPic = Utils.castView(view, R.id.imgPic, "field 'imgPic'", ImageView.class);
    imgPicClickView = view;
    // A debounced listener drops further taps on any debounced view until the main thread
    // re-enables them, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPic2, "field 'imgPic2' and method 'onViewClicked'");
    target.imgPic2 = Utils.castView(view, R.id.imgPic2, "field 'imgPic2'", ImageView.class);
    imgPic2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPic3, "field 'imgPic3' and method 'onViewClicked'");
    target.imgPic3 = Utils.castView(view, R.id.imgPic3, "field 'imgPic3'", ImageView.class);
    imgPic3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealActivity target = this.target;
    // Because target is cleared first, any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYoolsBar = null;
    target.tvShengsuRen = null;
    target.tvOldAddress = null;
    target.tvOldHouseHold = null;
    target.tvTime = null;
    target.rgGroup = null;
    target.rbOk = null;
    target.rbNo = null;
    target.imgPic = null;
    target.imgPic2 = null;
    target.imgPic3 = null;
    target.etRemark = null;
    target.btnCommit = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    imgPicClickView.setOnClickListener(null);
    imgPicClickView = null;
    imgPic2ClickView.setOnClickListener(null);
    imgPic2ClickView = null;
    imgPic3ClickView.setOnClickListener(null);
    imgPic3ClickView = null;
  }
}
