/*
 * Binds the household detail screen's views to the fields of a HouseholdDetailActivity and later
 * clears them. The two-argument constructor looks up each view by its layout ID inside a root view
 * and assigns it to the matching activity field, so the layout must contain every listed ID.
 * unbind nulls those same fields so the activity no longer holds the views, and it may run only
 * once per binding.
 */
package com.galnevan.staff.view.activity.main.household;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevan.R;
import com.galnevan.staff.view.custom.YtoolsBar;

/**
 * Holds the activity between binding and unbinding. The field is set to null in unbind, which is
 * how a second unbind call is detected.
 */
public class HouseholdDetailActivity_ViewBinding implements Unbinder {
  private HouseholdDetailActivity target;

  @UiThread
  public HouseholdDetailActivity_ViewBinding(HouseholdDetailActivity target) {
    // Uses the window's decor view as the search root, so any view anywhere in the activity's
    // window can be found. This constructor is usable only once the activity has a window and its
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseholdDetailActivity_ViewBinding(HouseholdDetailActivity target, View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's required-view helper. It fails with an exception
    // naming the quoted field when the ID is absent or the view is of another class, so a layout
    // change that drops or retypes one of these views breaks binding here rather than later.
    target.mYtoolsBar = Utils.findRequiredViewAsType(source, R.id.mYtoolsBar, "field 'mYtoolsBar'", YtoolsBar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvYibi = Utils.findRequiredViewAsType(source, R.id.tvYibi, "field 'tvYibi'", TextView.class);
    target.tvFudai = Utils.findRequiredViewAsType(source, R.id.tvFudai, "field 'tvFudai'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The field names here do not always match the resource IDs, for example etDetailCode comes
    // from et_detail_code. Renaming either side means editing the matching line.
    target.etDetailCode = Utils.findRequiredViewAsType(source, R.id.et_detail_code, "field 'etDetailCode'", EditText.class);
    target.etICCode = Utils.findRequiredViewAsType(source, R.id.et_house_iccode, "field 'etICCode'", EditText.class);
    target.mLlCollectHouse = Utils.findRequiredViewAsType(source, R.id.ll_collect_house, "field 'mLlCollectHouse'", LinearLayout.class);
    target.mLlCollectMember = Utils.findRequiredViewAsType(source, R.id.ll_collect_member, "field 'mLlCollectMember'", LinearLayout.class);
    target.tvFenleiGrade = Utils.findRequiredViewAsType(source, R.id.tvFenleiGrade, "field 'tvFenleiGrade'", TextView.class);
    target.tvPaiming = Utils.findRequiredViewAsType(source, R.id.tvPaiming, "field 'tvPaiming'", TextView.class);
    target.tvFenleiScore = Utils.findRequiredViewAsType(source, R.id.tvFenleiScore, "field 'tvFenleiScore'", TextView.class);
    target.tvZiPingNum = Utils.findRequiredViewAsType(source, R.id.tvZiPingNum, "field 'tvZiPingNum'", TextView.class);
    // vwShow is looked up without a type check and is kept as a plain View. Any view class at this
    // ID will bind.
    target.vwShow = Utils.findRequiredView(source, R.id.vwShow, "field 'vwShow'");
    target.tvShensu = Utils.findRequiredViewAsType(source, R.id.tvShensu, "field 'tvShensu'", TextView.class);
    // The three image views bound here and on the next two lines use snake_case IDs, unlike most
    // of the IDs above.
    target.ivGetScore = Utils.findRequiredViewAsType(source, R.id.iv_get_score, "field 'ivGetScore'", ImageView.class);
    target.ivGetYibi = Utils.findRequiredViewAsType(source, R.id.iv_get_yibi, "field 'ivGetYibi'", ImageView.class);
    target.ivGetFudai = Utils.findRequiredViewAsType(source, R.id.iv_get_fudai, "field 'ivGetFudai'", ImageView.class);
    target.tvFenLeiZhunQue = Utils.findRequiredViewAsType(source, R.id.tvFenLeiZhunQue, "field 'tvFenLeiZhunQue'", TextView.class);
    target.tvZipinfen = Utils.findRequiredViewAsType(source, R.id.tvZipinfen, "field 'tvZipinfen'", TextView.class);
    target.tvHuishou = Utils.findRequiredViewAsType(source, R.id.tvHuishou, "field 'tvHuishou'", TextView.class);
    target.tvDati = Utils.findRequiredViewAsType(source, R.id.tvDati, "field 'tvDati'", TextView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tvGame, "field 'tvGame'", TextView.class);
    target.tvXunjianDafen = Utils.findRequiredViewAsType(source, R.id.tvXunjianDafen, "field 'tvXunjianDafen'", TextView.class);
    target.tvZhuhuRule = Utils.findRequiredViewAsType(source, R.id.tvZhuhuRule, "field 'tvZhuhuRule'", TextView.class);
    target.tvFadai = Utils.findRequiredViewAsType(source, R.id.tvFadai, "field 'tvFadai'", TextView.class);
    // The four checkboxes bound here and below, together with etBuchong and btnCommit, are the
    // last group of lookups. Any new field should be added both here and in unbind.
    target.cbzhunque = Utils.findRequiredViewAsType(source, R.id.cbzhunque, "field 'cbzhunque'", CheckBox.class);
    target.cbguifan = Utils.findRequiredViewAsType(source, R.id.cbguifan, "field 'cbguifan'", CheckBox.class);
    target.cbxinyu = Utils.findRequiredViewAsType(source, R.id.cbxinyu, "field 'cbxinyu'", CheckBox.class);
    target.cbpinglv = Utils.findRequiredViewAsType(source, R.id.cbpinglv, "field 'cbpinglv'", CheckBox.class);
    target.etBuchong = Utils.findRequiredViewAsType(source, R.id.etBuchong, "field 'etBuchong'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy of the target so the field can be cleared before the views are released.
    HouseholdDetailActivity target = this.target;
    // A second call, or a call after the binding was cleared, fails fast with an exception instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means that after this line the binding holds nothing, even if a
    // later assignment fails.
    this.target = null;

    // Each field set in the constructor is set back to null in the same order. A field that is
    // bound but not cleared here would keep its view alive after unbind.
    target.mYtoolsBar = null;
    target.tvAddress = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.ivState = null;
    target.tvScore = null;
    target.tvYibi = null;
    target.tvFudai = null;
    target.tvTime = null;
    target.etDetailCode = null;
    target.etICCode = null;
    target.mLlCollectHouse = null;
    target.mLlCollectMember = null;
    target.tvFenleiGrade = null;
    target.tvPaiming = null;
    target.tvFenleiScore = null;
    target.tvZiPingNum = null;
    target.vwShow = null;
    target.tvShensu = null;
    target.ivGetScore = null;
    target.ivGetYibi = null;
    target.ivGetFudai = null;
    target.tvFenLeiZhunQue = null;
    target.tvZipinfen = null;
    target.tvHuishou = null;
    target.tvDati = null;
    target.tvGame = null;
    target.tvXunjianDafen = null;
    target.tvZhuhuRule = null;
    target.tvFadai = null;
    target.cbzhunque = null;
    target.cbguifan = null;
    target.cbxinyu = null;
    target.cbpinglv = null;
    target.etBuchong = null;
    target.btnCommit = null;
  }
}
