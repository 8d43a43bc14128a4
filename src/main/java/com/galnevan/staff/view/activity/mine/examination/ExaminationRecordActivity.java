/*
 * Lists the current user's past exam records in pages of 20. The refresh view's listener asks
 * ExamService for page 1 on refresh, and on load-more it asks for the next page while pageNum * 20
 * is below the server total. Replies reach mHandler and getExamRecordList, which replaces or
 * extends listBeans and hands it to the adapter. No request is sent from initDate.
 */
package com.galnevan.staff.view.activity.mine.examination;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterExamRecord;
import com.galnevan.staff.api.ExamService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.ExamRecordEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

public class ExaminationRecordActivity extends BaseActivity {
    AdapterExamRecord adapterExamination = null;

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;
    /**
     * Count reported by the last successful reply. It stays 0 until then, so load-more reports no
     * more before the first page arrives.
     */
    int total = 0;
    private int pageNum = 1;


    private final int TAGEXAMRECORD = 1;
    ArrayList<ExamRecordEntity.ListBean> listBeans;

    public static void startExaminationRecordActivity(Activity activity) {

        activity.startActivity(new Intent(activity, ExaminationRecordActivity.class));
        AnimationUtils.animPage(activity, 0);

    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_examination_record;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("考试记录");
        adapterExamination = new AdapterExamRecord(this, listBeans);
        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.colorbackground));
        listBeans = new ArrayList<>();
        mCustomRefreshView.setAdapter(adapterExamination);
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initListeter() {
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                ExamService.getExamRecord(ExaminationRecordActivity.this, TAGEXAMRECORD, UserHelper.getUserId(), pageNum, mHandler);
            }

            @Override
            public void onLoadMore() {
                // With total 45, pages 1 and 2 lead to another request. At page 3, 60 >= 45, so
                // the view is told there is no more.
                if (pageNum * 20 < total) {
                    pageNum++;
                    ExamService.getExamRecord(ExaminationRecordActivity.this, TAGEXAMRECORD, UserHelper.getUserId(), pageNum, mHandler);
                } else {
                    mCustomRefreshView.onNoMore();
                }
            }
        });

        // Set after the listener is attached. This class sends no request of its own outside the
        // refresh and load-more callbacks.
        mCustomRefreshView.setRefreshing(true);
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected int statusColor() {
        return 0;
    }


    /***
     * 获取考试记录列表
     *
     * @param msg
     */
    private void getExamRecordList(Message msg) {
        // Only success replies (arg1 == 1) fill the list. Others show the message and end the
        // indicator.
        if (msg.arg1 == 1) {
            ExamRecordEntity examRecordEntity = (ExamRecordEntity) msg.obj;
            // A null list keeps the old rows and total and shows the empty text.
            if (examRecordEntity.getList() != null) {
                total = examRecordEntity.getTotal();
                if (pageNum == 1) {
                    listBeans.clear();
                }
                // Checked before the rows are added. With total 0, even the first page ends
                // paging.
                if (pageNum * 20 >= total) {
                    mCustomRefreshView.onNoMore();
                }
                for (int i = 0; i < examRecordEntity.getList().size(); i++) {
                    listBeans.add(examRecordEntity.getList().get(i));
                }
                adapterExamination.updata(this, listBeans);
            } else {
                mCustomRefreshView.setEmptyView("暂无考试记录");
            }
            mCustomRefreshView.complete();
        } else {
            // Undoes the increment from onLoadMore so the failed page is requested again next
            // time. Page 1 never drops below 1.
            if (pageNum > 1) {
                pageNum--;
            }
            mCustomRefreshView.setEmptyView("" + msg.obj);
            mCustomRefreshView.complete();
        }
    }

    /**
     * Routes only TAGEXAMRECORD replies and ignores any other msg.what.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TAGEXAMRECORD) {
                getExamRecordList(msg);
            }
        }
    };
}
