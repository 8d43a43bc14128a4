/*
 * Connects the fragment's @BindView fields and its @OnClick method to the views of an inflated
 * layout, and later detaches them. The constructor looks up each id in source, casts it to the
 * field's type, and gives the three clickable layouts and the start button a listener that
 * forwards to onViewClicked. Each clickable view is also kept in a field of its own, so that
 * unbind can remove its listener after the fragment's fields are nulled. unbind may run once per
 * binding, and a second call throws.
 */
package com.galnevan.ui.wasteRecovery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;

public class DoorToDoorRecoveryFragment_ViewBinding implements Unbinder {
  private DoorToDoorRecoveryFragment target;

  /**
   * These are held only so that unbind can clear their click listeners.
   */
  private View dtdAddressLayoutView;
  private View dtdTimeLayoutView;
  private View dtdPhoneLayoutView;
  private View orderStartBtnView;

  @UiThread
  public DoorToDoorRecoveryFragment_ViewBinding(final DoorToDoorRecoveryFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source or the view has another type.
    target.dtdAddressText = Utils.findRequiredViewAsType(source, R.id.dtdAddressText, "field 'dtdAddressText'", TextView.class);
    target.dtdAddressImg = Utils.findRequiredViewAsType(source, R.id.dtdAddressImg, "field 'dtdAddressImg'", ImageView.class);
    // Looked up once and cast separately, because the same view both fills the field and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.dtdAddressLayout, "field 'dtdAddressLayout' and method 'onViewClicked'");
    target.dtdAddressLayout = Utils.castView(view, R.id.dtdAddressLayout, "field 'dtdAddressLayout'", LinearLayout.class);
    dtdAddressLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dtdTimeText = Utils.findRequiredViewAsType(source, R.id.dtdTimeText, "field 'dtdTimeText'", TextView.class);
    target.dtdTimeImg = Utils.findRequiredViewAsType(source, R.id.dtdTimeImg, "field 'dtdTimeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dtdTimeLayout, "field 'dtdTimeLayout' and method 'onViewClicked'");
    target.dtdTimeLayout = Utils.castView(view, R.id.dtdTimeLayout, "field 'dtdTimeLayout'", LinearLayout.class);
    dtdTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
    target.orderPhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderPhotoRecyclerView, "field 'orderPhotoRecyclerView'", RecyclerView.class);
    target.dtdPhoneText = Utils.findRequiredViewAsType(source, R.id.dtdPhoneText, "field 'dtdPhoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dtdPhoneLayout, "field 'dtdPhoneLayout' and method 'onViewClicked'");
    target.dtdPhoneLayout = Utils.castView(view, R.id.dtdPhoneLayout, "field 'dtdPhoneLayout'", LinearLayout.class);
    dtdPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderStartBtn, "field 'orderStartBtn' and method 'onViewClicked'");
    target.orderStartBtn = Utils.castView(view, R.id.orderStartBtn, "field 'orderStartBtn'", Button.class);
    orderStartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagRecyclerView, "field 'tagRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes any later call throw at the check below.
    DoorToDoorRecoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dtdAddressText = null;
    target.dtdAddressImg = null;
    target.dtdAddressLayout = null;
    target.dtdTimeText = null;
    target.dtdTimeImg = null;
    target.dtdTimeLayout = null;
    target.textView13 = null;
    target.orderPhotoRecyclerView = null;
    target.dtdPhoneText = null;
    target.dtdPhoneLayout = null;
    target.orderStartBtn = null;
    target.tagRecyclerView = null;

    // Removing the listeners stops these views from calling back into the unbound fragment.
    dtdAddressLayoutView.setOnClickListener(null);
    dtdAddressLayoutView = null;
    dtdTimeLayoutView.setOnClickListener(null);
    dtdTimeLayoutView = null;
    dtdPhoneLayoutView.setOnClickListener(null);
    dtdPhoneLayoutView = null;
    orderStartBtnView.setOnClickListener(null);
    orderStartBtnView = null;
  }
}
