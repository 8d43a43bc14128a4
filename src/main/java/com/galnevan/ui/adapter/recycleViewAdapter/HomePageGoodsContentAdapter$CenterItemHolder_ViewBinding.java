/*
 * Connects the goods card holder to its view. On ButterKnife.bind, it looks up the image, name and
 * points views by id and fails with an error naming the field when a view is absent or of another
 * type. unbind clears all three.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;

public class HomePageGoodsContentAdapter$CenterItemHolder_ViewBinding implements Unbinder {
  private HomePageGoodsContentAdapter.CenterItemHolder target;

  @UiThread
  public HomePageGoodsContentAdapter$CenterItemHolder_ViewBinding(HomePageGoodsContentAdapter.CenterItemHolder target,
      View source) {
    this.target = target;

    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goodsIv, "field 'goodsIv'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goodsNameTv, "field 'goodsNameTv'", TextView.class);
    target.goodsIntegral = Utils.findRequiredViewAsType(source, R.id.goodsIntegral, "field 'goodsIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageGoodsContentAdapter.CenterItemHolder target = this.target;
    // Calling unbind again throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsIv = null;
    target.goodsNameTv = null;
    target.goodsIntegral = null;
  }
}
