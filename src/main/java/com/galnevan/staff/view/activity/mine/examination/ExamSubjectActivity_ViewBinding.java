/*
 * Binds the four view fields of ExamSubjectActivity by id and clears them again. Each lookup uses
 * findRequiredViewAsType and passes the field name for its error text. Unbind drops its own
 * reference to the activity first and then nulls every field.
 */
package com.galnevan.staff.view.activity.mine.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.ExamCountDownTimeView;
import com.galnevan.staff.view.custom.ExamCustomView;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ExamSubjectActivity_ViewBinding implements Unbinder {
  private ExamSubjectActivity target;

  @UiThread
  public ExamSubjectActivity_ViewBinding(ExamSubjectActivity target) {
    // Views are looked up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamSubjectActivity_ViewBinding(ExamSubjectActivity target, View source) {
    this.target = target;

    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tvSub, "field 'tvSub'", TextView.class);
    target.mExamCountDownTimeView = Utils.findRequiredViewAsType(source, R.id.mExamCountDownTimeView, "field 'mExamCountDownTimeView'", ExamCountDownTimeView.class);
    target.mExamCustomView = Utils.findRequiredViewAsType(source, R.id.mExamCustomView, "field 'mExamCustomView'", ExamCustomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSubjectActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.tvSub = null;
    target.mExamCountDownTimeView = null;
    target.mExamCustomView = null;
  }
}
