/*
 * Shows a paged list of the current user's exams and opens an exam when the adapter reports a tap.
 * Each onResume resets to page 1 and asks ExamService for the list. Replies reach mHandler and
 * getExamTypeList, which replaces the rows for page 1, appends them for later pages and tells the
 * refresh view when no pages remain. The AgencyId from the Intent is passed on to each exam
 * started here, and the toolbar's right text opens the record screen.
 */
package com.galnevan.staff.view.activity.mine.examination;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterExamination;
import com.galnevan.staff.api.ExamService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.ExamListEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

public class ExaminationActivity extends BaseActivity {


    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;
    AdapterExamination adapterExamination;

    /**
     * Count reported by the server. With pages of 20 it decides whether load-more asks for another
     * page.
     */
    int total = 0;
    private int pageNum = 1;
    private final int TAGEXAM = 1;
    ArrayList<ExamListEntity.ListBean> listBeans;
    String AgencyId = "";

    public static void startExaminationActivity(Activity activity, String AgencyId) {
        activity.startActivity(new Intent(activity, ExaminationActivity.class).putExtra("AgencyId", AgencyId));
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * Without the extra, initDate leaves AgencyId empty, and exams are started with an empty
     * value.
     */
    public static void startExaminationActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ExaminationActivity.class));
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_examination;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("考试");
        mYtoolsBar.getrightContent().setVisibility(View.VISIBLE);
        mYtoolsBar.getrightContent().setText("考试");
        mYtoolsBar.getrightContent().setTextSize(14);
        adapterExamination = new AdapterExamination(this, listBeans);
        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.colorbackground));
        mCustomRefreshView.setRefreshing(false);
        mCustomRefreshView.setLoadMoreEnable(false);
        listBeans = new ArrayList<>();
        mCustomRefreshView.setAdapter(adapterExamination);
    }

    @Override
    protected void initDate() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("AgencyId"))) {
            AgencyId = getIntent().getStringExtra("AgencyId");
        } else {
            AgencyId = "";
        }
    }

    @Override
    protected void initListeter() {

        adapterExamination.setiExamSubJectListener(new AdapterExamination.IExamSubJectListener() {
            @Override
            public void setIExamSubJectListener(ExamListEntity.ListBean listBeen) {
                // Uses the Long-examId starter so AgencyId travels with the exam.
                ExamSubjectActivity.startExamSubjectActivity(ExaminationActivity.this, listBeen.getId(), listBeen.getTypeId(), listBeen.getStandardScore(),listBeen.getSubjectTime(), AgencyId);

            }
        });

        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                ExamService.getExamTypeList(ExaminationActivity.this, TAGEXAM, UserHelper.getUserId(), pageNum, mHandler);
            }

            @Override
            public void onLoadMore() {
                // The page size is 20. With total 45, page 2 covers 40, so page 3 is fetched; on
                // page 3, 60 >= 45 and the view is told there is no more.
                if (pageNum * 20 < total) {
                    pageNum++;
                    ExamService.getExamTypeList(ExaminationActivity.this, TAGEXAM, UserHelper.getUserId(), pageNum, mHandler);
                } else {
                    mCustomRefreshView.onNoMore();
                }
            }
        });

        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExaminationRecordActivity.startExaminationRecordActivity(ExaminationActivity.this);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, including after an exam, and reloads from
        // page 1.
        if (listBeans != null) {
            listBeans.clear();
        }
        pageNum = 1;
        ExamService.getExamTypeList(this, TAGEXAM, UserHelper.getUserId(), pageNum, mHandler);

    }

    private void getExamTypeList(Message msg) {
        switch (msg.arg1) {
            case 1:
                // When arg1 is 1, obj is an ExamListEntity; when arg1 is 2, obj's text becomes the
                // empty-view message.
                ExamListEntity examListEntity = (ExamListEntity) msg.obj;
                total = examListEntity.getTotal();
                if (examListEntity.getList().size() > 0) {
                    // Page 1 replaces the held rows, and later pages append to them.
                    if (pageNum == 1) {
                        listBeans.clear();
                    }
                    for (int i = 0; i < examListEntity.getList().size(); i++) {
                        listBeans.add(examListEntity.getList().get(i));
                    }
                    // Uses the same 20-per-page rule as onLoadMore, so the last page also ends
                    // paging on the view.
                    if (pageNum * 20 >= total) {
                        mCustomRefreshView.onNoMore();
                    }
                    adapterExamination.uptata(ExaminationActivity.this, listBeans);
                    mCustomRefreshView.complete();
                } else {
                    // A reply with no rows shows the empty text on any page, not only the first.
                    mCustomRefreshView.setEmptyView("暂无考试信息");
                    mCustomRefreshView.complete();
                }
                break;
            case 2:
                mCustomRefreshView.setEmptyView(com.galnevan.staff.utils.TextUtils.getStringText("" + msg.obj));
                mCustomRefreshView.complete();
                break;
        }
    }


    @Override
    protected int statusColor() {
        return 0;
    }


    /**
     * Created while the activity is built, so list replies are parsed on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGEXAM:
                    getExamTypeList(msg);
                    break;
            }
        }
    };
}
