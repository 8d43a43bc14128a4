/*
 * Shows one day's classification score records for the current user. The "datetime" extra sets the
 * starting date, and tapping the date opens a picker that replaces it. Every resume, and every
 * date pick, calls InspectionService.classTypeRecordList with the user id, the current date and
 * mHandler, under the TAGRECORD code. The handler routes that reply to gettypeRecordList. That
 * method writes the total, pushes any returned list into the RecyclerView adapter and dismisses
 * the loading dialog.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterClassificationscorerecord;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.ClassRecordListEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.PopwindowAndDialogUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 分类评分记录
 */
public class ClassificationScoreDayRecordActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvShowTimes)
    TextView tvShowTimes;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Query date taken from the "datetime" extra and replaced by a picked date. Every reload, both
     * on resume and after a date pick, sends this field.
     */
    String date;
    /**
     * Handed to the adapter when it is built; rows shown later come from updata calls, not from
     * this field.
     */
    ArrayList<ClassRecordListEntity.ListBean> listBeans;
    /**
     * Built once in initDate and kept for the activity's life, so each reload refreshes the same
     * adapter through updata instead of replacing it.
     */
    AdapterClassificationscorerecord adapterClassificationscorerecord;


    /**
     * Request code passed to the service and matched against msg.what in mHandler; a reply with
     * any other what value is ignored.
     */
    private final int TAGRECORD = 1;

    /**
     * Callers must put a "datetime" string into the bundle, because initDate reads it as the first
     * query date.
     */
    public static void startClassificationScoreDayRecordActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ClassificationScoreDayRecordActivity.class).putExtras(bundle);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("分类评分记录");
    }

    @Override
    protected void initDate() {
        // This expects the activity to have been started with extras, as the starter method does;
        // a missing "datetime" key leaves date null and the label empty.
        Bundle bundle = getIntent().getExtras();
        date = bundle.getString("datetime");
        tvDate.setText(date);
        // The RecyclerView gets a vertical LinearLayoutManager and this adapter before any data
        // arrives, so the first successful reply only needs to update the adapter.
        adapterClassificationscorerecord = new AdapterClassificationscorerecord(this, listBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapterClassificationscorerecord);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_classification_score_day_record;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading dialog is shown only if it is not already up, so a resume while a dialog is
        // visible does not show it twice.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // The list is fetched again on every resume, so returning from another screen reflects
        // fresh data for whatever date currently holds.
        InspectionService.classTypeRecordList(this, TAGRECORD, UserHelper.getUserId(), date, mHandler);
    }


    @Override
    protected void initListeter() {
        // The toolbar's back arrow and the img_left click handler both close the screen.
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopwindowAndDialogUtils.getDatePicker(ClassificationScoreDayRecordActivity.this, tvDate, "yyyy-MM-dd", new PopwindowAndDialogUtils.ITimeListener() {
                    @Override
                    public void setITimeListener(String time) {
                        // The picked date is stored before the request, so both this reload and
                        // later resume reloads query the newly chosen day, for example
                        // "2024-01-05" in the yyyy-MM-dd pattern.
                        date = time;
                        if (loadingProgress != null) {
                            loadingProgress.show();
                        }
                        InspectionService.classTypeRecordList(ClassificationScoreDayRecordActivity.this, TAGRECORD, UserHelper.getUserId(), date, mHandler);
                    }
                });
            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only TAGRECORD replies are handled; the payload and outcome travel in msg.obj and
            // msg.arg1.
            switch (msg.what) {
                case TAGRECORD:
                    gettypeRecordList(msg);
                    break;
            }
        }
    };

    private void gettypeRecordList(android.os.Message message) {
        // arg1 of 1 means obj holds a ClassRecordListEntity to show. arg1 of 2 only dismisses the
        // dialog. Any other value does nothing, leaving the dialog as it is.
        switch (message.arg1) {
            case 1:
                ClassRecordListEntity classRecordListentity = (ClassRecordListEntity) message.obj;
                HashSet<String> idhashSet = new HashSet<>();
                classRecordListentity.getList();
                // Appending "" turns the total into a String, so setText uses its text overload; a
                // total of 7 displays as "7".
                String showTimes = classRecordListentity.getTotal() + "";
                tvShowTimes.setText(showTimes);
                // A null list leaves the adapter untouched, so the rows from the previous load
                // stay visible while the total still updates.
                if (classRecordListentity.getList() != null) {
                    adapterClassificationscorerecord.updata(this, classRecordListentity.getList());
                }
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;

            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    /**
     * Bound through the binding class to the img_left view; the switch handles only that one id.
     */
    @OnClick(R.id.img_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }
}
