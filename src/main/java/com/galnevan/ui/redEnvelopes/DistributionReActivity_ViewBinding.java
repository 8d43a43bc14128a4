/*
 * Connects DistributionReActivity's annotated fields to views under a root view and routes taps on
 * the commit button to onViewClicked; unbind clears them again. The one-argument constructor takes
 * the window's decor view as root, so setContentView must have run first. Every lookup fails at
 * once if an id is missing or has the wrong view type.
 */
package com.galnevan.ui.redEnvelopes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;

public class DistributionReActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private DistributionReActivity target;

  /**
   * Retains the button so unbind can clear its listener after the activity field has been nulled.
   */
  private View view2131231830;

  @UiThread
  public DistributionReActivity_ViewBinding(DistributionReActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionReActivity_ViewBinding(final DistributionReActivity target, View source) {
    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.addTv, "field 'addTv'", TextView.class);
    target.distributionRePrice = Utils.findRequiredViewAsType(source, R.id.distributionRePrice, "field 'distributionRePrice'", TextView.class);
    target.distributionReType = Utils.findRequiredViewAsType(source, R.id.distributionReType, "field 'distributionReType'", TextView.class);
    target.distributionReSrc = Utils.findRequiredViewAsType(source, R.id.distributionReSrc, "field 'distributionReSrc'", TextView.class);
    target.distributionReContent = Utils.findRequiredViewAsType(source, R.id.distributionReContent, "field 'distributionReContent'", TextView.class);
    target.distributionReTime = Utils.findRequiredViewAsType(source, R.id.distributionReTime, "field 'distributionReTime'", TextView.class);
    target.llt_distributionReTimeslot = Utils.findRequiredViewAsType(source, R.id.llt_distributionReTimeslot, "field 'llt_distributionReTimeslot'", LinearLayout.class);
    target.distributionReTimeslot = Utils.findRequiredViewAsType(source, R.id.distributionReTimeslot, "field 'distributionReTimeslot'", TextView.class);
    target.distributionReCount = Utils.findRequiredViewAsType(source, R.id.distributionReCount, "field 'distributionReCount'", TextView.class);
    // Found once as a View, then both cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.reCommitBtn, "field 'reCommitBtn' and method 'onViewClicked'");
    target.reCommitBtn = Utils.castView(view, R.id.reCommitBtn, "field 'reCommitBtn'", Button.class);
    view2131231830 = view;
    // Taps arriving before the previous tap's handling has finished are dropped, so rapid repeats
    // do not start extra claim requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionReActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.addTv = null;
    target.distributionRePrice = null;
    target.distributionReType = null;
    target.distributionReSrc = null;
    target.distributionReContent = null;
    target.distributionReTime = null;
    target.llt_distributionReTimeslot = null;
    target.distributionReTimeslot = null;
    target.distributionReCount = null;
    target.reCommitBtn = null;

    // Detaching the listener drops the anonymous listener's hold on the activity.
    view2131231830.setOnClickListener(null);
    view2131231830 = null;
  }
}
