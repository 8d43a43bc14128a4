/*
 * Looks up PersonInfoActivity's toolbar, avatar, sex row, birthday row and commit button by id,
 * and routes clicks on the last four to onViewClicked. Each clickable view is also kept in its own
 * field so that unbind can detach the same listener later. unbind nulls the activity's fields and
 * can run only once.
 */
package com.galnevan.staff.view.activity.mine.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.CircleImageView;
import com.galnevan.staff.view.custom.RowView;
import com.galnevan.staff.view.custom.YtoolsBar;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * References to the clickable views, used here only by unbind.
   */
  private View imgPictureView;

  private View rvSexView;

  private View rvBirthView;

  private View btnCommitView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    // The view is fetched once as a plain View, cast into the typed field, remembered and given
    // the listener; the next three views follow the same steps.
    view = Utils.findRequiredView(source, R.id.img_Picture, "field 'img_Picture' and method 'onViewClicked'");
    target.img_Picture = Utils.castView(view, R.id.img_Picture, "field 'img_Picture'", CircleImageView.class);
    imgPictureView = view;
    // DebouncingOnClickListener drops a quick second click, so a double tap reaches onViewClicked
    // once; on commit that avoids sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rvSex, "field 'rvSex' and method 'onViewClicked'");
    target.rvSex = Utils.castView(view, R.id.rvSex, "field 'rvSex'", RowView.class);
    rvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rvBirth, "field 'rvBirth' and method 'onViewClicked'");
    target.rvBirth = Utils.castView(view, R.id.rvBirth, "field 'rvBirth'", RowView.class);
    rvBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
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
    PersonInfoActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYtoolsBar = null;
    target.img_Picture = null;
    target.rvSex = null;
    target.rvBirth = null;
    target.btnCommit = null;

    // Removing the listeners drops the references to the activity that the listeners hold through
    // the final target.
    imgPictureView.setOnClickListener(null);
    imgPictureView = null;
    rvSexView.setOnClickListener(null);
    rvSexView = null;
    rvBirthView.setOnClickListener(null);
    rvBirthView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
