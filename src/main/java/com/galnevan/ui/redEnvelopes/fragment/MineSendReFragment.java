/*
 * Lists the red-envelope tasks the user has sent, loaded from getAppOwnList with no status filter.
 * initMView builds the adapter over dataList and sets up pull-to-refresh. Each refresh runs
 * getList, which refills dataList and notifies the adapter. Tapping an item opens CheckReActivity
 * with the item's id and the type "3".
 */
package com.galnevan.ui.redEnvelopes.fragment;

import android.content.Intent;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.api.DefaultObserverImp;
import com.galnevan.api.TaskOrderApi;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.result.TaskOrderAppListResult;
import com.galnevan.base.BaseFragment;
import com.galnevan.interfaceP.OnItemClickListener;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;
import com.galnevan.ui.redEnvelopes.CheckReActivity;
import com.galnevan.ui.redEnvelopes.adapter.MineSendREAdapter;

import java.util.ArrayList;

public class MineSendReFragment extends BaseFragment implements OnItemClickListener<TaskOrderAppListResult> {


    @BindView(R.id.refresh)
    CustomRefreshView mCustomRefreshView;
    private MineSendREAdapter mineSendREAdapter;
    private ArrayList<TaskOrderAppListResult> dataList;

    public static MineSendReFragment getInstance() {
        return new MineSendReFragment();
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_custom_refreshlayout;
    }

    @Override
    protected void initMView() {
        // Given to the adapter once and refilled in place by getList.
        dataList = new ArrayList<>();
        mineSendREAdapter = new MineSendREAdapter(mContext, dataList);
        mineSendREAdapter.setOnItemClickListener(this);
        mCustomRefreshView.setAdapter(mineSendREAdapter);
        // Paging is off; each refresh fetches the whole list again.
        mCustomRefreshView.setLoadMoreEnable(false);
        mCustomRefreshView.setEmptyView("暂无数据");
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // getList is called only from here, for the first load and for every later pull.
                getList();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.colorbackground));
        mCustomRefreshView.setRefreshing(true);
    }


    private void getList() {
        TaskOrderApi.get().getAppOwnList()
                .subscribe(new DefaultObserverImp<RequestResult<ArrayList<TaskOrderAppListResult>>>() {

                    @Override
                    public void onError(Throwable e) {
                        mCustomRefreshView.complete();
                    }

                    @Override
                    public void onNext(RequestResult<ArrayList<TaskOrderAppListResult>> result) {
                        // A response that arrives after the fragment is detached is dropped
                        // without touching the views.
                        if (isDetached()) {
                            return;
                        }
                        dismissLoadingDialog();
                        mCustomRefreshView.complete();
                        // Checks with checkResultData, where MineReTypeFragment uses
                        // checkResultByCode. Rows are replaced only when data has entries; a null
                        // or empty response keeps the previous rows and does not notify the
                        // adapter.
                        if (result.checkResultData(true)) {
                            if (result.data != null && !result.data.isEmpty()) {
                                dataList.clear();
                                dataList.addAll(result.data);
                                mineSendREAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(TaskOrderAppListResult item, int pos) {
        Intent intent = new Intent(mContext, CheckReActivity.class);
        intent.putExtra("id", item.id);
        // Always sends type "3", the code MineReTypeFragment gives its sent tab, whose own click
        // handler opens nothing.
        intent.putExtra("types", "3");
        startActivity(intent);
    }


}
