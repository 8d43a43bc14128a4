/*
 * Shows one task order that the user can claim. onCreate requires a TaskOrderAppListResult in the
 * Intent and uses only its id, together with the "types" extra, to request fresh detail; setView
 * fills the views only after that request succeeds. The commit button sends a receive request. On
 * success it posts RefreshReListEvent and closes the screen. On a refusal it sends a logged-out
 * user to LoginActivity, or, for task type 2, offers a dialog that leads to the quiz flow in
 * getQuestion. The task type used for that choice is the one recorded by the latest setView.
 */
package com.galnevan.ui.redEnvelopes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.DefaultObserverImp;
import com.galnevan.api.MessageApi;
import com.galnevan.api.TaskOrderApi;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.result.TaskOrderAppListResult;
import com.galnevan.api.vo.QuestionInfo;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.util.DateUtil;
import com.galnevan.common.util.DialogUtil;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.event.RefreshReListEvent;
import com.galnevan.ui.fuli.GainIntegralActivity;
import com.galnevan.ui.fuli.LuckyBagActivity;
import com.galnevan.ui.login.LoginActivity;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

public class DistributionReActivity extends BaseActivity {

    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.addTv)
    TextView addTv;
    @BindView(R.id.distributionRePrice)
    TextView distributionRePrice;
    @BindView(R.id.distributionReType)
    TextView distributionReType;
    @BindView(R.id.distributionReSrc)
    TextView distributionReSrc;
    @BindView(R.id.distributionReContent)
    TextView distributionReContent;
    @BindView(R.id.distributionReTime)
    TextView distributionReTime;
    @BindView(R.id.llt_distributionReTimeslot)
    LinearLayout llt_distributionReTimeslot;
    @BindView(R.id.distributionReTimeslot)
    TextView distributionReTimeslot;
    @BindView(R.id.distributionReCount)
    TextView distributionReCount;
    @BindView(R.id.reCommitBtn)
    Button reCommitBtn;

    /**
     * Sent unchanged as the second argument of taskOrderTaskDetail.
     */
    private String types;
    /**
     * Holds the Intent's order until the detail response replaces it; its id is used both to fetch
     * detail and to receive the task.
     */
    private TaskOrderAppListResult orderResult;
    /**
     * Shared by both dialogs built in this class. Each click listener reads this field, and it is
     * assigned before show(), so it is set by the time a button is tapped.
     */
    private Dialog gainIntegralDialog;

    /**
     * Stays -1 until setView copies the fetched task type, so a refused claim before the detail
     * response arrives shows no dialog.
     */
    private int m_taskType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_distribution);
        types = getIntent().getStringExtra("types");
        orderResult = (TaskOrderAppListResult) getIntent().getSerializableExtra("result");
        // Without an order there is no id to query or claim, so the screen closes immediately.
        if (orderResult == null) {
            finish();
            return;
        }
        // Nothing is drawn from the passed order; the views keep their layout defaults until
        // getDetail succeeds.
        getDetail();
    }

    @OnClick(R.id.reCommitBtn)
    public void onViewClicked() {
        // Dismissed again in onNext and onError, after their isFinishing checks.
        showLoadingDialog();
        TaskOrderApi.get().taskOrderReceiveTask(orderResult.id).subscribe(new DefaultObserverImp<RequestResult<String>>() {
            @Override
            public void onNext(RequestResult<String> o) {

                if (isFinishing()) {
                    return;
                }

                dismissLoadingDialog();
                // checkResultByCode(true) decides success, and the claim is treated as done only
                // in that case.
                if (o.checkResultByCode(true)) {

                    ShowUtil.showToast("领取成功");
                    // Tells EventBus subscribers to reload their order lists before this screen
                    // closes.
                    EventBus.getDefault().post(new RefreshReListEvent());
                    finish();

                } else {
                    // Refusals branch on login state. A logged-out user is sent to log in; a
                    // logged-in user is offered the quiz dialog only when the task type is 2, and
                    // nothing more is shown here for other types.
                    if (Session.get().isLogin()) {
                        if (m_taskType == 2) {
                            // The dialog text is the server's refusal message; confirm starts
                            // getQuestion, and cancel only dismisses.
                            gainIntegralDialog = DialogUtil.getPopupConfirmDialog2(mContext, o.message, "答题赚分", "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.btnCancel:
                                            gainIntegralDialog.dismiss();
                                            break;
                                        case R.id.btnConfirm:
                                            getQuestion();
                                            gainIntegralDialog.dismiss();
                                            break;
                                    }
                                }
                            });
                            gainIntegralDialog.show();
                        }

                    } else {
                        showCustomToast("未登录，请登录后再试");
                        startActivity(LoginActivity.class);
                    }

                }

            }

            @Override
            public void onError(Throwable e) {
                if (isFinishing()) {
                    return;
                }

                dismissLoadingDialog();
                super.onErrorToast(e, "领取失败");
            }
        });

    }

    private void getDetail() {
        TaskOrderApi.get().taskOrderTaskDetail(orderResult.id, types).subscribe(new DefaultObserverImp<RequestResult<TaskOrderAppListResult>>() {
            @Override
            public void onNext(RequestResult<TaskOrderAppListResult> taskOrderAppListResultRequestResult) {
                if (isFinishing()) {
                    return;
                }

                // Only a response accepted by checkResultData(false) replaces orderResult and
                // fills the views.
                if (taskOrderAppListResultRequestResult.checkResultData(false)) {
                    DistributionReActivity.this.orderResult = taskOrderAppListResultRequestResult.data;
                    setView();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isFinishing()) {
                    return;
                }

                super.onErrorToast(e, "获取详情失败");
            }
        });
    }

    private void setView() {
        // Recorded for onViewClicked, which chooses the refusal dialog by this value.
        m_taskType = orderResult.taskType;
        distributionRePrice.setText(orderResult.getRewardByWay());
        distributionReSrc.setText(orderResult.getSourceString());
        distributionReContent.setText(orderResult.getOrderName());
        distributionReType.setText(TaskOrderApi.getReTypeName(orderResult.taskType));
        String beginTime = orderResult.beginTime;
        String finishTime = orderResult.finishTime;
        // DateUtil reformats each time between the two patterns; on a parse failure, any value not
        // yet converted keeps its raw string.
        try {
            beginTime = DateUtil.timeConvertForAnotherType("yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm:ss", orderResult.beginTime);
            finishTime = DateUtil.timeConvertForAnotherType("yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm:ss", orderResult.finishTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        nameTv.setText(orderResult.creatorName);
        String creatorPhone = orderResult.creatorPhone;
        // Phones longer than seven characters show the first three characters, four asterisks and
        // the rest from index 7, e.g. 13812345678 becomes 138****5678; shorter ones are left off.
        if (!TextUtils.isEmpty(creatorPhone) && creatorPhone.length() > 7) {
            nameTv.append("  ");
            nameTv.append(creatorPhone.substring(0, 3) + "****" + creatorPhone.substring(7));
        }
        addTv.setText(orderResult.areaName);
        distributionReTime.setText(String.format("%s~%s", beginTime, finishTime));
        distributionReCount.setText(orderResult.getTaskCheckString());
        String startTime = orderResult.startTime;
        // A start time of at least four characters is shown as given; otherwise the row is hidden.
        // The row is never set visible here, so when a time is present it keeps the layout's
        // visibility.
        if (!android.text.TextUtils.isEmpty(startTime) && startTime.length() >= 4) {
            distributionReTimeslot.setText(startTime);

        } else {
            llt_distributionReTimeslot.setVisibility(View.GONE);
        }
    }

    private void getQuestion() {
        // Requests quiz question info through MessageApi; the result comes back through this
        // listener rather than an observable.
        MessageApi.get().getAdAnswerQuestionInfo(mContext, new ApiConfig.ApiRequestListener<QuestionInfo>() {
            @Override
            public void onSuccess(String returnCode, QuestionInfo questionInfo) {
                dismissLoadingDialog();
                // A return code of "0" only shows a toast; any other code opens
                // GainIntegralActivity with the received question info.
                if ("0".equals(returnCode)) {
                    showCustomToast("今天答题已完");
                } else {
                    Intent intent = new Intent(mContext, GainIntegralActivity.class);
                    intent.putExtra("questionInfo", questionInfo);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();

                // On failure the same dialog field is reused with the failure message; confirm
                // opens LuckyBagActivity instead of the quiz.
                gainIntegralDialog = DialogUtil.getPopupConfirmDialog2(mContext, msg, "知识分类答题", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btnCancel:
                                gainIntegralDialog.dismiss();
                                break;
                            case R.id.btnConfirm:
                                startActivity(LuckyBagActivity.class);
                                gainIntegralDialog.dismiss();
                                break;
                        }
                    }
                });
                gainIntegralDialog.show();
            }
        });

    }
}
