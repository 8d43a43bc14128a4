/*
 * Binds OrderDateSelectDialog to its layout. The cancel and OK buttons and the two tab views are
 * found under the root view, stored in the dialog's fields and wired to its onViewClicked.
 * onViewClicked switches on the view id, so one method serves all four clickable views. The
 * RecyclerView is stored without a listener. The four clickable views are also kept here so unbind
 * can detach their listeners before clearing the fields, and unbind may run only once per binding
 * object.
 */
package com.galnevan.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;

public class OrderDateSelectDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private OrderDateSelectDialog target;

  private View btnCancelView;

  private View btnOkView;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View orderDateView;

  private View orderTimeView;

  @UiThread
  public OrderDateSelectDialog_ViewBinding(OrderDateSelectDialog target) {
    // Searches the dialog window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDateSelectDialog_ViewBinding(final OrderDateSelectDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, and the quoted text names the field and method.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderDate, "field 'orderDate' and method 'onViewClicked'");
    target.orderDate = Utils.castView(view, R.id.orderDate, "field 'orderDate'", TextView.class);
    orderDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderTime, "field 'orderTime' and method 'onViewClicked'");
    target.orderTime = Utils.castView(view, R.id.orderTime, "field 'orderTime'", TextView.class);
    orderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found after the clickable views and given no listener here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDateSelectDialog target = this.target;
    // Fails on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnOk = null;
    target.orderDate = null;
    target.orderTime = null;
    target.recyclerView = null;

    // Detaching the listeners ends callbacks into the unbound dialog, whose view fields are now
    // null.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    orderDateView.setOnClickListener(null);
    orderDateView = null;
    orderTimeView.setOnClickListener(null);
    orderTimeView = null;
  }
}
