/*
 * Binds the five views of GiftDetailActivity: the title bar, the three text fields and the commit
 * button. Each one is looked up by id in the source view tree and cast to its field type. unbind
 * clears the same five fields. The one-argument constructor searches the window's decor view, so
 * the layout has to be in place before binding.
 */
package com.galnevan.staff.view.activity.mine.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  private GiftDetailActivity target;

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvYibi = Utils.findRequiredViewAsType(source, R.id.tvYibi, "field 'tvYibi'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDetailActivity target = this.target;
    // A cleared binding has a null target, so calling unbind a second time throws rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.tvName = null;
    target.tvYibi = null;
    target.tvUser = null;
    target.btnCommit = null;
  }
}
