/*
 * Connects TagManageActivity's three view fields to their layout views through Butter Knife's
 * Unbinder. unbind sets them back to null.
 */
package com.galnevan.staff.view.activity.main.household;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class TagManageActivity_ViewBinding implements Unbinder {
  private TagManageActivity target;

  @UiThread
  public TagManageActivity_ViewBinding(TagManageActivity target) {
    // Looks the views up in the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagManageActivity_ViewBinding(TagManageActivity target, View source) {
    this.target = target;

    // The findRequiredViewAsType calls fail if an id is missing from the layout or the view has
    // the wrong type.
    target.mRvManage = Utils.findRequiredViewAsType(source, R.id.rv_managetag, "field 'mRvManage'", RecyclerView.class);
    target.mBtnAddTag = Utils.findRequiredViewAsType(source, R.id.btn_tag_add, "field 'mBtnAddTag'", Button.class);
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagManageActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvManage = null;
    target.mBtnAddTag = null;
    target.mYtoolsBar = null;
  }
}
