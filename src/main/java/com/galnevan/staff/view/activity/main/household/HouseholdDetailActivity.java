/*
 * Shows one household's figures for the current month and lets staff edit its plate code, IC card
 * code, evaluation items and remarks. Staff can also give a red packet, points or a lucky bag,
 * handle appeals, and open the house-info, member and other-member pages. The ListBean from the
 * intent supplies the ids. Every service call reports back to mHandler under one of three what
 * codes, and each branch hides the progress dialog and checks arg1 == 1 for success. A successful
 * commit or gift, and every onRestart, calls getDetail again, and getDetailR then overwrites the
 * edit fields with the server's values.
 */
package com.galnevan.staff.view.activity.main.household;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.api.HouseHoldService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.HouseHoldDetailEntity;
import com.galnevan.staff.bean.HouseHoldEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.view.custom.DialogOfferScore;
import com.galnevan.staff.view.custom.YtoolsBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 住户详情：显示住户的积分、红包、福袋、分类评分和各项参与率，可补充门牌/IC卡信息与评价并提交，
 * 可赠送红包/积分/福袋，处理申诉，进入户信息采集、成员信息和其他成员页面。
 * 由 bundle 中的 "houseInfo"（HouseHoldEntity.ListBean）打开。
 */
public class HouseholdDetailActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvYibi)
    TextView tvYibi;
    @BindView(R.id.tvFudai)
    TextView tvFudai;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.et_detail_code)
    EditText etDetailCode;
    @BindView(R.id.et_house_iccode)
    EditText etICCode;
    @BindView(R.id.ll_collect_house)
    LinearLayout mLlCollectHouse;
    @BindView(R.id.ll_collect_member)
    LinearLayout mLlCollectMember;
    @BindView(R.id.tvFenleiGrade)
    TextView tvFenleiGrade;
    @BindView(R.id.tvPaiming)
    TextView tvPaiming;
    @BindView(R.id.tvFenleiScore)
    TextView tvFenleiScore;
    @BindView(R.id.tvZiPingNum)
    TextView tvZiPingNum;
    @BindView(R.id.vwShow)
    View vwShow;
    @BindView(R.id.tvShensu)
    TextView tvShensu;
    @BindView(R.id.iv_get_score)
    ImageView ivGetScore;
    @BindView(R.id.iv_get_yibi)
    ImageView ivGetYibi;
    @BindView(R.id.iv_get_fudai)
    ImageView ivGetFudai;
    @BindView(R.id.tvFenLeiZhunQue)
    TextView tvFenLeiZhunQue;
    @BindView(R.id.tvZipinfen)
    TextView tvZipinfen;
    @BindView(R.id.tvHuishou)
    TextView tvHuishou;
    @BindView(R.id.tvDati)
    TextView tvDati;
    @BindView(R.id.tvGame)
    TextView tvGame;
    @BindView(R.id.tvXunjianDafen)
    TextView tvXunjianDafen;
    @BindView(R.id.tvZhuhuRule)
    TextView tvZhuhuRule;
    @BindView(R.id.tvFadai)
    TextView tvFadai;
    @BindView(R.id.cbzhunque)
    CheckBox cbzhunque;
    @BindView(R.id.cbguifan)
    CheckBox cbguifan;
    @BindView(R.id.cbxinyu)
    CheckBox cbxinyu;
    @BindView(R.id.cbpinglv)
    CheckBox cbpinglv;
    @BindView(R.id.etBuchong)
    EditText etBuchong;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    /**
     * These what codes route each service reply to its branch in mHandler; each request is handed
     * the matching code.
     */
    private final int TAGDETAIL = 1;//住户详情
    private final int TAGCOMMIT = 2;//提交住户信息
    private final int TAGOFFER = 3;//赠送红包、积分、福袋

    /**
     * Never null after initView, because an empty ListBean is created when the intent has no
     * usable houseInfo.
     */
    HouseHoldEntity.ListBean listBean;
    /**
     * Holds the last successful detail reply; it is set only in getDetailR.
     */
    HouseHoldDetailEntity detailEntity;
    /**
     * 统计月份（1-12，当前月）
     */
    private int month;
    /**
     * 户码，取详情返回的 detailCode，传给户信息采集
     */
    private String residentCode = "";

    /**
     * The bundle is copied whole into the intent, so it must carry houseInfo for a real household
     * to be shown; AnimationUtils.animPage is applied after the start.
     */
    public static void startHouseholdDetailActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, HouseholdDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_household_detail;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("住户详情");
        mYtoolsBar.setRightText("其他成员");
        // A missing or null houseInfo leaves listBean null, which the next check replaces; its
        // empty name, phone and address then show the 未设置 fallback.
        if (getIntent().hasExtra("houseInfo")) {
            listBean = (HouseHoldEntity.ListBean) getIntent().getSerializableExtra("houseInfo");
        }
        if (listBean == null) {
            listBean = new HouseHoldEntity.ListBean();
        }
        tvUserName.setText(getText(listBean.getCustomerName(), "未设置"));
        tvPhone.setText(getText(listBean.getCustomerMobile(), "未设置"));
        tvAddress.setText(getText(listBean.getFullName(), "未设置"));

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March reads 2 and month becomes 3; this value is sent
        // with every detail request.
        month = calendar.get(Calendar.MONTH) + 1;
        // The label is formatted from the current moment as year年month月, independent of the device
        // locale.
        tvTime.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date()));
        // The appeal marker and the appeal button start hidden and disabled until a detail reply
        // reports a pending appeal.
        vwShow.setVisibility(View.GONE);
        tvShensu.setEnabled(false);
    }

    @Override
    protected void initDate() {
        // This is the first detail load; onRestart repeats it whenever the page comes back into
        // view.
        getDetail();
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right toolbar text opens the other-members page with the resident id passed as text.
        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //其他成员
                OtherPersonActivity.startOtherPersonActivity(HouseholdDetailActivity.this, "" + listBean.getResidentId());
            }
        });
        // This is clickable only while the detail reports a pending appeal, because initView
        // disables it and getDetailR enables it only then.
        tvShensu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申诉处理
                AppealActivity.startAppealActivity(HouseholdDetailActivity.this, "" + listBean.getResidentId());
            }
        });
        // Passes the numeric id from getResidentId and residentCode; the code stays empty until a
        // detail reply has arrived.
        mLlCollectHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //户信息采集
                HouseInfoActivity.startHouseInfoActivity(HouseholdDetailActivity.this, getResidentId(), residentCode);
            }
        });
        mLlCollectMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //成员信息采集
                startActivity(new Intent(HouseholdDetailActivity.this, MemberInfoActivity.class)
                        .putExtra("residentId", "" + listBean.getResidentId()));
            }
        });
        // The three icons map to the offer types in showOfferDialog: Yibi sends 1 (red packet),
        // Score sends 2 (points), and Fudai sends 3 (lucky bag).
        ivGetYibi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOfferDialog(1);
            }
        });
        ivGetScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOfferDialog(2);
            }
        });
        ivGetFudai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOfferDialog(3);
            }
        });
        // Commit sends the trimmed field contents and the ticked evaluation captions as they are
        // at the moment of the click.
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //从申诉等页面返回时刷新
        getDetail();
    }

    /**
     * 赠送：1 红包，2 积分，3 福袋
     */
    private void showOfferDialog(int type) {
        // Gifting needs a bound user: a null or empty customerId stops here with a toast, and no
        // dialog is opened.
        if (TextUtils.isEmpty(listBean.getCustomerId())) {
            showShortToast("该住户未绑定用户，无法赠送");
            return;
        }
        // The dialog is given TAGOFFER and mHandler, so its result arrives in the TAGOFFER branch,
        // which hides the progress dialog and reloads on success.
        DialogOfferScore dialogOfferScore = new DialogOfferScore(this, TAGOFFER, type, listBean, mHandler);
        // refreshUI only shows the progress dialog; the dialog is hidden again when the TAGOFFER
        // message arrives.
        dialogOfferScore.setCallBackListener(new DialogOfferScore.IRefresh() {
            @Override
            public void refreshUI() {
                if (!loadingProgress.isShowing()) {
                    loadingProgress.show();
                }
            }
        });
        dialogOfferScore.showDialog();
    }

    private void getDetail() {
        // The dialog is shown only if it is not already visible; the reply's handler branch
        // dismisses it.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // Requests the detail for the stored month; the reply comes back as a TAGDETAIL message
        // and is handled by getDetailR.
        HouseHoldService.getHouseHoldDETAIL(this, TAGDETAIL, listBean.getCustomerId(), month,
                "" + listBean.getResidentId(), mHandler);
    }

    private void commit() {
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // Text fields are trimmed, and empty ones are sent as empty strings; the reply comes back
        // as TAGCOMMIT.
        HouseHoldService.CommitHouseHoldInfo(this, TAGCOMMIT, "" + listBean.getResidentId(),
                etDetailCode.getText().toString().trim(),
                etICCode.getText().toString().trim(),
                getEvaluation(),
                etBuchong.getText().toString().trim(),
                mHandler);
    }

    /**
     * 勾选的评价项，以“,”连接
     */
    private String getEvaluation() {
        // Ticked captions are joined in the fixed box order, with no comma at either end: ticking
        // the first and third boxes gives "caption1,caption3", and ticking none gives "".
        StringBuffer stringBuffer = new StringBuffer();
        CheckBox[] boxes = {cbzhunque, cbguifan, cbxinyu, cbpinglv};
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(",");
                }
                // The caption text itself is the value sent, and getDetailR ticks the boxes by
                // matching these same captions, so changing a caption affects both directions.
                stringBuffer.append(box.getText().toString());
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Handler() binds to the Looper of the creating thread, which is the main thread for this
     * field, so the replies can touch views directly.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGDETAIL:
                    getDetailR(msg);
                    break;
                case TAGCOMMIT:
                    if (loadingProgress.isShowing()) {
                        loadingProgress.dismiss();
                    }
                    // On success it reloads the detail, which shows the progress dialog again; on
                    // failure msg.obj is shown as text, and a null obj shows "null".
                    if (msg.arg1 == 1) {
                        showShortToast("提交成功");
                        getDetail();
                    } else {
                        showShortToast("" + msg.obj);
                    }
                    break;
                case TAGOFFER:
                    if (loadingProgress.isShowing()) {
                        loadingProgress.dismiss();
                    }
                    if (msg.arg1 == 1) {
                        showShortToast("赠送成功");
                        getDetail();
                    } else {
                        showShortToast("" + msg.obj);
                    }
                    break;
            }
        }
    };

    /**
     * Fills the page from a detail reply. A failure shows the error text, and a success with no
     * object leaves the page unchanged.
     */
    private void getDetailR(Message msg) {
        if (loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
        // The progress dialog is dismissed before any check, so it closes on every outcome.
        if (msg.arg1 != 1) {
            showShortToast("" + msg.obj);
            return;
        }
        if (msg.obj == null) {
            return;
        }
        detailEntity = (HouseHoldDetailEntity) msg.obj;
        // String concatenation shows each value as written; a null object would show as "null".
        tvScore.setText("" + detailEntity.getPoints());
        tvYibi.setText("" + detailEntity.getTotalAmounts());
        tvFudai.setText(getText(detailEntity.getFreefedNums(), "0"));
        tvFenleiGrade.setText(getText(detailEntity.getClassificationLevel(), "暂无"));
        tvPaiming.setText("" + detailEntity.getClassificationRank());
        tvFenleiScore.setText("" + detailEntity.getClassificationScore());
        tvZiPingNum.setText("" + detailEntity.getSelfCount());
        // Each rate goes through getRate: "" or null gives "0%", "85" gives "85%", and "85%" stays
        // as it is.
        tvFenLeiZhunQue.setText(getRate(detailEntity.getGarbageAccuracyRate()));
        tvZipinfen.setText(getRate(detailEntity.getSelfParticipationRate()));
        tvHuishou.setText(getRate(detailEntity.getRecycleParticipationRate()));
        tvDati.setText(getRate(detailEntity.getAnswerParticipationRate()));
        tvGame.setText(getRate(detailEntity.getGameParticipationRate()));
        tvXunjianDafen.setText(getRate(detailEntity.getInspectParticipationRate()));
        tvZhuhuRule.setText(getText(detailEntity.getPublicityInteraction(), "暂无"));
        tvFadai.setText(detailEntity.isSendBagStatus() ? "已发放" : "未发放");

        //申诉
        vwShow.setVisibility(detailEntity.isAppealStatus() ? View.VISIBLE : View.GONE);
        // The button is enabled and the marker is visible exactly when an appeal is pending, which
        // matches the click handler set in initListeter.
        tvShensu.setEnabled(detailEntity.isAppealStatus());
        tvShensu.setText(detailEntity.isAppealStatus() ? "有申诉待处理" : "暂无申诉");

        //居住状态 0原始 1初始 2审核通过 3完成
        String state = detailEntity.getResidentQuartersState();
        // Any other value, including null or "0", shows the state0 image.
        if ("1".equals(state)) {
            ivState.setImageResource(R.drawable.staff_household_state1);
        } else if ("2".equals(state)) {
            ivState.setImageResource(R.drawable.staff_household_state2);
        } else if ("3".equals(state)) {
            ivState.setImageResource(R.drawable.staff_household_state3);
        } else {
            ivState.setImageResource(R.drawable.staff_household_state0);
        }

        // These writes replace whatever the user typed, so a refresh after a commit, a gift or
        // onRestart discards unsent edits.
        etDetailCode.setText(getText(detailEntity.getDetailCode(), ""));
        etICCode.setText(getText(detailEntity.getIcCode(), ""));
        etBuchong.setText(getText(detailEntity.getRemarks(), ""));
        // Kept for the house-info page; an empty or null detailCode leaves it as "".
        residentCode = getText(detailEntity.getDetailCode(), "");

        // A box is ticked when its caption appears anywhere in the stored text, so a caption that
        // sits inside a longer item also matches; a null evaluation unticks every box.
        String evaluation = detailEntity.getEvaluation() == null ? "" : detailEntity.getEvaluation();
        CheckBox[] boxes = {cbzhunque, cbguifan, cbxinyu, cbpinglv};
        for (CheckBox box : boxes) {
            box.setChecked(evaluation.contains(box.getText().toString()));
        }
    }

    /**
     * 住房id（数字）
     */
    private long getResidentId() {
        // Text that is not a whole number, such as "" or "null", gives 0 instead of throwing.
        try {
            return Long.parseLong("" + listBean.getResidentId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A null or empty s gives the fallback; any other value is returned unchanged.
     */
    private String getText(String s, String empty) {
        return TextUtils.isEmpty(s) ? empty : s;
    }

    private String getRate(String s) {
        if (TextUtils.isEmpty(s)) {
            return "0%";
        }
        // A percent sign is appended only when it is not already there.
        return s.endsWith("%") ? s : s + "%";
    }
}
