/*
 * Wires CenterItemHolder to its grid cell. When ButterKnife.bind runs, it finds the icon, the
 * label and the clickable cell layout by id and casts each to its declared widget type. unbind
 * clears all three fields and marks the binding spent.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;

public class HomePageCenterContentAdapter$CenterItemHolder_ViewBinding implements Unbinder {
  private HomePageCenterContentAdapter.CenterItemHolder target;

  @UiThread
  public HomePageCenterContentAdapter$CenterItemHolder_ViewBinding(HomePageCenterContentAdapter.CenterItemHolder target,
      View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", ImageView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.textTv, "field 'textTv'", TextView.class);
    target.centerItemLayout = Utils.findRequiredViewAsType(source, R.id.centerItemLayout, "field 'centerItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageCenterContentAdapter.CenterItemHolder target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.textTv = null;
    target.centerItemLayout = null;
  }
}
