/*
 * Binds a PersonalFragment to views inside a root view. The constructor looks up each required
 * view by id and stores it in a fragment field. For fifteen of those views it also attaches a
 * debouncing click listener that forwards the click to the fragment's single onViewClicked
 * handler, and keeps the view in a field of this object. unbind later clears the fragment's fields
 * and detaches those listeners through the kept references. Build this object after the layout
 * exists and call unbind once; a second call throws, because the first clears the target
 * reference.
 */
package com.galnevan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.common.widget.XCRoundImageView;
import com.galnevan.ui.views.AutoRefreshLayout;

/**
 * Holds the fragment and the clickable views between construction and unbind, so it can undo
 * exactly what the constructor attached.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, non-null from construction until the first unbind. unbind sets it to null
   * and then uses null to mean the binding is already cleared.
   */
  private PersonalFragment target;

  /**
   * Each of these fifteen fields keeps one view that received a click listener in the constructor.
   * They are needed because unbind clears the fragment's own fields before it removes the
   * listeners. Each field is assigned exactly once in the constructor and set to null in unbind.
   */
  private View view2131231270;

  private View view2131232458;

  private View view2131232200;

  private View view2131231764;

  private View view2131231766;

  private View view2131231761;

  private View view2131231873;

  private View view2131231874;

  private View view2131231878;

  private View view2131231862;

  private View view2131231875;

  private View view2131231863;

  private View view2131231877;

  private View view2131231868;

  private View view2131231879;

  /**
   * Runs on the UI thread. Every lookup is required: a missing id or a view of the wrong class
   * makes the call throw, and the quoted description string goes into that error message. A
   * failure partway through leaves the earlier fragment fields set and their listeners attached,
   * and no binding object is returned.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because the same View is cast into the fragment
    // field, kept in a field here, and given its listener.
    View view;
    // Looking up the plain View first and casting it second keeps the View reference at hand for
    // the tracking field and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.imageViewHeadPortrait, "field 'imageViewHeadPortrait' and method 'onViewClicked'");
    target.imageViewHeadPortrait = Utils.castView(view, R.id.imageViewHeadPortrait, "field 'imageViewHeadPortrait'", XCRoundImageView.class);
    view2131231270 = view;
    // DebouncingOnClickListener drops a click that arrives before re-enabling has been posted back
    // to the main thread. Its flag is shared by every such listener, so a quick second tap on this
    // row or any other row is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fifteen listeners call the same handler with the clicked view. The fragment must
        // therefore tell the rows apart by the view itself, for example by its id.
        target.onViewClicked(v);
      }
    });
    // A display-only view gets a direct typed lookup, with no listener and no tracking field here.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    // The fragment field btnLevel is filled from the view whose id is tvLevel. The view must be a
    // Button, or castView throws.
    view = Utils.findRequiredView(source, R.id.tvLevel, "field 'btnLevel' and method 'onViewClicked'");
    target.btnLevel = Utils.castView(view, R.id.tvLevel, "field 'btnLevel'", Button.class);
    // Kept here so unbind can clear this view's listener after target.btnLevel has already been
    // nulled.
    view2131232458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textViewPhoneNum = Utils.findRequiredViewAsType(source, R.id.textViewPhoneNum, "field 'textViewPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewSignIn, "field 'textViewSignIn' and method 'onViewClicked'");
    target.textViewSignIn = Utils.castView(view, R.id.textViewSignIn, "field 'textViewSignIn'", TextView.class);
    view2131232200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personalMemberPoints = Utils.findRequiredViewAsType(source, R.id.personalMemberPoints, "field 'personalMemberPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalMemberPointsLayout, "field 'personalMemberPointsLayout' and method 'onViewClicked'");
    target.personalMemberPointsLayout = Utils.castView(view, R.id.personalMemberPointsLayout, "field 'personalMemberPointsLayout'", LinearLayout.class);
    view2131231764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each summary value and its surrounding layout are bound separately. Only the layout takes
    // clicks, so a tap anywhere on it reaches onViewClicked.
    target.personalTimeBank = Utils.findRequiredViewAsType(source, R.id.personalTimeBank, "field 'personalTimeBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalTimeBankLayout, "field 'personalTimeBankLayout' and method 'onViewClicked'");
    target.personalTimeBankLayout = Utils.castView(view, R.id.personalTimeBankLayout, "field 'personalTimeBankLayout'", LinearLayout.class);
    view2131231766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personalCoupon = Utils.findRequiredViewAsType(source, R.id.personalCoupon, "field 'personalCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalCouponLayout, "field 'personalCouponLayout' and method 'onViewClicked'");
    target.personalCouponLayout = Utils.castView(view, R.id.personalCouponLayout, "field 'personalCouponLayout'", LinearLayout.class);
    view2131231761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are only filled in; no click handling is attached to them.
    target.personalHeadBottomLayout = Utils.findRequiredViewAsType(source, R.id.personalHeadBottomLayout, "field 'personalHeadBottomLayout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textViewFednums = Utils.findRequiredViewAsType(source, R.id.textViewFednums, "field 'textViewFednums'", TextView.class);
    // Each row from here on follows the same pattern: its icon is bound as a plain field, and its
    // container is bound and made clickable.
    view = Utils.findRequiredView(source, R.id.relativeLayoutLuckyBag, "field 'relativeLayoutLuckyBag' and method 'onViewClicked'");
    target.relativeLayoutLuckyBag = Utils.castView(view, R.id.relativeLayoutLuckyBag, "field 'relativeLayoutLuckyBag'", RelativeLayout.class);
    view2131231873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageViewMission = Utils.findRequiredViewAsType(source, R.id.imageViewMission, "field 'imageViewMission'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutMission, "field 'relativeLayoutMission' and method 'onViewClicked'");
    target.relativeLayoutMission = Utils.castView(view, R.id.relativeLayoutMission, "field 'relativeLayoutMission'", RelativeLayout.class);
    view2131231874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageView9 = Utils.findRequiredViewAsType(source, R.id.imageView9, "field 'imageView9'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutResidentBinding, "field 'relativeLayoutResidentBinding' and method 'onViewClicked'");
    target.relativeLayoutResidentBinding = Utils.castView(view, R.id.relativeLayoutResidentBinding, "field 'relativeLayoutResidentBinding'", RelativeLayout.class);
    view2131231878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageViewBeManager = Utils.findRequiredViewAsType(source, R.id.imageViewBeManager, "field 'imageViewBeManager'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutBeManager, "field 'relativeLayoutBeManager' and method 'onViewClicked'");
    target.relativeLayoutBeManager = Utils.castView(view, R.id.relativeLayoutBeManager, "field 'relativeLayoutBeManager'", RelativeLayout.class);
    view2131231862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // textBeManager sits next to the clickable relativeLayoutBeManager, but it gets no listener of
    // its own.
    target.textBeManager = Utils.findRequiredViewAsType(source, R.id.textBeManager, "field 'textBeManager'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutPublish, "field 'relativeLayoutPublish' and method 'onViewClicked'");
    target.relativeLayoutPublish = Utils.castView(view, R.id.relativeLayoutPublish, "field 'relativeLayoutPublish'", RelativeLayout.class);
    view2131231877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageViewMsgCenter = Utils.findRequiredViewAsType(source, R.id.imageViewMsgCenter, "field 'imageViewMsgCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutMsgCenter, "field 'relativeLayoutMsgCenter' and method 'onViewClicked'");
    target.relativeLayoutMsgCenter = Utils.castView(view, R.id.relativeLayoutMsgCenter, "field 'relativeLayoutMsgCenter'", LinearLayout.class);
    view2131231875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The badge and the call-service icon are looked up before their container, but only the
    // container at relativeLayoutCallService is clickable.
    target.imageViewBadge = Utils.findRequiredViewAsType(source, R.id.imageViewBadge, "field 'imageViewBadge'", ImageView.class);
    target.imageViewCallService = Utils.findRequiredViewAsType(source, R.id.imageViewCallService, "field 'imageViewCallService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutCallService, "field 'relativeLayoutCallService' and method 'onViewClicked'");
    target.relativeLayoutCallService = Utils.castView(view, R.id.relativeLayoutCallService, "field 'relativeLayoutCallService'", LinearLayout.class);
    view2131231863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageViewFeedBack = Utils.findRequiredViewAsType(source, R.id.imageViewFeedBack, "field 'imageViewFeedBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutFeedBack, "field 'relativeLayoutFeedBack' and method 'onViewClicked'");
    target.relativeLayoutFeedBack = Utils.castView(view, R.id.relativeLayoutFeedBack, "field 'relativeLayoutFeedBack'", RelativeLayout.class);
    view2131231868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    // The field ivRed is filled from the id iv_red.
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
    target.viewArrow = Utils.findRequiredViewAsType(source, R.id.viewArrow, "field 'viewArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutSetting, "field 'relativeLayoutSetting' and method 'onViewClicked'");
    target.relativeLayoutSetting = Utils.castView(view, R.id.relativeLayoutSetting, "field 'relativeLayoutSetting'", RelativeLayout.class);
    view2131231879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two lookups add no listener, so no tracking field exists for them.
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linearContent, "field 'linearContent'", LinearLayout.class);
    // The refresh container must be an AutoRefreshLayout or the lookup throws.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", AutoRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local before the field is cleared, so the rest of the method can
    // still reach it.
    PersonalFragment target = this.target;
    // A repeated call finds null here and throws instead of clearing the same references twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so even if a later step throws, a further call still reports
    // that the bindings were cleared.
    this.target = null;

    // Nulling the fragment fields drops its hold on the views. Fragment code that reads any of
    // these thirty-seven fields after unbind gets null.
    target.imageViewHeadPortrait = null;
    target.textViewName = null;
    target.btnLevel = null;
    target.textViewPhoneNum = null;
    target.textViewSignIn = null;
    target.personalMemberPoints = null;
    target.personalMemberPointsLayout = null;
    target.personalTimeBank = null;
    target.personalTimeBankLayout = null;
    target.personalCoupon = null;
    target.personalCouponLayout = null;
    target.personalHeadBottomLayout = null;
    target.imageView = null;
    target.textViewFednums = null;
    target.relativeLayoutLuckyBag = null;
    target.imageViewMission = null;
    target.relativeLayoutMission = null;
    target.imageView9 = null;
    target.relativeLayoutResidentBinding = null;
    target.imageViewBeManager = null;
    target.relativeLayoutBeManager = null;
    target.textBeManager = null;
    target.imageView2 = null;
    target.relativeLayoutPublish = null;
    target.imageViewMsgCenter = null;
    target.relativeLayoutMsgCenter = null;
    target.imageViewBadge = null;
    target.imageViewCallService = null;
    target.relativeLayoutCallService = null;
    target.imageViewFeedBack = null;
    target.relativeLayoutFeedBack = null;
    target.imageView6 = null;
    target.ivRed = null;
    target.viewArrow = null;
    target.relativeLayoutSetting = null;
    target.linearContent = null;
    target.swipeRefresh = null;

    // The anonymous listeners capture the fragment, so removing them breaks the chain from each
    // view back to the fragment. The views are reached through the fields kept here, because the
    // fragment's copies are already null.
    view2131231270.setOnClickListener(null);
    // Each tracking field is cleared right after its listener is removed, so this object holds no
    // views either.
    view2131231270 = null;
    view2131232458.setOnClickListener(null);
    view2131232458 = null;
    view2131232200.setOnClickListener(null);
    view2131232200 = null;
    view2131231764.setOnClickListener(null);
    view2131231764 = null;
    view2131231766.setOnClickListener(null);
    view2131231766 = null;
    view2131231761.setOnClickListener(null);
    view2131231761 = null;
    view2131231873.setOnClickListener(null);
    view2131231873 = null;
    view2131231874.setOnClickListener(null);
    view2131231874 = null;
    view2131231878.setOnClickListener(null);
    view2131231878 = null;
    view2131231862.setOnClickListener(null);
    view2131231862 = null;
    view2131231877.setOnClickListener(null);
    view2131231877 = null;
    view2131231875.setOnClickListener(null);
    view2131231875 = null;
    view2131231863.setOnClickListener(null);
    view2131231863 = null;
    view2131231868.setOnClickListener(null);
    view2131231868 = null;
    // The setting row is the last of the fifteen. After this line neither the fragment nor this
    // object refers to any bound view.
    view2131231879.setOnClickListener(null);
    view2131231879 = null;
  }
}
