/*
 * Lists the signed-in user's cleanup score records page by page. The refresh view's load listener
 * asks InspectionService for page 1 on refresh and for the next page on load-more. Replies come
 * back on mHandler, which replaces or extends listBeans and hands the list to the adapter. pageNum
 * and total, the record count from the server, are shared between the listener and the handler,
 * and both assume pages of 20. A failed reply shows its message and steps pageNum back, so the
 * next load-more asks for the same page.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterQinyunRecord;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.QinyunEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

public class TransportationScoreRecordActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;

    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;

    @BindView(R.id.tvAddressTransportation)
    TextView tvAddressTransportation;

    /**
     * Adapter backed by listBeans; it is refreshed with updata after each reply.
     */
    AdapterQinyunRecord adapterXunjianRecord;
    ArrayList<QinyunEntity.ListBean> listBeans = null;

    private final int TAGTRANSPORTATION = 1;


    /**
     * Starts the screen with no extras; the user id and quarter name come from UserHelper instead.
     */
    public static void startTransportationScoreRecordActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, TransportationScoreRecordActivity.class);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("评分记录");
    }

    @Override
    protected void initDate() {
        listBeans = new ArrayList<>();
        adapterXunjianRecord = new AdapterQinyunRecord(this, listBeans);
        mCustomRefreshView.setAdapter(adapterXunjianRecord);
        // Starts idle; initListeter sets the refreshing state once the load listener is attached.
        mCustomRefreshView.setRefreshing(false);
        tvAddressTransportation.setText(UserHelper.getQuartyName());
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, which makes the handler clear the list
                // before adding rows.
                pageNum = 1;
                InspectionService.QingyunPinfen(TransportationScoreRecordActivity.this, TAGTRANSPORTATION,
                        UserHelper.getUserId(), pageNum, mHandler);
            }

            @Override
            public void onLoadMore() {
                // More pages exist while the rows already requested fall short of total. With
                // total 45, page 1 gives 20 < 45 and page 2 gives 40 < 45, so pages 2 and 3 load;
                // at page 3, 60 < 45 fails and onNoMore is called.
                if (pageNum * 20 < total) {
                    pageNum++;
                    InspectionService.QingyunPinfen(TransportationScoreRecordActivity.this, TAGTRANSPORTATION,
                            UserHelper.getUserId(), pageNum, mHandler);
                } else {
                    mCustomRefreshView.onNoMore();
                }
            }
        });

        mCustomRefreshView.setRefreshing(true);
    }

    /**
     * Record count from the last successful reply; it is 0 until one arrives.
     */
    private int total = 0;
    /**
     * The 1-based page last requested; the listener changes it and the handler rolls it back on
     * failure.
     */
    private int pageNum = 1;

    /**
     * Built with the looper of the thread that creates the activity, so replies are handled there
     * and can update views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TAGTRANSPORTATION) {
                getTransPortationRecord(msg);
            }
        }
    };

    private void getTransPortationRecord(Message msg) {
        int tag = msg.arg1;
        switch (tag) {
            case TAGTRANSPORTATION:
                QinyunEntity recordTransportationEntity = (QinyunEntity) msg.obj;
                // Refreshed with every page, so onLoadMore compares against the latest count.
                total = Integer.valueOf(recordTransportationEntity.getTotal());
                // Page 1 replaces the list, and later pages append to it.
                if (pageNum == 1) {
                    listBeans.clear();
                }
                if (recordTransportationEntity.getList().size() > 0) {
                    for (int i = 0; i < recordTransportationEntity.getList().size(); i++) {
                        listBeans.add(recordTransportationEntity.getList().get(i));
                    }
                    adapterXunjianRecord.updata(this, listBeans);
                    // Stops load-more once this page passes total: with total 30, page 2 gives 40
                    // > 30. When total is an exact multiple of 20, such as 40 at page 2, this test
                    // fails and onLoadMore calls onNoMore on the next attempt.
                    if (pageNum * 20 > total) mCustomRefreshView.onNoMore();
                } else {
                    // For an empty page the adapter still gets the list, which on page 1 was just
                    // cleared, and the refresh view shows its empty text.
                    adapterXunjianRecord.updata(this, listBeans);
                    mCustomRefreshView.setEmptyView("暂无更多数据");
                }

                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                mCustomRefreshView.complete();

                break;
            case 2:
                Toast.makeText(TransportationScoreRecordActivity.this, ""+msg.obj, Toast.LENGTH_SHORT).show();
                // Undoes the increment from onLoadMore so a retry asks for the same page; page 1
                // stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }

                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                // The error text also becomes the empty-view message.
                mCustomRefreshView.setEmptyView(""+msg.obj);
                mCustomRefreshView.complete();
                break;
        }
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected int getContentId() {
        // Layout that BaseActivity inflates; it must contain the three ids bound in the
        // _ViewBinding class.
        return R.layout.staff_activity_transportation_score_record;
    }
}
