/*
 * Connects WorkOrderDetailActivity's annotated fields to views under a root view and wires the
 * photo taps to its click method. The constructor looks up each id in the source view, casts it
 * and stores it in the target's field; each lookup fails if the id is absent. The three photo
 * views also get click listeners that forward to onViewClicked. unbind is meant to run once: it
 * nulls every field, detaches those listeners, and a second call throws.
 */
package com.galnevan.staff.view.activity.mine.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.CustomStar;
import com.galnevan.staff.view.custom.FelxBoxLayout;
import com.galnevan.staff.view.custom.YtoolsBar;

public class WorkOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the marker that bindings were already cleared.
   */
  private WorkOrderDetailActivity target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View ivPhoto01ClickView;
  private View ivPhoto02ClickView;
  private View ivPhoto03ClickView;

  @UiThread
  public WorkOrderDetailActivity_ViewBinding(WorkOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderDetailActivity_ViewBinding(final WorkOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view has the wrong type, so the layout and the field types must stay in step.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.rlFankui = Utils.findRequiredViewAsType(source, R.id.rlFankui, "field 'rlFankui'", RelativeLayout.class);
    target.tvWorkOlderNum = Utils.findRequiredViewAsType(source, R.id.tvWorkOlderNum, "field 'tvWorkOlderNum'", TextView.class);
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tvWorkType, "field 'tvWorkType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvstate = Utils.findRequiredViewAsType(source, R.id.tvstate, "field 'tvstate'", TextView.class);
    target.tvTijiaoren = Utils.findRequiredViewAsType(source, R.id.tvTijiaoren, "field 'tvTijiaoren'", TextView.class);
    target.tvFenpeiRen = Utils.findRequiredViewAsType(source, R.id.tvFenpeiRen, "field 'tvFenpeiRen'", TextView.class);
    target.tvZhiPaiRen = Utils.findRequiredViewAsType(source, R.id.tvZhiPaiRen, "field 'tvZhiPaiRen'", TextView.class);
    target.tvstate2 = Utils.findRequiredViewAsType(source, R.id.tvstate2, "field 'tvstate2'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tvBeizhu, "field 'tvBeizhu'", TextView.class);
    target.tvdes = Utils.findRequiredViewAsType(source, R.id.tvdes, "field 'tvdes'", TextView.class);
    target.tvChuliRen = Utils.findRequiredViewAsType(source, R.id.tvChuliRen, "field 'tvChuliRen'", TextView.class);
    target.llfeedback = Utils.findRequiredViewAsType(source, R.id.llfeedback, "field 'llfeedback'", LinearLayout.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
    target.rlpingjia = Utils.findRequiredViewAsType(source, R.id.rlpingjia, "field 'rlpingjia'", FelxBoxLayout.class);
    target.mCustomStar = Utils.findRequiredViewAsType(source, R.id.mCustomStar, "field 'mCustomStar'", CustomStar.class);
    target.rlButton = Utils.findRequiredViewAsType(source, R.id.rlButton, "field 'rlButton'", RelativeLayout.class);
    // Photo views are looked up untyped first, because the same view both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.ivPhoto01, "field 'ivPhoto01' and method 'onViewClicked'");
    target.ivPhoto01 = Utils.castView(view, R.id.ivPhoto01, "field 'ivPhoto01'", ImageView.class);
    ivPhoto01ClickView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoto02, "field 'ivPhoto02' and method 'onViewClicked'");
    target.ivPhoto02 = Utils.castView(view, R.id.ivPhoto02, "field 'ivPhoto02'", ImageView.class);
    ivPhoto02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoto03, "field 'ivPhoto03' and method 'onViewClicked'");
    target.ivPhoto03 = Utils.castView(view, R.id.ivPhoto03, "field 'ivPhoto03'", ImageView.class);
    ivPhoto03ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFankui = Utils.findRequiredViewAsType(source, R.id.tvFankui, "field 'tvFankui'", TextView.class);
    target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.etFeedBack, "field 'etFeedBack'", EditText.class);
    target.tvJiedanshijian = Utils.findRequiredViewAsType(source, R.id.tvJiedanshijian, "field 'tvJiedanshijian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderDetailActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.rlFankui = null;
    target.tvWorkOlderNum = null;
    target.tvWorkType = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvstate = null;
    target.tvTijiaoren = null;
    target.tvFenpeiRen = null;
    target.tvZhiPaiRen = null;
    target.tvstate2 = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvBeizhu = null;
    target.tvdes = null;
    target.tvChuliRen = null;
    target.llfeedback = null;
    target.btnCommit = null;
    target.rlpingjia = null;
    target.mCustomStar = null;
    target.rlButton = null;
    target.ivPhoto01 = null;
    target.ivPhoto02 = null;
    target.ivPhoto03 = null;
    target.tvFankui = null;
    target.etFeedBack = null;
    target.tvJiedanshijian = null;

    // Detaching the listeners releases their references to the activity, through target, along
    // with the views.
    ivPhoto01ClickView.setOnClickListener(null);
    ivPhoto01ClickView = null;
    ivPhoto02ClickView.setOnClickListener(null);
    ivPhoto02ClickView = null;
    ivPhoto03ClickView.setOnClickListener(null);
    ivPhoto03ClickView = null;
  }
}
