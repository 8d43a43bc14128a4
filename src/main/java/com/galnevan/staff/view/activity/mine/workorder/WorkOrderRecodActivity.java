/*
 * Lists WorkOrderEntity items fetched page by page from WorkOrderSerevice.workorderRecordList for
 * the current user id. The refresh view's listener sends the requests. Refresh goes back to page 1
 * and empties the list. Load-more moves to the next page while pageNum * 20 is still within total.
 * Each reply reaches mHandler with what set to TAGWORKORDER, and getWorkOrder appends that page to
 * listBeans, the list the adapter also holds. pageNum, total and listBeans are the state shared
 * between the listener and the handler.
 */
package com.galnevan.staff.view.activity.mine.workorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterWorkOrder;
import com.galnevan.staff.api.WorkOrderSerevice;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.WorkOrderEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

public class WorkOrderRecodActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    AdapterWorkOrder adapterWorkOrder;
    /**
     * The adapter gets this same list instance in initView and again on each update; refresh
     * clears it and getWorkOrder appends to it.
     */
    ArrayList<WorkOrderEntity.ListBean> listBeans = null;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;
    /**
     * The msg.what given to the service so that mHandler can send the reply to getWorkOrder.
     */
    private final int TAGWORKORDER = 1;
    /**
     * total is the item count from the last successful reply; pageNum is the 1-based page last
     * requested, stepped back by one when a later page fails.
     */
    private int total = 0, pageNum = 1;

    public static void startOrderRecordActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WorkOrderRecodActivity.class));
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_work_order_recod;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("分配记录");
        listBeans = new ArrayList<>();
        // The argument 2 here is passed again in the adapter update call in getWorkOrder.
        adapterWorkOrder = new AdapterWorkOrder(WorkOrderRecodActivity.this, listBeans, 2);
        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.colorbackground));
        mCustomRefreshView.setAdapter(adapterWorkOrder);

    }


    @Override
    protected void initDate() {
    }

    @Override
    protected void initListeter() {
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes the page-1 reply land in an empty list
                // instead of after the old rows.
                pageNum = 1;
                listBeans.clear();
                WorkOrderSerevice.workorderRecordList(WorkOrderRecodActivity.this, TAGWORKORDER, UserHelper.getUserId(), pageNum, mHandler);
            }

            @Override
            public void onLoadMore() {
                // Example: after page 2 with total 45, 40 <= 45, so page 3 is requested; after
                // page 3, 60 > 45, so onNoMore is shown instead.
                if (pageNum * 20 <= total) {
                    pageNum++;
                    WorkOrderSerevice.workorderRecordList(WorkOrderRecodActivity.this, TAGWORKORDER, UserHelper.getUserId(), pageNum, mHandler);
                } else {
                    mCustomRefreshView.onNoMore();
                }
            }
        });
        mCustomRefreshView.setRefreshing(true);
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkOrderRecodActivity.this.finish();
            }
        });

    }

    /**
     * Created with the activity on the UI thread, so replies are handled on that thread and can
     * change views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGWORKORDER:
                    getWorkOrder(msg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * arg1 1 means obj holds the WorkOrderEntity for the requested page, and arg1 2 is the failure
     * path; both paths dismiss the progress dialog and call complete, so the refresh view leaves
     * its loading state.
     */
    private void getWorkOrder(Message msg) {
        switch (msg.arg1) {
            case 1:
                WorkOrderEntity workOrderEntity = (WorkOrderEntity) msg.obj;
                // Every successful reply overwrites total, so a changed count on the server
                // changes later load-more checks.
                total = workOrderEntity.getTotal();
                if (workOrderEntity.getTotal() != 0) {
                    for (int i = 0; i < workOrderEntity.getList().size(); i++) {
                        listBeans.add(workOrderEntity.getList().get(i));
                    }
                    // This is the same page-size test as onLoadMore, made after the rows are
                    // added: with total 45, page 3 gives 60 > 45 and stops further loading.
                    if (pageNum * 20 > total) {
                        mCustomRefreshView.onNoMore();
                    }
                    adapterWorkOrder.update(WorkOrderRecodActivity.this, listBeans, 2);
                } else {
                    // A reported total of 0 adds no rows and shows the empty view.
                    mCustomRefreshView.setEmptyView("暂无更多数据");
                }
                loadingProgress.dismiss();
                mCustomRefreshView.complete();
                break;
            case 2:
                // The page that did not load is requested again on the next load-more.
                if (pageNum > 1) {
                    pageNum--;
                }
                mCustomRefreshView.setEmptyView("暂无更多数据");
                loadingProgress.dismiss();
                mCustomRefreshView.complete();
                break;
            default:
                break;
        }
    }

    @Override
    protected int statusColor() {
        return 0;
    }


}
