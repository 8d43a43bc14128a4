/*
 * Binds the four views of the member information screen into MemberInfoActivity's fields by layout
 * ID and clears them again on unbind. Binding must happen after the layout is set, and unbind may
 * run only once.
 */
package com.galnevan.staff.view.activity.main.household;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.NoScrollViewPager;
import com.galnevan.staff.view.custom.YtoolsBar;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  private MemberInfoActivity target;

  @UiThread
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    // Searches the whole window's view tree for the IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the ID is missing or the view has another
    // class. A layout change that breaks one of these IDs fails here.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.rc_memberinfo_tab, "field 'mTab'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_memberinfo, "field 'mViewPager'", NoScrollViewPager.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_memberinfo_add, "field 'mIvAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInfoActivity target = this.target;
    // Calling unbind again after the target was cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mIvAdd = null;
  }
}
