/*
 * Shows one tab of the user's own red-envelope task list, filtered by a status code taken from the
 * fragment arguments. getInstance turns a tab label into that code. initMView builds the adapter
 * over dataList and wires the pull-to-refresh listener. getList then refills that same dataList
 * from taskOrderUserTaskList and notifies the adapter. Item clicks pick a detail activity from the
 * same code and pass it on as the "types" extra.
 */
package com.galnevan.ui.redEnvelopes.fragment;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.api.DefaultObserverImp;
import com.galnevan.api.TaskOrderApi;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.result.TaskOrdeUserTaskListResult;
import com.galnevan.base.BaseFragment;
import com.galnevan.event.RefreshReListEvent;
import com.galnevan.interfaceP.OnItemClickListener;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;
import com.galnevan.ui.redEnvelopes.CheckReActivity;
import com.galnevan.ui.redEnvelopes.FinishReActivity;
import com.galnevan.ui.redEnvelopes.adapter.MineRETypeAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MineReTypeFragment extends BaseFragment implements OnItemClickListener<TaskOrdeUserTaskListResult> {
    /**
     * Holds "1", "2" or "3", read from the arguments in initMView, or null when getInstance got a
     * label it does not match. The same value is sent to the server, given to the adapter and used
     * to choose the click target.
     */
    private String status;
    @BindView(R.id.refresh)
    CustomRefreshView mCustomRefreshView;
    private MineRETypeAdapter mineRETypeAdapter;
    /**
     * Given to the adapter once; getList clears and refills this same object, then notifies the
     * adapter.
     */
    private ArrayList<TaskOrdeUserTaskListResult> dataList;

    public static MineReTypeFragment getInstance(String types) {
        MineReTypeFragment mineTaskFragment = new MineReTypeFragment();
        Bundle bundle = new Bundle();
        // Labels must match exactly, leading space included: " 已发出" gives "3", " 待完成" gives "1"
        // and " 已完成" gives "2". Any other label leaves the bundle without "status", so status ends
        // up null. A null label throws NullPointerException, as a switch on a null String does.
        switch (types) {
            case " 已发出":
                bundle.putString("status", "3");
                break;
            case " 待完成":
                bundle.putString("status", "1");
                break;
            case " 已完成":
                bundle.putString("status", "2");
                break;
            default:
                break;
        }
        mineTaskFragment.setArguments(bundle);
        return mineTaskFragment;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_custom_refreshlayout;
    }

    @Override
    protected void initMView() {
        status = getArguments().getString("status");
        dataList = new ArrayList<>();
        mineRETypeAdapter= new MineRETypeAdapter(mContext,dataList,status);
        mineRETypeAdapter.setOnItemClickListener(this);
        mCustomRefreshView.setAdapter(mineRETypeAdapter);
        // Paging is off and onLoadMore does nothing, so each refresh reloads the full list for
        // this status.
        mCustomRefreshView.setLoadMoreEnable(false);
        mCustomRefreshView.setEmptyView("暂无数据");
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // getList is called only from here, so the first load and every later reload go
                // through this callback.
                getList();
            }
            @Override
            public void onLoadMore() {

            }
        });
        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.colorbackground));
        mCustomRefreshView.setRefreshing(true);
    }


    @Subscribe
    public void receiveOrderTimeSelectEvent(RefreshReListEvent event) {
        // Only events with finishRe set put the view back into refreshing; other events are
        // ignored.
        if (event.finishRe) {
            mCustomRefreshView.setRefreshing(true);
        }
    }

    private void getList() {
        TaskOrderApi.get().taskOrderUserTaskList(status)
                .subscribe(new DefaultObserverImp<RequestResult<ArrayList<TaskOrdeUserTaskListResult> >>() {

                    @Override
                    public void onError(Throwable e) {
                        mCustomRefreshView.complete();
                    }
                    @Override
                    public void onNext(RequestResult<ArrayList<TaskOrdeUserTaskListResult> > result) {
                        // Once the fragment is detached, the response is dropped without touching
                        // the views or the list.
                        if (isDetached()) {
                            return;
                        }
                        dismissLoadingDialog();
                        mCustomRefreshView.complete();
                        // On a passing check the list is cleared even when data is null or empty,
                        // so an empty response empties the tab. On a failing check the old rows
                        // stay as they were.
                        if (result.checkResultByCode(true)) {
                            dataList.clear();
                            if (result.data != null && !result.data.isEmpty()) {
                                dataList.addAll(result.data);
                            }
                            mineRETypeAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(TaskOrdeUserTaskListResult item, int pos) {
        Intent intent = new Intent();
        intent.putExtra("id", item.id);
        // Status "1" opens FinishReActivity and "2" opens CheckReActivity. For "3" or null no
        // class is set, getComponent stays null and the check below starts nothing.
        if ("1".equals(status)) {
            intent.setClass(mContext, FinishReActivity.class);
        } else if ("2".equals(status)) {
            intent.setClass(mContext, CheckReActivity.class);
        }
        intent.putExtra("types",status);
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }
}
