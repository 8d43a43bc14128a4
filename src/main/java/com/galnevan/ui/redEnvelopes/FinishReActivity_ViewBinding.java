/*
 * Connects FinishReActivity's view fields to views found by id under a root view and wires the
 * submit button and the order row to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. unbind reverses the work: it nulls every field, removes both
 * click listeners and clears target, so a second call throws.
 */
package com.galnevan.ui.redEnvelopes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;

public class FinishReActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private FinishReActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View reCommitBtnView;
  private View recyclerOrderLayoutView;

  @UiThread
  public FinishReActivity_ViewBinding(FinishReActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishReActivity_ViewBinding(final FinishReActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type,
    // so a layout lacking any of these ids fails at bind time.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.addTv, "field 'addTv'", TextView.class);
    target.reTypeName = Utils.findRequiredViewAsType(source, R.id.reTypeName, "field 'reTypeName'", TextView.class);
    target.finishRePrice = Utils.findRequiredViewAsType(source, R.id.finishRePrice, "field 'finishRePrice'", TextView.class);
    target.finishReContent = Utils.findRequiredViewAsType(source, R.id.finishReContent, "field 'finishReContent'", TextView.class);
    target.finishReTime = Utils.findRequiredViewAsType(source, R.id.finishReTime, "field 'finishReTime'", TextView.class);
    target.llt_finishReTimeslot = Utils.findRequiredViewAsType(source, R.id.llt_finishReTimeslot, "field 'llt_finishReTimeslot'", LinearLayout.class);
    target.finishReTimeslot = Utils.findRequiredViewAsType(source, R.id.finishReTimeslot, "field 'finishReTimeslot'", TextView.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoRecyclerView, "field 'photoRecyclerView'", RecyclerView.class);
    // Clickable views are looked up once as a plain View, then cast for the field and given a
    // listener, since the same view serves both.
    view = Utils.findRequiredView(source, R.id.reCommitBtn, "field 'reCommitBtn' and method 'onViewClicked'");
    target.reCommitBtn = Utils.castView(view, R.id.reCommitBtn, "field 'reCommitBtn'", Button.class);
    reCommitBtnView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, which limits double taps on reCommitBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerOrderLayout, "field 'recyclerOrderLayout' and method 'onViewClicked'");
    target.recyclerOrderLayout = Utils.castView(view, R.id.recyclerOrderLayout, "field 'recyclerOrderLayout'", LinearLayout.class);
    recyclerOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.ivReturn, "field 'ivReturn'", ImageView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.ivFinish, "field 'ivFinish'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tvRightBtn, "field 'tvRightBtn'", TextView.class);
    target.ivRightBtn = Utils.findRequiredViewAsType(source, R.id.ivRightBtn, "field 'ivRightBtn'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishReActivity target = this.target;
    // Guards against a second unbind, which would otherwise work on state already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.addTv = null;
    target.reTypeName = null;
    target.finishRePrice = null;
    target.finishReContent = null;
    target.finishReTime = null;
    target.llt_finishReTimeslot = null;
    target.finishReTimeslot = null;
    target.photoRecyclerView = null;
    target.reCommitBtn = null;
    target.recyclerOrderLayout = null;
    target.ivReturn = null;
    target.ivFinish = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.ivRightBtn = null;
    target.toolbar = null;
    target.textView13 = null;

    // Removing the listeners drops their references to target, so these views no longer reach the
    // activity.
    reCommitBtnView.setOnClickListener(null);
    reCommitBtnView = null;
    recyclerOrderLayoutView.setOnClickListener(null);
    recyclerOrderLayoutView = null;
  }
}
