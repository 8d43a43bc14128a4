/*
 * Shows the service center as a pull-to-refresh list with three sections (community services, mall
 * goods and the around section), each filled from its own network request. A refresh picks a
 * community code from UserMsgInfo's last area, else from the session, else from the first
 * community the server returns. It then requests that community's service list and
 * people-management list, and it always requests the goods list. Each callback finds its section's
 * row by item type, replaces that entry's data list and notifies the adapter for that one
 * position. The requests finish in any order, and each reply stops the refresh spinner.
 */
package com.galnevan.ui.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.DefaultObserverImp;
import com.galnevan.api.GoodsApi;
import com.galnevan.api.UserApi;
import com.galnevan.api.result.GoodsListResult;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.vo.CommServiceInfo;
import com.galnevan.api.vo.CommunityAddressInfo;
import com.galnevan.api.vo.ServicesInfo;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.view.WrapperLinearLayoutManager;
import com.galnevan.entity.ServiceCenterEntity;
import com.galnevan.ui.views.AutoRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：服务中心
 */

public class ServiceCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    AutoRefreshLayout refresh;

    /**
     * Section rows shown by the adapter, one per item type; the callbacks edit the entry in place
     * and then notify its position.
     */
    private ArrayList<ServiceCenterEntity> serviceCenterList;
    private ServiceCenterAdapter serviceCenterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_center);

        initView();
    }

    private void initView() {
        // Must run before the adapter is built, because the adapter is constructed with this list.
        initArray();
        refresh.setOnRefreshListener(this);
        WrapperLinearLayoutManager linearLayoutManager = new WrapperLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        serviceCenterAdapter = new ServiceCenterAdapter(this, serviceCenterList);
        recyclerView.setAdapter(serviceCenterAdapter);

        refresh.autoRefresh();
    }

    private void initArray() {
        serviceCenterList = new ArrayList<>();
        // The call order fixes the row order, so with one entry per call the CS, MALL and AROUND
        // sections sit at positions 0, 1 and 2.
        ServiceCenterEntity.addCSEntity(this, serviceCenterList, ServiceCenterEntity.TYPE_CONTENT_CS);
        ServiceCenterEntity.addCSEntity(this, serviceCenterList, ServiceCenterEntity.TYPE_CONTENT_MALL);
        ServiceCenterEntity.addCSEntity(this, serviceCenterList, ServiceCenterEntity.TYPE_CONTENT_AROUND);
    }

    /**
     * 获取社区服务
     *
     * @param code 社区code
     */
    private void getServiceList(String code) {
        UserApi.get().GetCommunityServiceList(mContext, code, new ApiConfig.ApiRequestListener<List<CommServiceInfo>>() {
            @Override
            public void onSuccess(String message, List<CommServiceInfo> list) {
                // Once the activity is finishing, the callback touches no views or adapter.
                if (isFinishing())
                    return;

                // The spinner is stopped before the "0" check, so that reply still ends the
                // refresh while leaving the old section data unchanged.
                refresh.setRefreshing(false);

                if ("0".equals(message))
                    return;

                // Looks the row up by type instead of by a fixed index, so reordering initArray
                // does not break this update.
                int position = getPositionByType(ServiceCenterEntity.TYPE_CONTENT_CS);
                ServiceCenterEntity serviceCenterEntity = serviceCenterList.get(position);

                // Clears before adding, so a refresh replaces the old services instead of
                // appending duplicates.
                serviceCenterEntity.commServiceInfoList.clear();
                serviceCenterEntity.commServiceInfoList.addAll(list);

                serviceCenterAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(String content) {
                if (isFinishing())
                    return;

                refresh.setRefreshing(false);
            }
        });
    }

    /**
     * 获取社区人员管理列表
     *
     * @param code 社区code
     */
    private void getCommunityServiceList(String code) {
        UserApi.get().GetCommunityService(mContext, code, new ApiConfig.ApiRequestListener<List<ServicesInfo.PeoplemanageListBean>>() {
            @Override
            public void onSuccess(String msg, List<ServicesInfo.PeoplemanageListBean> data) {
                if (isFinishing())
                    return;

                refresh.setRefreshing(false);

                if ("0".equals(msg))
                    return;

                // People-management data goes into the AROUND row, not into a section of its own.
                int position = getPositionByType(ServiceCenterEntity.TYPE_CONTENT_AROUND);
                ServiceCenterEntity serviceCenterEntity = serviceCenterList.get(position);
                serviceCenterEntity.peopleManageListBeanList.clear();
                serviceCenterEntity.peopleManageListBeanList.addAll(data);

                serviceCenterAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(String content) {
                if (isFinishing())
                    return;

                refresh.setRefreshing(false);
            }
        });
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        GoodsApi.get().mGoodsLists(null).subscribe(
                new DefaultObserverImp<RequestResult<GoodsListResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription in the disposable field inherited from
                        // BaseActivity.
                        disposable = d;
                    }

                    @Override
                    public void onNext(RequestResult<GoodsListResult> value) {
                        if (isFinishing())
                            return;

                        refresh.setRefreshing(false);
                        if (value.isSuccess()) {

                            int position = getPositionByType(ServiceCenterEntity.TYPE_CONTENT_MALL);
                            // Returns when no row has the MALL type, so a missing section never
                            // causes an out-of-range get.
                            if (position == -1)
                                return;
                            ServiceCenterEntity entity = serviceCenterList.get(position);
                            if (entity == null) {
                                return;
                            }
                            // Creates the list on first use, so the clear and addAll below never
                            // act on null.
                            if (entity.goodsList == null) {
                                entity.goodsList = new ArrayList<>();
                            }
                            entity.goodsList.clear();
                            // On success with null or empty data, the list is still cleared and
                            // the row refreshed, so the section shows no goods rather than stale
                            // ones.
                            if (value.dataSuccess() && value.data.list != null && !value.data.list.isEmpty()) {
                                entity.goodsList.addAll(value.data.list);
                            }
                            serviceCenterAdapter.notifyItemChanged(position);
                        } else {
                            value.showMessage();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Lets the base observer handle the error first; the spinner is then
                        // stopped only if the activity is still alive.
                        super.onError(t);
                        if (isFinishing())
                            return;
                        refresh.setRefreshing(false);
                    }
                });
    }

    /**
     * 如果userMsg里面的communityName == null, 那么获取社区列表的第一个社区
     */
    private void getCommunityList() {
        // Requests with an empty code and uses only the first community in the reply; neither
        // callback stops the spinner, so the goods request or the follow-up requests must end it.
        UserApi.get().GetCommunityList(mContext, "", new ApiConfig.ApiRequestListener<List<CommunityAddressInfo>>() {
            @Override
            public void onSuccess(String msg, List<CommunityAddressInfo> data) {
                if ("0".equals(msg))
                    return;

                if (data == null || data.isEmpty()) {
                    return;
                }
                
                // Only the pass with i == 0 does anything, so exactly one follow-up request is
                // made, using the first community's code.
                for (int i = 0; i < data.size(); i++) {
                    if (i == 0) {
                        getCommunityList(data.get(0).getCode());
                    }
                }
            }

            @Override
            public void onFailure(String content) {

            }
        });
    }

    /**
     * 获取社区信息
     *
     * @param code 社区code
     */
    private void getCommunityList(String code) {
        UserApi.get().GetCommunityList(mContext, code, new ApiConfig.ApiRequestListener<List<CommunityAddressInfo>>() {
            @Override
            public void onSuccess(String msg, List<CommunityAddressInfo> data) {
                if ("0".equals(msg))
                    return;

                if (data == null || data.isEmpty()) return;

                CommunityAddressInfo info = data.get(0);
                // Saving the name and code in the session makes later refreshes take the session
                // branch in onRefresh instead of asking for the community list again.
                mSession.setCommunity(info.getName());
                mSession.setCommunity_code(info.getCode());
                getServiceList(info.getCode());
                getCommunityServiceList(info.getCode());
            }

            @Override
            public void onFailure(String content) {

            }
        });
    }

    /**
     * 根据itemType获取其在serviceCenterList中的位置
     *
     * @param type itemType
     * @return 最后一个匹配项的位置，没有则为-1
     */
    private int getPositionByType(int type) {
        if (serviceCenterList.isEmpty()) {
            return -1;
        }
        // Keeps overwriting the result rather than stopping early, so the last match wins; with
        // types [CS, MALL, AROUND], asking for MALL gives 1 and an absent type gives -1.
        int result = -1;
        int size = serviceCenterList.size();
        for (int i = 0; i < size; i++) {
            if (serviceCenterList.get(i).itemType == type) {
                result = i;
            }
        }
        return result;
    }

    @Override
    public void onRefresh() {

        // The last area takes priority over the session community; only the names are checked for
        // emptiness, but the codes are what get sent.
        if (!TextUtils.isEmpty(UserMsgInfo.get().lastAreaName)) {
            getServiceList(UserMsgInfo.get().lastAreaCode);
            getCommunityServiceList(UserMsgInfo.get().lastAreaCode);
        } else if (!TextUtils.isEmpty(mSession.getCommunity())) {
            getServiceList(mSession.getCommunity_code());
            getCommunityServiceList(mSession.getCommunity_code());
        } else {
            getCommunityList();
        }
        // Goods do not depend on any community code, so they are requested on every refresh
        // whichever branch ran.
        getGoodsList();
    }
}
