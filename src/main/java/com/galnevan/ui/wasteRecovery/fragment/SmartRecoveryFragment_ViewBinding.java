/*
 * Binds the fragment's layout views to its fields and routes taps on the close icon, tips bar and
 * location row to onViewClicked through DebouncingOnClickListener. The constructor runs once per
 * inflated view; unbind reverses it by nulling every bound field and detaching the three
 * listeners, and can be called only once.
 */
package com.galnevan.ui.wasteRecovery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.galnevan.R;
import com.galnevan.ui.views.AutoRefreshLayout;

public class SmartRecoveryFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SmartRecoveryFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View tipsCloseClick;
  private View tipsLayoutClick;
  private View locationLayoutClick;

  @UiThread
  public SmartRecoveryFragment_ViewBinding(final SmartRecoveryFragment target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", AutoRefreshLayout.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", VerticalTextview.class);
    // The description string goes into the exception raised when the id is missing from the
    // layout; the view is then cast and given a listener.
    view = Utils.findRequiredView(source, R.id.tipsClose, "field 'tipsClose' and method 'onViewClicked'");
    target.tipsClose = Utils.castView(view, R.id.tipsClose, "field 'tipsClose'", ImageView.class);
    tipsCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // onViewClicked has no case for this id, so a tap on the bar itself reaches the switch and
    // does nothing.
    view = Utils.findRequiredView(source, R.id.tipsLayout, "field 'tipsLayout' and method 'onViewClicked'");
    target.tipsLayout = Utils.castView(view, R.id.tipsLayout, "field 'tipsLayout'", LinearLayout.class);
    tipsLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locationLayout, "field 'locationLayout' and method 'onViewClicked'");
    target.locationLayout = Utils.castView(view, R.id.locationLayout, "field 'locationLayout'", LinearLayout.class);
    locationLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llmachinelist = Utils.findRequiredViewAsType(source, R.id.llmachinelist, "field 'llmachinelist'", LinearLayout.class);
    target.machineLayout = Utils.findRequiredViewAsType(source, R.id.machineLayout, "field 'machineLayout'", LinearLayout.class);
    target.llChooseList = Utils.findRequiredViewAsType(source, R.id.llChooseList, "field 'llChooseList'", LinearLayout.class);
    target.chooseLayout = Utils.findRequiredViewAsType(source, R.id.chooseLayout, "field 'chooseLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartRecoveryFragment target = this.target;
    // A second unbind throws instead of touching the already nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.tipsTv = null;
    target.tipsClose = null;
    target.tipsLayout = null;
    target.locationTv = null;
    target.locationLayout = null;
    target.llmachinelist = null;
    target.machineLayout = null;
    target.llChooseList = null;
    target.chooseLayout = null;

    // Detaching the listeners removes their references to the fragment held by the views.
    tipsCloseClick.setOnClickListener(null);
    tipsCloseClick = null;
    tipsLayoutClick.setOnClickListener(null);
    tipsLayoutClick = null;
    locationLayoutClick.setOnClickListener(null);
    locationLayoutClick = null;
  }
}
