/*
 * Shows one task order on a read-only screen. onCreate reads the order id, a type string and an
 * optional cached TaskOrderAppListResult from the launching Intent. It draws the cached copy at
 * once if there is one, then asks TaskOrderApi for fresh detail and redraws with that. setView is
 * the one place that copies orderResult into the bound views, including a masked creator phone,
 * optional check and completion dates, and a horizontal strip of images. The image list is created
 * once and refilled by every setView call, so initPhotoListView must run before the first setView.
 */
package com.galnevan.ui.redEnvelopes;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.api.DefaultObserverImp;
import com.galnevan.api.TaskOrderApi;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.result.TaskOrderAppListResult;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.util.DateUtil;
import com.galnevan.common.util.ToolBarUtil;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.ui.booking.Adapter.BookingPhotoRecyclerAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

public class CheckReActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.addTv)
    TextView addTv;
    @BindView(R.id.reTypeName)
    TextView reTypeName;
    @BindView(R.id.checkRePrice)
    TextView checkRePrice;
    @BindView(R.id.checkReContent)
    TextView checkReContent;
    @BindView(R.id.checkReTime)
    TextView checkReTime;
    @BindView(R.id.tv_checkReCount)
    TextView tv_checkReCount;
    @BindView(R.id.tv_taskNum)
    TextView tv_taskNum;
    @BindView(R.id.llt_finishCheckDate)
    LinearLayout llt_finishCheckDate;
    @BindView(R.id.finishCheckDate)
    TextView finishCheckDate;
    @BindView(R.id.llt_finishCompletionTime)
    LinearLayout llt_finishCompletionTime;
    @BindView(R.id.finishCompletionTime)
    TextView finishCompletionTime;
    @BindView(R.id.photoRecyclerView)
    RecyclerView photoRecyclerView;
    @BindView(R.id.reCommitBtn)
    Button reCommitBtn;
    @BindView(R.id.imgLayout)
    RelativeLayout imgLayout;

    /**
     * Order id sent to the detail request; the screen closes at once when TextUtils.isNull reports
     * it as missing.
     */
    private String id;
    /**
     * Passed through unchanged as the second argument of taskOrderTaskDetail.
     */
    private String types;
    /**
     * Order currently shown. It starts as the Intent's "result" extra, which may be null, and each
     * successful detail response replaces it.
     */
    private TaskOrderAppListResult orderResult;

    private BookingPhotoRecyclerAdapter imageAdapger;
    /**
     * Backing list handed to the photo adapter; setView clears and refills this same object rather
     * than assigning a new list.
     */
    private ArrayList<String> imgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_check);
        id = getIntent().getStringExtra("id");
        types = getIntent().getStringExtra("types");
        orderResult = (TaskOrderAppListResult) getIntent().getSerializableExtra("result");
        ToolBarUtil.setRightBtn(this, R.string.text_my_red_envelopes, 1);
        // Checked before any view setup, so a missing id closes the screen with no request sent.
        if (TextUtils.isNull(id)) {
            finish();
            return;
        }
        // Must come before setView, which uses both imgList and imageAdapger.
        initPhotoListView();
        // The cached copy lets the screen show content while the network request is still pending.
        if (orderResult != null) {
            setView();
        }
        getDetail();
    }

    @OnClick(R.id.reCommitBtn)
    public void onViewClicked() {
        finish();
    }

    private void initPhotoListView() {
        imgList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecyclerView.setLayoutManager(manager);
        imageAdapger = new BookingPhotoRecyclerAdapter(mContext, imgList, false);
        photoRecyclerView.addItemDecoration(imageAdapger.getSpaceItemDecoration(30));
        photoRecyclerView.setAdapter(imageAdapger);
    }

    private void getDetail() {
        TaskOrderApi.get().taskOrderTaskDetail(id, types).subscribe(new DefaultObserverImp<RequestResult<TaskOrderAppListResult>>() {
            @Override
            public void onNext(RequestResult<TaskOrderAppListResult> taskOrderAppListResultRequestResult) {
                // The response may arrive after the screen has closed; drawing into its views is
                // skipped then.
                if (isFinishing()) {
                    return;
                }
                // Only a response accepted by checkResultData(false) replaces orderResult;
                // otherwise the cached view stays as it was.
                if (taskOrderAppListResultRequestResult.checkResultData(false)) {
                    CheckReActivity.this.orderResult = taskOrderAppListResultRequestResult.data;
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
        checkRePrice.setText(orderResult.getRewardByWay());
        checkReContent.setText(orderResult.getOrderName());
        String beginTime = orderResult.beginTime;
        String finishTime = orderResult.finishTime;
        // DateUtil reformats each time between the two patterns. If a parse fails, any value not
        // yet converted keeps its raw server string, so a bad finishTime leaves beginTime
        // converted but finishTime raw.
        try {
            beginTime = DateUtil.timeConvertForAnotherType("yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm:ss", orderResult.beginTime);
            finishTime = DateUtil.timeConvertForAnotherType("yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm:ss", orderResult.finishTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        reTypeName.setText(TaskOrderApi.getReTypeName(orderResult.taskType));
        checkReTime.setText(String.format("%s~%s", beginTime, finishTime));
        tv_checkReCount.setText(String.valueOf(orderResult.validOrderNum));
        tv_taskNum.setText(String.valueOf(orderResult.taskNum));
        nameTv.setText(orderResult.creatorName);
        String creatorPhone = orderResult.creatorPhone;
        // Phones longer than seven characters are masked as the first three characters, four
        // asterisks, then everything from index 7, so 13812345678 shows as 138****5678. Shorter or
        // empty phones add nothing after the name.
        if (!android.text.TextUtils.isEmpty(creatorPhone) && creatorPhone.length() > 7) {
            nameTv.append("  ");
            nameTv.append(creatorPhone.substring(0, 3) + "****" + creatorPhone.substring(7));
        }
        addTv.setText(orderResult.areaName);
        ToolBarUtil.setTitle(this, orderResult.getOrderName());


        String checkDate = orderResult.checkDate;
        // Values shorter than four characters hide the row. Longer ones are parsed as a long and
        // formatted; if parsing or formatting throws, the raw string is shown instead.
        if (!android.text.TextUtils.isEmpty(checkDate) && checkDate.length() >= 4) {
            try {
                checkDate = DateUtil.longToString(Long.valueOf(checkDate), "yyyy-MM-dd HH:mm:ss");
            } catch (Exception ignored) {
            }

            finishCheckDate.setText(checkDate);
            llt_finishCheckDate.setVisibility(View.VISIBLE);

        } else {
            llt_finishCheckDate.setVisibility(View.GONE);
        }

        String completionTime = orderResult.completionTime;
        // Same rule as the check date: a short or empty value hides the row, and unparseable text
        // is shown raw.
        if (!android.text.TextUtils.isEmpty(completionTime) && completionTime.length() >= 4) {
            try {
                completionTime = DateUtil.longToString(Long.valueOf(completionTime), "yyyy-MM-dd HH:mm:ss");
            } catch (Exception ignored) {
            }

            finishCompletionTime.setText(completionTime);
            llt_finishCompletionTime.setVisibility(View.VISIBLE);

        } else {
            llt_finishCompletionTime.setVisibility(View.GONE);
        }

        // Cleared first so a second setView (cached, then fresh) does not append duplicate images.
        imgList.clear();
        // split(",") drops trailing empty pieces, so "a.jpg,b.jpg," gives two entries; the whole
        // image area is hidden when no entries remain.
        if (!android.text.TextUtils.isEmpty(orderResult.images)) {
            imgList.addAll(Arrays.asList(orderResult.images.split(",")));
        }
        imgLayout.setVisibility(imgList.isEmpty() ? View.GONE : View.VISIBLE);
        imageAdapger.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        startActivity(MineREActivity.class);
        finish();
    }
}
