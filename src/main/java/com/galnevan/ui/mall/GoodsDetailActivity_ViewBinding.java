/*
 * Connects the activity's view fields and its shared click handler to views looked up by id in a
 * source view, and releases them again. The constructor fills each field, and four clickable views
 * also get a listener that forwards to onViewClicked. unbind nulls every field, detaches those
 * listeners and marks the binding cleared, so it can run only once.
 */
package com.galnevan.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.ui.views.AutoRefreshLayout;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private GoodsDetailActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners after the target fields are
   * nulled.
   */
  private View csImgView;
  private View cartImgView;
  private View addCartBtnView;
  private View buyBtnView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Looks up views in the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing from the layout or the view has a different
    // type, rather than leaving the field null.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", AutoRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.csImg, "field 'csImg' and method 'onViewClicked'");
    target.csImg = Utils.castView(view, R.id.csImg, "field 'csImg'", ImageView.class);
    csImgView = view;
    // Debounced listener, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartImg, "field 'cartImg' and method 'onViewClicked'");
    target.cartImg = Utils.castView(view, R.id.cartImg, "field 'cartImg'", ImageView.class);
    cartImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addCartBtn, "field 'addCartBtn' and method 'onViewClicked'");
    target.addCartBtn = Utils.castView(view, R.id.addCartBtn, "field 'addCartBtn'", Button.class);
    addCartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyBtn, "field 'buyBtn' and method 'onViewClicked'");
    target.buyBtn = Utils.castView(view, R.id.buyBtn, "field 'buyBtn'", Button.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout id goodsIm fills the field goodsImg.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsIm, "field 'goodsImg'", ImageView.class);
    target.goodsNameText = Utils.findRequiredViewAsType(source, R.id.goodsNameText, "field 'goodsNameText'", TextView.class);
    target.goodsIntegralText = Utils.findRequiredViewAsType(source, R.id.goodsIntegralText, "field 'goodsIntegralText'", TextView.class);
    target.goodsOPriceText = Utils.findRequiredViewAsType(source, R.id.goodsOPriceText, "field 'goodsOPriceText'", TextView.class);
    target.freightText = Utils.findRequiredViewAsType(source, R.id.freightText, "field 'freightText'", TextView.class);
    target.leftGoodsText = Utils.findRequiredViewAsType(source, R.id.leftGoodsText, "field 'leftGoodsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Calling unbind twice fails fast here instead of touching the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.csImg = null;
    target.cartImg = null;
    target.addCartBtn = null;
    target.buyBtn = null;
    target.goodsImg = null;
    target.goodsNameText = null;
    target.goodsIntegralText = null;
    target.goodsOPriceText = null;
    target.freightText = null;
    target.leftGoodsText = null;

    // Clearing listeners drops the anonymous classes that capture target, so the views no longer
    // reach the activity.
    csImgView.setOnClickListener(null);
    csImgView = null;
    cartImgView.setOnClickListener(null);
    cartImgView = null;
    addCartBtnView.setOnClickListener(null);
    addCartBtnView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
  }
}
