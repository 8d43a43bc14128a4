/*
 * Builds the home screen as one vertical list of five fixed row types (banner carousel, tip line,
 * four shortcut icons, goods title, goods list), then fills the banner and goods rows from two
 * network requests whenever pull-to-refresh fires. The rows live in dataList, which the adapter
 * and every callback share. Responses find their row by type through findPositionByTag and patch
 * it in place, so a reply is dropped if its row is not there. Resuming after a pause triggers the
 * refresh again, and every resume restarts the location lookup that shows the current city.
 * Logged-in users are signed in automatically when the rows are built, and item clicks go to
 * feature screens by row type and icon index.
 */
package com.galnevan.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.DefaultObserverImp;
import com.galnevan.api.GoodsApi;
import com.galnevan.api.SignApi;
import com.galnevan.api.UserInfoApi;
import com.galnevan.api.result.GoodsListResult;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.vo.AdvertInfo;
import com.galnevan.api.vo.BannerInfo;
import com.galnevan.api.vo.SignData;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.baidu.BaiduUtil;
import com.galnevan.base.BaseFragment;
import com.galnevan.common.Utils;
import com.galnevan.common.util.DisplayUtil;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.common.view.WrapperLinearLayoutManager;
import com.galnevan.common.widget.CustomDialog;
import com.galnevan.common.widget.SignInADPopupWindow;
import com.galnevan.entity.HomePageEntity;
import com.galnevan.event.LocationEvent;
import com.galnevan.interfaceP.OnItemClickListener;
import com.galnevan.ui.Around.NewsSearchActivity;
import com.galnevan.ui.adapter.recycleViewAdapter.HomePageAdapter;
import com.galnevan.ui.classifigarbage.GarbageSortingActivity;
import com.galnevan.ui.common.WebActivity;
import com.galnevan.ui.community.ServiceCenterActivity;
import com.galnevan.ui.login.LoginActivity;
import com.galnevan.ui.popWindow.HomePageFragmentMorePop;
import com.galnevan.ui.redEnvelopes.TodayRedEnvelopesActivity;
import com.galnevan.ui.views.AutoRefreshLayout;
import com.galnevan.ui.wasteRecovery.WasteRecoveryActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class NewHomePageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<Object> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    AutoRefreshLayout refresh;
    @BindView(R.id.locationIv)
    ImageView locationIv;
    @BindView(R.id.locationTv)
    TextView locationTv;
    @BindView(R.id.moreIv)
    ImageView moreIv;

    @BindView(R.id.searchLayout)
    FrameLayout searchLayout;

    /**
     * Backing list shared with the adapter, in the row order set by init. findPositionByTag
     * returns only the first row of a given type, so each type is expected once.
     */
    private ArrayList<HomePageEntity> dataList;
    private HomePageAdapter recycleAdapter;
    /**
     * Set in onPause and consumed in onResume, so coming back to the page reloads the banner and
     * goods once. The first resume sees the default false.
     */
    private boolean refreshData;

    /**
     * 图标
     */
    private static int[] mAdvertIconList = {
            R.drawable.ic_recycle,
            R.drawable.ic_dd_red_package,
            R.drawable.ic_garbage_classify,
            R.drawable.ic_community_services,
    };

    /**
     * 文字
     */
    private static String[] mAdvertNameList = {
            "废品回收",
            "天天分红包",
            "垃圾分类",
            "服务中心",
    };
    /**
     * Created on the first tap of moreIv and reused afterwards.
     */
    private HomePageFragmentMorePop homePageFragmentMorePop;

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_new_home_page_fragment;
    }

    @Override
    protected void initMView() {
        // The adapter keeps a reference to this same list instance and init fills it later, so the
        // field must not be reassigned after the adapter is built.
        dataList = new ArrayList<>();
        // With scale false, the refresh spinner travels from 0 to 200 px below the top.
        refresh.setProgressViewOffset(false, 0, 200);
        WrapperLinearLayoutManager linearLayoutManager = new WrapperLinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recycleAdapter = new HomePageAdapter(mContext, dataList);
        recycleAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recycleAdapter);
        refresh.setOnRefreshListener(this);
        // Starts a refresh at once, which ends in onRefresh. If init has not yet added the rows,
        // both replies find no target row and are ignored.
        refresh.autoRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init writes to dataList and recycleAdapter, so initMView must already have created them.
        init();
    }

    private void init() {
        //插入广告轮播索引
        HomePageEntity entity1 = new HomePageEntity();
        entity1.mAdInfos = new ArrayList<>();
        entity1.itemType = HomePageEntity.TYPE_ADS;
        dataList.add(entity1);

        //插入广告提示标语索引
        HomePageEntity entity2 = new HomePageEntity();
        entity2.adsTipsStr = "积分商城大促销";
        entity2.itemType = HomePageEntity.TYPE_ADS_TIPS;
        dataList.add(entity2);

        //插入广告图标Icon索引
        HomePageEntity entity3 = new HomePageEntity();
        entity3.mAdvertInfos = new ArrayList<>();
        entity3.itemType = HomePageEntity.TYPE_CENTER_CONTENT;
        // Pairs each icon with the name at the same index. The bound check leaves name unset if
        // the name array is shorter. With four of each this gives four shortcuts, and their order
        // is the index the switch in onItemClick relies on.
        for (int i = 0; i < mAdvertIconList.length; i++) {
            AdvertInfo advertInfo = new AdvertInfo();
            advertInfo.picId = mAdvertIconList[i];
            if (i < mAdvertNameList.length) {
                advertInfo.name = mAdvertNameList[i];
            }
            entity3.mAdvertInfos.add(advertInfo);
        }
        dataList.add(entity3);

        //插入主页公告动画索引
        HomePageEntity entity4 = new HomePageEntity();
        entity4.itemType = HomePageEntity.TYPE_GOODS_TITLE;
        dataList.add(entity4);

        //插入热卖推荐列表索引
        HomePageEntity entity5 = new HomePageEntity();
        entity5.itemType = HomePageEntity.TYPE_GOODS_CONTENT;
        entity5.goodsList = new ArrayList<>();
        dataList.add(entity5);

        // A full notify is used because five rows were appended at once.
        recycleAdapter.notifyDataSetChanged();

        /**
         * 自动签到
         */
        autoSignIn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end calls are paired with onPause so the analytics library can measure
        // time spent on this page.
        MobclickAgent.onPageStart("首页");
        requestLocation();
        // The flag is cleared before refreshing so that one pause causes exactly one reload.
        if (refreshData) {
            refreshData = false;
            refresh.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshData = true;
        MobclickAgent.onPageEnd("首页");
    }

    private void autoSignIn() {
        // Guests are skipped, so no sign-in request is sent without a session.
        if (!Session.get(getActivity()).isLogin()) return;

        UserInfoApi.get().getUserHome(getActivity(), new ApiConfig.ApiRequestListener<UserMsgInfo>() {
            @Override
            public void onSuccess(String time, UserMsgInfo result) {
                // Any sign value other than 1 triggers the sign-in call. A value of 1 means
                // already signed, and nothing more happens.
                if (result.sign != 1 /*如果没有签到就自动签到*/) {
                    SignApi.get().Sign(getActivity(), new ApiConfig.ApiRequestListener<SignData>() {
                        @Override
                        public void onSuccess(String time, SignData result) {
                            // Records sign = 1 on the shared UserMsgInfo instance, so later reads
                            // see the new state without another request.
                            UserMsgInfo.get().setSign(1);
                            if (result != null) {
                                // Shows the sign-in ad centred over the refresh layout. Tapping it
                                // opens adverUrl in WebActivity and logs an analytics event.
                                SignInADPopupWindow.showOnCenter(getActivity(), refresh, result.adInfo.adverImg, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, WebActivity.class);
                                        intent.putExtra("http_url", result.adInfo.adverUrl);
                                        startActivity(intent);
                                        MobclickAgent.onEvent(mContext, "advertisement");
                                    }
                                });
                            }
                            //发个广播通知个人中心页更新签到状态
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(PersonalFragment.ACTION_REFRESH_PAGE));
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failed sign-in only closes the loading dialog and shows no
                            // message, unlike a failed user-home request below.
                            dismissLoadingDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                Utils.showCustomToast(getActivity(), error);
            }
        });
    }

    /**
     * 获取首页广告
     */
    private void getAdvert() {
        GoodsApi.get().GetAvd(getActivity(), "1", new ApiConfig.ApiRequestListener<BannerInfo>() {
            @Override
            public void onSuccess(String time, BannerInfo data) {
                // The spinner is stopped before any early return, so an empty or ignored banner
                // reply still ends the refresh animation.
                refresh.setRefreshing(false);

                // A time value of "0" is handled as a reply with nothing to show, and the banner
                // row is left as it is.
                if ("0".equals(time)) {
                    return;
                }
                if (data.list == null || data.list.isEmpty()) {
                    return;
                }

                // A result of -1 means the banner row has not been inserted yet.
                final int adPosition = findPositionByTag(HomePageEntity.TYPE_ADS);
                if (adPosition == -1) return;

                HomePageEntity entity = dataList.get(adPosition);
                if (entity == null) return;

                if (entity.mAdInfos == null) {
                    entity.mAdInfos = new ArrayList<>();
                }
                // Replaces rather than appends, so repeated refreshes never duplicate banners.
                // Only this row is redrawn.
                entity.mAdInfos.clear();
                entity.mAdInfos.addAll(data.getList());
                recycleAdapter.notifyItemChanged(adPosition);
            }

            @Override
            public void onFailure(String error) {
                refresh.setRefreshing(false);
                Utils.showCustomToast(getActivity(), error);
            }
        });
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        BaiduUtil.get().start(new BaiduUtil.SimpleOnLocationCompleteListener() {
            @Override
            public void onLocationSuccess(LocationEvent locationEvent) {
                // The callback can arrive after unbind has set the view fields to null.
                if (locationTv == null) return;
                // post runs the text update on the UI thread, whichever thread delivers the
                // callback.
                locationTv.post(() -> {
                    String city = locationEvent.city;
                    if (!TextUtils.isEmpty(city)) {
                        // replace removes every occurrence of the character, and only in names of
                        // three or more characters. A two-character name keeps it, and a
                        // four-character name ending in it shows as three characters.
                        if (city.length() >= 3) {
                            city = city.replace("市", "");
                        }
                        Log.e("requestLocation", "------------------BaiduUtil--1->" + city);
                        locationTv.setText(city);
                    }
                });
                // The base listener is still called after the UI update is queued.
                super.onLocationSuccess(locationEvent);
            }
        });
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        GoodsApi.get().mGoodsLists(null).subscribe(new DefaultObserverImp<RequestResult<GoodsListResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stores the subscription in the inherited disposable field, replacing any earlier
                // one.
                disposable = d;
            }

            @Override
            public void onNext(RequestResult<GoodsListResult> listResult) {
                if (listResult.isSuccess()) {
                    // Looked up by type because removing the tip row shifts the goods row up, from
                    // index 4 to 3.
                    final int position = findPositionByTag(HomePageEntity.TYPE_GOODS_CONTENT);
                    if (position == -1) return;

                    HomePageEntity entity = dataList.get(position);
                    if (entity == null) return;

                    if (entity.goodsList == null) {
                        entity.goodsList = new ArrayList<>();
                    }
                    // Cleared before the payload is checked, so a reply with no data empties the
                    // row instead of leaving old items on screen.
                    entity.goodsList.clear();

                    final boolean result = listResult.dataSuccess()
                            && listResult.data.list != null
                            && !listResult.data.list.isEmpty();
                    if (result) {
                        entity.goodsList.addAll(listResult.data.list);
                    }

                    recycleAdapter.notifyItemChanged(position);
                } else {
                    // A failed result leaves the row unchanged and shows the server's message.
                    listResult.showMessage();
                }
            }
        });
    }

    /**
     * 根据关键字找到对应索引的数据
     */
    private int findPositionByTag(int tagId) {
        // Linear scan that returns the first index whose itemType equals tagId, or -1. With init's
        // five rows, TYPE_GOODS_CONTENT gives 4, or 3 once the tip row is gone.
        int position = -1;
        final int size = dataList.size();
        for (int i = 0; i < size; i++) {
            final HomePageEntity entity = dataList.get(i);
            if (entity.itemType == tagId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Stores the given title in the arguments bundle under the key "title".
     */
    public static NewHomePageFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        NewHomePageFragment contentFragment = new NewHomePageFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onDestroyView() {
        // Stops the location updates that each onResume starts, before the views are torn down.
        BaiduUtil.get().stopLocation();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Only the banner callback stops the spinner, so the spinner follows the banner reply
        // whatever the goods request does.
        getAdvert();
        getGoodsList();
    }

    @Override
    public void onItemClick(Object data, int position) {
        if (data == null) return;
        if (data instanceof HomePageEntity) {
            HomePageEntity entity = (HomePageEntity) data;
            if (entity.itemType == HomePageEntity.TYPE_GOODS_TITLE) {
                ShowUtil.showToast(R.string.to_be_continue);
            } else if (entity.itemType == HomePageEntity.TYPE_ADS_TIPS) {
                // For a tip row, a position of -1 means dismiss it. The row is found again by
                // type, removed from the list and animated out. Any other position only shows the
                // placeholder toast.
                if (position == -1) {
                    final int position2 = findPositionByTag(HomePageEntity.TYPE_ADS_TIPS);
                    if (position2 == -1) return;
                    dataList.remove(position2);
                    recycleAdapter.notifyItemRemoved(position2);
                } else {
                    ShowUtil.showToast(R.string.to_be_continue);
                }
            }
        } else if (data instanceof AdvertInfo) {
            // Here position is the icon index from init: 0 waste recovery, 1 red envelopes, 2
            // garbage sorting, 3 service center, in the order of mAdvertIconList.
            switch (position) {
                case 0:
                    if (!Session.get(getActivity()).isLogin()) {
                        Utils.showCustomToast(mContext, "未登录，请登录后再试");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    // An isBind value of "0" shows a dialog asking the user to bind a device
                    // first. Any other value opens the recovery screen.
                    if (UserMsgInfo.get().isBind.equals("0")) {
                        new CustomDialog.Builder(getActivity()).setTitle("提示").setMessage("请先绑定小区设备！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    } else {
                        Intent intent = new Intent(getActivity(), WasteRecoveryActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 1:
                    // Login is decided here by checkStateToLogin, unlike case 0, which checks
                    // isLogin and opens LoginActivity itself.
                    if (!Session.get().checkStateToLogin(getContext())) {
                        Utils.showCustomToast(mContext, "未登录，请登录后再试");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), TodayRedEnvelopesActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    Intent intent0 = new Intent(mContext, GarbageSortingActivity.class);
                    mContext.startActivity(intent0);
                    break;
                case 3:
                    Intent intent3 = new Intent(getActivity(), ServiceCenterActivity.class);
                    startActivity(intent3);
                    break;
            }
        }

    }

    @OnClick({R.id.locationIv, R.id.locationTv, R.id.moreIv, R.id.searchLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.locationIv:
            case R.id.locationTv:
                // Both location views only show the placeholder toast.
                ShowUtil.showToast(R.string.to_be_continue);
                break;
            case R.id.moreIv:
                if (homePageFragmentMorePop == null) {
                    homePageFragmentMorePop = new HomePageFragmentMorePop(getActivity());
                }
                // The offsets are converted from dp, placing the popup 77 dp left of and 2 dp
                // above moreIv's bottom-left corner.
                homePageFragmentMorePop.showAsDropDown(moreIv, -DisplayUtil.dip2px(77), -DisplayUtil.dip2px(2));//showAsDropDown 第二个参数是左右位置，第三个参数是上下位置
                break;
            case R.id.searchLayout:
                startActivity(NewsSearchActivity.class);
                break;
        }
    }

}
