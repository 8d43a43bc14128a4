/*
 * Connects SendReMissionActivity's annotated fields to the views in its layout and routes clicks
 * on the type, time and submit views to onViewClicked. The one-argument constructor uses the
 * activity's decor view as the lookup root. Each lookup is required, so a missing id or a wrong
 * view class makes binding fail. unbind reverses this work and may be called only once.
 */
package com.galnevan.ui.redEnvelopes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;

public class SendReMissionActivity_ViewBinding implements Unbinder {
  private SendReMissionActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View sendReTypeView;

  private View sendReTimeView;

  private View reCommitBtnView;

  @UiThread
  public SendReMissionActivity_ViewBinding(SendReMissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendReMissionActivity_ViewBinding(final SendReMissionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sendReType, "field 'sendReType' and method 'onViewClicked'");
    target.sendReType = Utils.castView(view, R.id.sendReType, "field 'sendReType'", TextView.class);
    sendReTypeView = view;
    // The debounced listener passes the clicked view on, and onViewClicked switches on that view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendReTypeLayout = Utils.findRequiredViewAsType(source, R.id.sendReTypeLayout, "field 'sendReTypeLayout'", LinearLayout.class);
    target.sendReTypeImg = Utils.findRequiredViewAsType(source, R.id.sendReTypeImg, "field 'sendReTypeImg'", ImageView.class);
    target.sendReContent = Utils.findRequiredViewAsType(source, R.id.sendReContent, "field 'sendReContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendReTime, "field 'sendReTime' and method 'onViewClicked'");
    target.sendReTime = Utils.castView(view, R.id.sendReTime, "field 'sendReTime'", TextView.class);
    sendReTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendReCount = Utils.findRequiredViewAsType(source, R.id.sendReCount, "field 'sendReCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reCommitBtn, "field 'reCommitBtn' and method 'onViewClicked'");
    target.reCommitBtn = Utils.castView(view, R.id.reCommitBtn, "field 'reCommitBtn'", Button.class);
    reCommitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendRePriceCB = Utils.findRequiredViewAsType(source, R.id.sendRePriceCB, "field 'sendRePriceCB'", CheckBox.class);
    target.sendRePrice = Utils.findRequiredViewAsType(source, R.id.sendRePrice, "field 'sendRePrice'", EditText.class);
    target.sendReTimeCB = Utils.findRequiredViewAsType(source, R.id.sendReTimeCB, "field 'sendReTimeCB'", CheckBox.class);
    target.sendReTimeScore = Utils.findRequiredViewAsType(source, R.id.sendReTimeScore, "field 'sendReTimeScore'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendReMissionActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendReType = null;
    target.sendReTypeLayout = null;
    target.sendReTypeImg = null;
    target.sendReContent = null;
    target.sendReTime = null;
    target.sendReCount = null;
    target.reCommitBtn = null;
    target.sendRePriceCB = null;
    target.sendRePrice = null;
    target.sendReTimeCB = null;
    target.sendReTimeScore = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    sendReTypeView.setOnClickListener(null);
    sendReTypeView = null;
    sendReTimeView.setOnClickListener(null);
    sendReTimeView = null;
    reCommitBtnView.setOnClickListener(null);
    reCommitBtnView = null;
  }
}
