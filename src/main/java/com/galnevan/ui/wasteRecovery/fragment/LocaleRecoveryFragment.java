/*
 * Shows a three-column grid of recyclable garbage items grouped under full-width category headers,
 * plus a collapsible banner that scrolls through users' recent point rewards. initMView sets up
 * the grid, starts the refresh layout and requests the throw records for an area code, while
 * onRefresh loads the garbage list, flattens each category into one header entity followed by its
 * item entities, and redraws the adapter. Network callbacks return early once isDestoryView is
 * set, so they leave views alone after teardown. The banner height measured on the first close is
 * kept in tipsLayoutHeight and reused to animate the banner open when records arrive later.
 */
package com.galnevan.ui.wasteRecovery.fragment;

import android.animation.ValueAnimator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.BookingApi;
import com.galnevan.api.RecycleApi;
import com.galnevan.api.vo.RecycleGarbageListInfo;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.api.vo.UserThrowRecordInfo;
import com.galnevan.base.BaseFragment;
import com.galnevan.common.view.WrapperGridLayoutManager;
import com.galnevan.entity.LocaleRecoveryEntity;
import com.galnevan.interfaceP.OnItemClickListener;
import com.galnevan.ui.adapter.recycleViewAdapter.LocaleRecoveryAdapter;
import com.galnevan.ui.views.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地回收
 */
