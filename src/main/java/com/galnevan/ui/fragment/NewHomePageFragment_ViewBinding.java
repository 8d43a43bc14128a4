/*
 * Connects NewHomePageFragment to its inflated layout. The constructor looks up six views by id,
 * casts them into the fragment's fields, and routes clicks on four of them to onViewClicked
 * through debouncing listeners. It keeps those four views so that unbind can detach their
 * listeners, and unbind clears every view field on the fragment.
 */
package com.galnevan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.ui.views.AutoRefreshLayout;

public class NewHomePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, so a second unbind throws.
   */
  private NewHomePageFragment target;

  private View boundLocationIv;

  private View boundLocationTv;

  private View boundMoreIv;

  private View boundSearchLayout;

  @UiThread
  public NewHomePageFragment_ViewBinding(final NewHomePageFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or the view has the wrong type, the lookup fails with
    // an exception naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", AutoRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.locationIv, "field 'locationIv' and method 'onViewClicked'");
    target.locationIv = Utils.castView(view, R.id.locationIv, "field 'locationIv'", ImageView.class);
    // Kept so that unbind can remove the listener after the fragment field has been cleared.
    boundLocationIv = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locationTv, "field 'locationTv' and method 'onViewClicked'");
    target.locationTv = Utils.castView(view, R.id.locationTv, "field 'locationTv'", TextView.class);
    boundLocationTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreIv, "field 'moreIv' and method 'onViewClicked'");
    target.moreIv = Utils.castView(view, R.id.moreIv, "field 'moreIv'", ImageView.class);
    boundMoreIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.searchLayout, "field 'searchLayout'", FrameLayout.class);
    boundSearchLayout = view;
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
    NewHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.locationIv = null;
    target.locationTv = null;
    target.moreIv = null;
    target.searchLayout = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the fragment.
    boundLocationIv.setOnClickListener(null);
    boundLocationIv = null;
    boundLocationTv.setOnClickListener(null);
    boundLocationTv = null;
    boundMoreIv.setOnClickListener(null);
    boundMoreIv = null;
    boundSearchLayout.setOnClickListener(null);
    boundSearchLayout = null;
  }
}
