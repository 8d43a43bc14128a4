/*
 * Connects OrderDetailActivity's annotated fields to the views in its layout and sends taps on the
 * three images to onViewClicked. The constructor looks up each view by id under a root view, casts
 * it to the field's type and stores it on the activity. unbind later clears those fields and
 * removes the three click listeners. A binding can be unbound only once, because a second call
 * finds target null and throws.
 */
package com.galnevan.staff.view.activity.mine.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YListView;
import com.galnevan.staff.view.custom.YtoolsBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which is how a repeat unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View img1Click;
  private View img2Click;
  private View img3Click;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // is set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mYListView = Utils.findRequiredViewAsType(source, R.id.mYListView, "field 'mYListView'", YListView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvTimeReq = Utils.findRequiredViewAsType(source, R.id.tvTimeReq, "field 'tvTimeReq'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llMingxi = Utils.findRequiredViewAsType(source, R.id.llMingxi, "field 'llMingxi'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.llTimeReq = Utils.findRequiredViewAsType(source, R.id.llTimeReq, "field 'llTimeReq'", LinearLayout.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.rlImageView = Utils.findRequiredViewAsType(source, R.id.rlImageView, "field 'rlImageView'", HorizontalScrollView.class);
    target.llYuyueTime = Utils.findRequiredViewAsType(source, R.id.llYuyueTime, "field 'llYuyueTime'", LinearLayout.class);
    target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tvYuyueTime, "field 'tvYuyueTime'", TextView.class);
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
    target.tvYibi = Utils.findRequiredViewAsType(source, R.id.tvYibi, "field 'tvYibi'", TextView.class);
    // Each image field takes two steps, a lookup and then a cast, because the same view also gets
    // a click listener and is saved in img1Click.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1Click = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so one tap opens one viewer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.llGoodsInfo, "field 'llGoodsInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    img3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Throwing here keeps a second unbind from running over fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps marks this binding as used even if a later step
    // fails.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mYtoolsBar = null;
    target.mYListView = null;
    target.tvOrderState = null;
    target.tvInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvTimeReq = null;
    target.tvTime = null;
    target.llMingxi = null;
    target.llTime = null;
    target.llTimeReq = null;
    target.tvGoodsInfo = null;
    target.rlImageView = null;
    target.llYuyueTime = null;
    target.tvYuyueTime = null;
    target.tv_cash = null;
    target.tvYibi = null;
    target.img1 = null;
    target.llGoodsInfo = null;
    target.img2 = null;
    target.img3 = null;
    target.rlContent = null;
    target.btnCommit = null;

    // Removes each listener, which holds a reference to target, then drops the saved view.
    img1Click.setOnClickListener(null);
    img1Click = null;
    img2Click.setOnClickListener(null);
    img2Click = null;
    img3Click.setOnClickListener(null);
    img3Click = null;
  }
}