public class LocaleRecoveryFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener<LocaleRecoveryEntity> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    AutoRefreshLayout refresh;
    @BindView(R.id.tipsTv)
    VerticalTextview tipsTv;
    @BindView(R.id.tipsClose)
    ImageView tipsClose;
    @BindView(R.id.tipsLayout)
    LinearLayout tipsLayout;
    @BindView(R.id.textTv)
    TextView textTv;

    //recyclerView控制
    private ArrayList<LocaleRecoveryEntity> dataList;
    private ArrayList<String> recyclerStrList ;
    /**
     * Single shared fragment handed out by getInstance; cleared in onDestroyView so the next call
     * builds a new fragment.
     */
    private static LocaleRecoveryFragment instance;
    private LocaleRecoveryAdapter localeRecoveryAdapter;
    /**
     * Full banner height in pixels, 0 until the close button first measures it; while it is 0 the
     * banner is shown without an opening animation.
     */
    private int tipsLayoutHeight = 0;
    /**
     * Area code sent with the throw-record request, chosen in initMView.
     */
    private String commCode="";

    public Session mSession;

    /**
     * Lazily creates the fragment on the first call and returns that same object until its view is
     * destroyed.
     */
    public static LocaleRecoveryFragment getInstance() {
        if (instance == null) {
            instance = new LocaleRecoveryFragment();
        }
        return instance;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
    }

    @Override
    public void onRefresh() {
        getGrabageList();
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_locale_recovery;
    }

    @Override
    protected void initMView() {
        recyclerStrList=new ArrayList<>();
        dataList = new ArrayList<>();
        WrapperGridLayoutManager mGridLayoutManager = new WrapperGridLayoutManager(mContext, 3);
        // Header entities take all 3 spans and item entities 1, so each category starts on its own
        // row; a category with 4 items fills a header row, a row of 3 and a row holding 1 item.
        // This relies on dataList positions matching the adapter's positions.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 标题项占满一整行
                if (dataList.get(position).itemType == 8) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(mGridLayoutManager);

        localeRecoveryAdapter = new LocaleRecoveryAdapter(mContext, dataList);
        localeRecoveryAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(localeRecoveryAdapter);
        refresh.setOnRefreshListener(this);
        refresh.autoRefresh();
        mSession = Session.get(mContext);
        // Prefers the user's last area code, falls back to the session's community code, and
        // otherwise sends an empty code.
        if (!TextUtils.isEmpty(UserMsgInfo.get().lastAreaCode)) {
            commCode=UserMsgInfo.get().lastAreaCode;
        } else if(!TextUtils.isEmpty(mSession.getCommunity_code())){
            commCode=mSession.getCommunity_code();
        }else {
            commCode="";
        }
        getUserThrowMsg(commCode);
    }


    /**
     * 获得用户投放记录
     *
     * @param areaCode 区域编码
     */
    private void getUserThrowMsg(String areaCode) {
        RecycleApi.get().
                getUserThrowRecord(mContext,areaCode, new ApiConfig.ApiRequestListener<List<UserThrowRecordInfo>>() {
                    @Override
                    public void onSuccess(String code, List<UserThrowRecordInfo> data) {
                        if (isDestoryView) {
                            return;
                        }
                        // Only a code other than "0" builds the banner text; with "0" the response
                        // is ignored.
                        if ("0".equals(code)) {
                        } else {
                            getShowRecyclerMsg(data);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isDestoryView) {
                            return;
                        }
                    }
                });
    }

    /**
     * Reveals the banner, appends one reward line per record or a single placeholder line for an
     * empty list, then starts the vertical scroll over the whole accumulated list.
     */
    private void getShowRecyclerMsg(List<UserThrowRecordInfo> data) {
        if (data == null) {
            return;
        }
        tipsLayout.setVisibility(View.VISIBLE);
        // The banner grows from 0 to the stored height over 400 ms only after a close has measured
        // that height; layoutParams changes on each frame and requestLayout applies it.
        if (tipsLayoutHeight != 0) {
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipsLayout.getLayoutParams();
            ValueAnimator mAnimator = ValueAnimator.ofInt(0, tipsLayoutHeight);
            mAnimator.setDuration(400);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParams.height = (int) animation.getAnimatedValue();
                    tipsLayout.requestLayout();
                }
            });
            mAnimator.start();
        }


        // recyclerStrList is created once in initMView and only appended to here, so lines from
        // earlier calls stay in the scrolling list.
        if(data.size()>0){
            for (UserThrowRecordInfo recordInfo : data) {
                recyclerStrList.add("用户"+recordInfo.getAccount()+"获得"+recordInfo.getPoints()+"积分奖励！");
            }
        }else {
            recyclerStrList.add("暂无投放信息！");
        }

        tipsTv.setTextList(recyclerStrList);
        tipsTv.startAutoScroll();

    }


    @OnClick(R.id.tipsClose)
    public void onViewClicked() {
        // Measures on the first close, while the banner is still at full size; later closes and
        // reopenings reuse that value.
        if (tipsLayoutHeight == 0) {
            tipsLayoutHeight = tipsLayout.getMeasuredHeight();
        }
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipsLayout.getLayoutParams();
        // Shrinks the banner height from its full value to 0 over 400 ms, leaving it collapsed but
        // still VISIBLE.
        ValueAnimator mAnimator = ValueAnimator.ofInt(tipsLayoutHeight, 0);
        mAnimator.setDuration(400);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.height = (int) animation.getAnimatedValue();
                tipsLayout.requestLayout();
            }
        });
        mAnimator.start();
    }


    /**
     * Loads the garbage categories and rebuilds dataList as header, items, header, items; the
     * refresh spinner stops on both success and failure.
     */
    private void getGrabageList() {
        BookingApi.get().GetGarbageList(mContext, new ApiConfig.ApiRequestListener<ArrayList<RecycleGarbageListInfo>>() {
            @Override
            public void onSuccess(String code, ArrayList<RecycleGarbageListInfo> data) {
                if (isDestoryView) {
                    return;
                }
                refresh.setRefreshing(false);
                if ("0".equals(code)) {
                } else {
                    // Clearing first means a null or empty response leaves an empty grid instead
                    // of old entries.
                    dataList.clear();
                    if (data != null && !data.isEmpty()) {
                        for (RecycleGarbageListInfo info : data) {
                            LocaleRecoveryEntity titleEntity = new LocaleRecoveryEntity();
                            titleEntity.itemType = 8;
                            titleEntity.typeName = info.getTypeName();
                            titleEntity.id = info.getId();
                            dataList.add(titleEntity);
                            // Each item entity copies its category name and id, so an item knows
                            // its group without searching back for its header; two categories with
                            // 3 and 1 items give a header at 0, items at 1 to 3, a header at 4 and
                            // an item at 5.
                            for (RecycleGarbageListInfo.RecycleGarbageListBean bean : info.getRecycleGarbageList()) {
                                LocaleRecoveryEntity contentEntity = new LocaleRecoveryEntity();
                                contentEntity.itemType = 2;
                                contentEntity.typeName = info.getTypeName();
                                contentEntity.id = info.getId();
                                contentEntity.garbageListBean = bean;
                                dataList.add(contentEntity);
                            }
                        }

                    }
                    localeRecoveryAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(String msg) {
                if (isDestoryView) {
                    return;
                }
                refresh.setRefreshing(false);
                // Shows the failure message as a toast after the spinner has been stopped.
                showCustomToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(LocaleRecoveryEntity data, int position) {
    }
}
