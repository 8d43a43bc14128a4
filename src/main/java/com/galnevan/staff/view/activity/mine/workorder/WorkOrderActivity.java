/*
 * Shows a paged list of work orders under two tabs and loads each page through WorkOrderSerevice,
 * which replies on a Handler. A full reload (onResume, pull-to-refresh or a tab switch) clears
 * listBeans, sets pageNum back to 1 and installs a new Handler. Replies addressed to any earlier
 * handler are then ignored, so a slow reply cannot add rows to the new list. Load-more keeps the
 * current handler, so its page is appended to the list. total from the latest successful reply
 * decides whether a further page is requested, and orderstate chooses which tab's orders are
 * fetched.
 */
package com.galnevan.staff.view.activity.mine.workorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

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

public class WorkOrderActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.rgGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbwait)
    RadioButton rbwait;
    @BindView(R.id.rbfinish)
    RadioButton rbfinish;
    @BindView(R.id.rlwait)
    RelativeLayout rlwait;
    @BindView(R.id.rlfinish)
    RelativeLayout rlfinish;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;
    ArrayList<WorkOrderEntity.ListBean> listBeans = null;
    AdapterWorkOrder adapterWorkOrder;
    /**
     * Used as the message what value; handleMessage ignores any message with a different what.
     */
    private final int TAGWORKORDER = 1;
    /**
     * total is the item count from the latest successful reply. pageNum is the 1-based number of
     * the last page requested.
     */
    private int total = 0, pageNum = 1;
    /**
     * Set to 1 by the rbwait tab and 2 by the rbfinish tab. It starts at 1, so the first onResume
     * loads the rbwait tab's orders.
     */
    private int orderstate = 1;

    public static void startWorkOrderActivity(Activity activity) {
        Intent intent = new Intent(activity, WorkOrderActivity.class);
        activity.startActivity(intent);
        // Called after startActivity, with 0 as the second argument.
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_work_order;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("工单");
        mYtoolsBar.getrightContent().setVisibility(View.VISIBLE);
        mYtoolsBar.getrightContent().setText("分配记录");
        listBeans = new ArrayList<>();
        // The adapter gets listBeans, the list that every successful reply appends to.
        adapterWorkOrder = new AdapterWorkOrder(this, listBeans, 1);
        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.colorbackground));
        mCustomRefreshView.setAdapter(adapterWorkOrder);

    }

    @Override
    protected void initDate() {
    }

    @Override
    protected void initListeter() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two tab ids are handled; any other checked id does nothing.
                switch (checkedId) {
                    case R.id.rbwait:
                        setline(0);
                        break;
                    case R.id.rbfinish:
                        setline(1);
                        break;
                }
            }
        });

        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkOrderRecodActivity.startOrderRecordActivity(WorkOrderActivity.this);
            }
        });
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                listBeans.clear();
                // A new handler is installed before the request, so a reply still pending from an
                // earlier load fails the identity check in handleMessage.
                mHandler = createHandler();
                WorkOrderSerevice.workorderList(WorkOrderActivity.this, TAGWORKORDER, UserHelper.getUserId(),
                        orderstate, pageNum, mHandler);
            }

            @Override
            public void onLoadMore() {
                // pages hold 20 items each
                if (pageNum * 20 <= total) {
                    pageNum++;
                    // Reuses the current mHandler rather than making a new one, so this reply
                    // passes the identity check and is appended to the list.
                    WorkOrderSerevice.workorderList(WorkOrderActivity.this, TAGWORKORDER, UserHelper.getUserId(),
                            orderstate, pageNum, mHandler);
                } else {
                    mCustomRefreshView.stopLoadingMore();
                }

            }
        });
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadingProgress comes from BaseActivity and is checked for null here before it is shown.
        if (loadingProgress != null) {
            loadingProgress.show();
        }
        if (listBeans != null) {
            listBeans.clear();
        }
        pageNum = 1;
        mHandler = createHandler();
        // Runs on every resume, including a return from WorkOrderRecodActivity, so the list is
        // refetched from page 1 each time.
        WorkOrderSerevice.workorderList(this, TAGWORKORDER, UserHelper.getUserId(), orderstate, pageNum, mHandler);
    }

    /**
     * Created on the main thread, during construction and on each reload, so messages are handled
     * there and can touch views directly.
     */
    Handler mHandler = createHandler();

    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Replies sent to a handler replaced by a later reload belong to an older list.
                if (msg.what == TAGWORKORDER && this == mHandler) {
                    getWorkOrder(msg);
                }
            }
        };
    }

    private void getWorkOrder(Message msg) {
        // arg1: 1 = success, 2 = failure
        switch (msg.arg1) {
            case 1:
                // When arg1 is 1, msg.obj is cast straight to WorkOrderEntity.
                WorkOrderEntity workOrderEntity = (WorkOrderEntity) msg.obj;
                total = workOrderEntity.getTotal();
                if (workOrderEntity.getTotal() != 0) {
                    // Example: total 45 with pageNum 3 gives 60 >= 45, so the view is told there
                    // are no more pages.
                    if (pageNum * 20 >= total) {
                        mCustomRefreshView.onNoMore();
                    }
                    // Items are appended in reply order after those from earlier pages.
                    for (int i = 0; i < workOrderEntity.getList().size(); i++) {
                        listBeans.add(workOrderEntity.getList().get(i));
                    }
                    adapterWorkOrder.update(this, listBeans, 1);
                } else {
                    // A zero total shows the empty view; the adapter is told about the list the
                    // reload has just cleared.
                    adapterWorkOrder.update(this, listBeans, 1);
                    mCustomRefreshView.setEmptyView("没有数据了");
                }
                loadingProgress.dismiss();
                mCustomRefreshView.complete();
                break;
            case 2:
                // The page that did not load is requested again on the next load-more.
                if (pageNum > 1) {
                    pageNum--;
                }
                mCustomRefreshView.setErrorView();
                mCustomRefreshView.complete();
                loadingProgress.dismiss();
                break;
        }

    }

    /**
     * pager 0 selects the rbwait tab (orderstate 1) and pager 1 selects the rbfinish tab
     * (orderstate 2). It recolours both tabs, clears the list, resets paging and requests page 1.
     */
    private void setline(int pager) {
        loadingProgress.show();
        // The handler is replaced before either request, so replies that belong to the previous
        // tab are ignored.
        mHandler = createHandler();
        switch (pager) {
            case 0:
                orderstate = 1;
                rbwait.setTextColor(getResources().getColor(R.color.color306ba9));
                rbfinish.setTextColor(getResources().getColor(R.color.colorTitleColor));
                rlwait.setBackgroundColor(getResources().getColor(R.color.color306ba9));
                rlfinish.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                listBeans.clear();
                pageNum = 1;
                WorkOrderSerevice.workorderList(this, TAGWORKORDER, UserHelper.getUserId(), orderstate, pageNum, mHandler);
                break;
            case 1:
                listBeans.clear();
                pageNum = 1;
                orderstate = 2;
                rbwait.setTextColor(getResources().getColor(R.color.colorTitleColor));
                rbfinish.setTextColor(getResources().getColor(R.color.color306ba9));
                rlwait.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                rlfinish.setBackgroundColor(getResources().getColor(R.color.color306ba9));
                WorkOrderSerevice.workorderList(this, TAGWORKORDER, UserHelper.getUserId(), orderstate, pageNum, mHandler);
                break;
        }

    }
}
