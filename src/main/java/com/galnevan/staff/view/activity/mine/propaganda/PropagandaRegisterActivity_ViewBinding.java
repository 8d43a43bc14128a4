/*
 * Binds the activity's annotated fields to views found under a source view, and sends the clicks
 * of six views to onViewClicked. The one-argument constructor uses the window's decor view as that
 * source. Each clickable view is also kept in a field of its own, so that unbind can remove its
 * listener. unbind also nulls every bound field and works only once for each instance.
 */
package com.galnevan.staff.view.activity.mine.propaganda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.PictureView;
import com.galnevan.staff.view.custom.YtoolsBar;

public class PropagandaRegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null marks the binding as already
   * cleared.
   */
  private PropagandaRegisterActivity target;

  /**
   * Each of these six fields keeps one clickable view so unbind can clear its listener: this one
   * holds img_left, and the others hold ivNameClear, the three thumbnails and btnCommit.
   */
  private View view2131231369;

  private View view2131231429;

  private View view2131231419;

  private View view2131231420;

  private View view2131231421;

  private View view2131230846;

  @UiThread
  public PropagandaRegisterActivity_ViewBinding(PropagandaRegisterActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropagandaRegisterActivity_ViewBinding(final PropagandaRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not found or the view has the wrong type; the
    // description string names the field in that error.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.etNameRight = Utils.findRequiredViewAsType(source, R.id.etNameRight, "field 'etNameRight'", EditText.class);
    // The view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.ivNameClear, "field 'ivNameClear' and method 'onViewClicked'");
    target.ivNameClear = Utils.castView(view, R.id.ivNameClear, "field 'ivNameClear'", ImageView.class);
    view2131231429 = view;
    // The debouncing listener drops a second tap that comes in right after the first, so
    // onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneRight = Utils.findRequiredViewAsType(source, R.id.etPhoneRight, "field 'etPhoneRight'", EditText.class);
    // The phone and address clear icons are only bound as fields and get no click listener here.
    target.ivPhoneClear = Utils.findRequiredViewAsType(source, R.id.ivPhoneClear, "field 'ivPhoneClear'", ImageView.class);
    target.etAddressRight = Utils.findRequiredViewAsType(source, R.id.etAddressRight, "field 'etAddressRight'", EditText.class);
    target.ivAddressClear = Utils.findRequiredViewAsType(source, R.id.ivAddressClear, "field 'ivAddressClear'", ImageView.class);
    target.tvPropagandaTitle = Utils.findRequiredViewAsType(source, R.id.tvPropagandaTitle, "field 'tvPropagandaTitle'", TextView.class);
    target.etPropagandaDetails = Utils.findRequiredViewAsType(source, R.id.etPropagandaDetails, "field 'etPropagandaDetails'", EditText.class);
    target.tvPropagandaDetails = Utils.findRequiredViewAsType(source, R.id.tvPropagandaDetails, "field 'tvPropagandaDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivImgShow01, "field 'ivImgShow01' and method 'onViewClicked'");
    target.ivImgShow01 = Utils.castView(view, R.id.ivImgShow01, "field 'ivImgShow01'", ImageView.class);
    view2131231419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImgShow02, "field 'ivImgShow02' and method 'onViewClicked'");
    target.ivImgShow02 = Utils.castView(view, R.id.ivImgShow02, "field 'ivImgShow02'", ImageView.class);
    view2131231420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImgShow03, "field 'ivImgShow03' and method 'onViewClicked'");
    target.ivImgShow03 = Utils.castView(view, R.id.ivImgShow03, "field 'ivImgShow03'", ImageView.class);
    view2131231421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPictureView = Utils.findRequiredViewAsType(source, R.id.mPictureView, "field 'mPictureView'", PictureView.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_left gets only a click listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view2131231369 = view;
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
    PropagandaRegisterActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mYtoolsBar = null;
    target.etNameRight = null;
    target.ivNameClear = null;
    target.etPhoneRight = null;
    target.ivPhoneClear = null;
    target.etAddressRight = null;
    target.ivAddressClear = null;
    target.tvPropagandaTitle = null;
    target.etPropagandaDetails = null;
    target.tvPropagandaDetails = null;
    target.ivImgShow01 = null;
    target.ivImgShow02 = null;
    target.ivImgShow03 = null;
    target.mPictureView = null;
    target.btnCommit = null;

    // Removing each listener drops the views' references back to the activity through the
    // listeners.
    view2131231429.setOnClickListener(null);
    view2131231429 = null;
    view2131231419.setOnClickListener(null);
    view2131231419 = null;
    view2131231420.setOnClickListener(null);
    view2131231420 = null;
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131231369.setOnClickListener(null);
    view2131231369 = null;
  }
}
