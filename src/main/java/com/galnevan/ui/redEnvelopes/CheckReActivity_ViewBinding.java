/*
 * Connects CheckReActivity's annotated fields to views under a root view and wires the bottom
 * button to onViewClicked; unbind undoes both. The one-argument constructor uses the activity
 * window's decor view as that root, so setContentView must already have run. Every lookup is
 * required, so a layout missing any of these ids fails while binding instead of later with a null
 * field.
 */
package com.galnevan.ui.redEnvelopes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;

public class CheckReActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CheckReActivity target;

  /**
   * Keeps the button view after binding so unbind can still detach its click listener once the
   * activity's field is nulled.
   */
  private View view2131231830;

  @UiThread
  public CheckReActivity_ViewBinding(CheckReActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckReActivity_ViewBinding(final CheckReActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is absent or the view
    // has a different type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.addTv, "field 'addTv'", TextView.class);
    target.reTypeName = Utils.findRequiredViewAsType(source, R.id.reTypeName, "field 'reTypeName'", TextView.class);
    target.checkRePrice = Utils.findRequiredViewAsType(source, R.id.checkRePrice, "field 'checkRePrice'", TextView.class);
    target.checkReContent = Utils.findRequiredViewAsType(source, R.id.checkReContent, "field 'checkReContent'", TextView.class);
    target.checkReTime = Utils.findRequiredViewAsType(source, R.id.checkReTime, "field 'checkReTime'", TextView.class);
    target.tv_checkReCount = Utils.findRequiredViewAsType(source, R.id.tv_checkReCount, "field 'tv_checkReCount'", TextView.class);
    target.tv_taskNum = Utils.findRequiredViewAsType(source, R.id.tv_taskNum, "field 'tv_taskNum'", TextView.class);
    target.llt_finishCheckDate = Utils.findRequiredViewAsType(source, R.id.llt_finishCheckDate, "field 'llt_finishCheckDate'", LinearLayout.class);
    target.finishCheckDate = Utils.findRequiredViewAsType(source, R.id.finishCheckDate, "field 'finishCheckDate'", TextView.class);
    target.llt_finishCompletionTime = Utils.findRequiredViewAsType(source, R.id.llt_finishCompletionTime, "field 'llt_finishCompletionTime'", LinearLayout.class);
    target.finishCompletionTime = Utils.findRequiredViewAsType(source, R.id.finishCompletionTime, "field 'finishCompletionTime'", TextView.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoRecyclerView, "field 'photoRecyclerView'", RecyclerView.class);
    // Looked up as a plain View first, so the same instance can both be cast into the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.reCommitBtn, "field 'reCommitBtn' and method 'onViewClicked'");
    target.reCommitBtn = Utils.castView(view, R.id.reCommitBtn, "field 'reCommitBtn'", Button.class);
    view2131231830 = view;
    // DebouncingOnClickListener drops taps that arrive before the previous tap's handling has
    // finished, so rapid repeats reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.imgLayout, "field 'imgLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckReActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released with the layout; the activity must not touch
    // them after this.
    target.nameTv = null;
    target.addTv = null;
    target.reTypeName = null;
    target.checkRePrice = null;
    target.checkReContent = null;
    target.checkReTime = null;
    target.tv_checkReCount = null;
    target.tv_taskNum = null;
    target.llt_finishCheckDate = null;
    target.finishCheckDate = null;
    target.llt_finishCompletionTime = null;
    target.finishCompletionTime = null;
    target.photoRecyclerView = null;
    target.reCommitBtn = null;
    target.imgLayout = null;

    // Removing the listener drops the anonymous class's reference back to the activity.
    view2131231830.setOnClickListener(null);
    view2131231830 = null;
  }
}
