/*
 * Connects the fragment's view fields to views found by id in the inflated layout and routes
 * clicks on the close icon to onViewClicked. The constructor fills the fields, while unbind
 * empties them and removes the click listener, after which this binding cannot be used again.
 */
package com.galnevan.ui.wasteRecovery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class LocaleRecoveryFragment_ViewBinding implements Unbinder {
  private LocaleRecoveryFragment target;

  private View tipsCloseView;

  @UiThread
  public LocaleRecoveryFragment_ViewBinding(final LocaleRecoveryFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", AutoRefreshLayout.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", VerticalTextview.class);
    // The close icon is looked up once and kept in tipsCloseView so unbind can detach its listener
    // later.
    view = Utils.findRequiredView(source, R.id.tipsClose, "field 'tipsClose' and method 'onViewClicked'");
    target.tipsClose = Utils.castView(view, R.id.tipsClose, "field 'tipsClose'", ImageView.class);
    tipsCloseView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap does not start two collapse animations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tipsLayout, "field 'tipsLayout'", LinearLayout.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.textTv, "field 'textTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocaleRecoveryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.tipsTv = null;
    target.tipsClose = null;
    target.tipsLayout = null;
    target.textTv = null;

    tipsCloseView.setOnClickListener(null);
    tipsCloseView = null;
  }
}
