/*
 * Connects ClassificationScoreDayRecordActivity to its layout. It looks up the four annotated
 * views in a root view and assigns them to the activity's fields. It also routes img_left clicks
 * to onViewClicked through a debouncing listener. unbind later clears those fields and detaches
 * the listener.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ClassificationScoreDayRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private ClassificationScoreDayRecordActivity target;

  /**
   * Keeps the img_left view so unbind can remove the click listener it set.
   */
  private View view7f080289;

  @UiThread
  public ClassificationScoreDayRecordActivity_ViewBinding(ClassificationScoreDayRecordActivity target) {
    // With no root given, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationScoreDayRecordActivity_ViewBinding(final ClassificationScoreDayRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.tvShowTimes = Utils.findRequiredViewAsType(source, R.id.tvShowTimes, "field 'tvShowTimes'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view7f080289 = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationScoreDayRecordActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first lets later calls hit the guard above even while the
    // fields are being cleared.
    this.target = null;

    target.mYtoolsBar = null;
    target.tvShowTimes = null;
    target.tvDate = null;
    target.mRecyclerView = null;

    view7f080289.setOnClickListener(null);
    view7f080289 = null;
  }
}
