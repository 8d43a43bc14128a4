/*
 * Sets ScanTwoCodeExchangeActivity's title bar, goods name, image, order code, user name, account
 * and confirm-button fields from views found by id, and clears them on unbind.
 */
package com.galnevan.staff.view.activity.mine.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ScanTwoCodeExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have been cleared.
   */
  private ScanTwoCodeExchangeActivity target;

  @UiThread
  public ScanTwoCodeExchangeActivity_ViewBinding(ScanTwoCodeExchangeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanTwoCodeExchangeActivity_ViewBinding(ScanTwoCodeExchangeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected class; the quoted
    // text names the field in the error.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.ivGoodsImg, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsOrderCode = Utils.findRequiredViewAsType(source, R.id.tvGoodsOrderCode, "field 'tvGoodsOrderCode'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.tvUserAccount, "field 'tvUserAccount'", TextView.class);
    target.btnAffirm = Utils.findRequiredViewAsType(source, R.id.btnAffirm, "field 'btnAffirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanTwoCodeExchangeActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.tvGoodsName = null;
    target.ivGoodsImg = null;
    target.tvGoodsOrderCode = null;
    target.tvUserName = null;
    target.tvUserAccount = null;
    target.btnAffirm = null;
  }
}
