/*
 * Shows the smart recycling screen, a pull-to-refresh page that loads three things from
 * RecycleApi: the garbage categories a user can pick, a scrolling ticker of recent drop-off
 * rewards, and the status of nearby machines. Each result is rendered into its own container.
 * onRefresh registers keys 1, 2 and 3 in requestList before starting the matching request, each
 * callback removes its key, and the spinner stops once the list is empty. Picking a category asks
 * the server for a code and opens GarbageQRCodeActivity with it. The location row is filled from
 * the static BaseActivity.receiveLocationEvent, and a Baidu location lookup starts when that has
 * no city.
 */
package com.galnevan.ui.wasteRecovery.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.RecycleApi;
import com.galnevan.api.vo.GarbageClassifyInfo;
import com.galnevan.api.vo.RecycleMachineStatusInfo;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.api.vo.UserThrowRecordInfo;
import com.galnevan.baidu.BaiduUtil;
import com.galnevan.base.BaseActivity;
import com.galnevan.base.BaseFragment;
import com.galnevan.common.io.NoDoubleClickListener;
import com.galnevan.event.LocationEvent;
import com.galnevan.ui.booking.GarbageQRCodeActivity;
import com.galnevan.ui.views.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能回收
 */
public class SmartRecoveryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Single instance handed out by getInstance; onDestroyView clears it so the next call builds a
     * fresh fragment.
     */
    private static SmartRecoveryFragment instance;
    @BindView(R.id.refresh)
    AutoRefreshLayout refresh;
    @BindView(R.id.tipsClose)
    ImageView tipsClose;
    @BindView(R.id.locationTv)
    TextView locationTv;
    @BindView(R.id.llmachinelist)
    LinearLayout llmachinelist;
    @BindView(R.id.machineLayout)
    LinearLayout machineLayout;
    @BindView(R.id.llChooseList)
    LinearLayout llChooseList;
    @BindView(R.id.chooseLayout)
    LinearLayout chooseLayout;
    @BindView(R.id.tipsLayout)
    LinearLayout tipsLayout;
    @BindView(R.id.locationLayout)
    LinearLayout locationLayout;
    @BindView(R.id.tipsTv)
    VerticalTextview tipsTv;

    /**
     * Last code string returned by getRecyclerGarbageCode, passed on to the QR screen as the
     * "strCode" extra.
     */
    private String strCode;
    /**
     * Full height of the tips bar in pixels, 0 until the close icon is first pressed and the
     * measured height is captured; while it stays 0, getShowRecyclerMsg shows the bar without the
     * grow animation.
     */
    private int tipsLayoutHeight = 0;
    /**
     * Area code used only by the category request, chosen once in initMView; the throw-record and
     * machine requests read lastAreaCode directly instead.
     */
    private String commCode="";
    /**
     * Lines fed to the vertical ticker, rebuilt on each successful throw-record load.
     */
    private ArrayList<String> recyclerStrList;
    /**
     * Pending refresh requests keyed 1 for categories, 2 for throw records and 3 for machines;
     * only the presence of a key matters, the stored value is always 1.
     */
    private SparseIntArray requestList;
    public Session mSession;

    /**
     * Creates the shared fragment on the first call and returns that same object until
     * onDestroyView resets the field.
     */
    public static SmartRecoveryFragment getInstance() {
        if (instance == null) {
            instance = new SmartRecoveryFragment();
        }
        return instance;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_smart_recovery;
    }

    @Override
    protected void initMView() {
        // The collections are created here, ahead of refresh.autoRefresh below, which can lead to
        // onRefresh using them.
        recyclerStrList = new ArrayList<>();
        requestList = new SparseIntArray();

        refresh.setOnRefreshListener(this);

        mSession = Session.get(mContext);
        // Area code preference is the user's last area code, then the session's community code,
        // else an empty string; for example an empty lastAreaCode with community code "C1" gives
        // commCode "C1".
        if (!TextUtils.isEmpty(UserMsgInfo.get().lastAreaCode)) {
            commCode=UserMsgInfo.get().lastAreaCode;
        } else if (!TextUtils.isEmpty(mSession.getCommunity_code())) {
            commCode= mSession.getCommunity_code();

        }else{
            commCode="";
        }
        // Starts the first load through the refresh layout so the spinner shows while the three
        // requests run.
        refresh.autoRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a known city the location lookup is started as if the user had tapped the
        // location row; otherwise the city and district, separated by two spaces, are shown at
        // once.
        if (BaseActivity.receiveLocationEvent == null || TextUtils.isEmpty(BaseActivity.receiveLocationEvent.city)) {
            onViewClicked(locationLayout);
        } else {

            String location = BaseActivity.receiveLocationEvent.city + "  ";
            if (!TextUtils.isEmpty(BaseActivity.receiveLocationEvent.district)) {
                location += BaseActivity.receiveLocationEvent.district;
            }
            locationTv.setText(location);

        }
    }



    private void initMachineList(List<RecycleMachineStatusInfo.ListBean> info) {
        // A null or empty result leaves the earlier rows and their visibility as they were.
        if (info == null || info.isEmpty()) {
            return;
        }
        machineLayout.setVisibility(View.VISIBLE);
        llmachinelist.setVisibility(View.VISIBLE);
        // Old rows are removed first so each refresh replaces the list instead of appending to it.
        llmachinelist.removeAllViews();
        for (RecycleMachineStatusInfo.ListBean i : info) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_machine_show_list, null);
            TextView textViewrecycler = (TextView) itemView.findViewById(R.id.recyclermachine);
            TextView textViewrecyclerstate = (TextView) itemView.findViewById(R.id.tvstate);

            textViewrecycler.setText(String.valueOf(i.getTerminalNo()));
            textViewrecyclerstate.setText(i.getTerminalStateInfo());
            // State 0 is drawn in grey, any other state in red.
            if (i.getTerminalState() ==0){
                textViewrecyclerstate.setTextColor(getResources().getColor(R.color.color_999999));
            }else{
                textViewrecyclerstate.setTextColor(Color.parseColor("#f4492f"));
            }
            llmachinelist.addView(itemView);
        }

    }

    @SuppressLint("SetTextI18n")
    private void initTypeList(List<GarbageClassifyInfo> info) {

        if (info == null || info.isEmpty()) {
            return;
        }
        chooseLayout.setVisibility(View.VISIBLE);
        llChooseList.setVisibility(View.VISIBLE);
        llChooseList.removeAllViews();

        for (GarbageClassifyInfo i : info) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_smart_recovery_type_list, null);
            TextView tvGarbageType = (TextView) itemView.findViewById(R.id.tvGarbageType);
            Button button = (Button) itemView.findViewById(R.id.tvConfirm);
            ImageView mg_ic = (ImageView) itemView.findViewById(R.id.imageViewm_ic);
            TextView tvprice = (TextView) itemView.findViewById(R.id.tvprice);
            tvGarbageType.setText(i.getName());
            // Only these four names get an icon; any other name keeps whatever background the item
            // layout gives the image.
            switch (i.getName()) {
                case "纸张":
                    mg_ic.setBackgroundResource(R.drawable.ic_paper_new);
                    break;
                case "塑料":
                    mg_ic.setBackgroundResource(R.drawable.ic_plastic_new);
                    break;
                case "金属":
                    mg_ic.setBackgroundResource(R.drawable.ic_metal_new);
                    break;
                case "玻璃":
                    mg_ic.setBackgroundResource(R.drawable.ic_glass_new);
                    break;
            }

            // The score is shown per 500 g, so a score of 3 gives "3积分 / 500g".
            tvprice.setText(i.getScore() + "积分" + " / " + 500 + "g");
            // The category rides on the button tag so the listener reads back the item of the row
            // that was clicked.
            button.setTag(i);
            button.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {

                    GarbageClassifyInfo data = (GarbageClassifyInfo) v.getTag();
                    getRecyclerGarbageCode(data.getNumber(), data.getName());
                    //链接服务器 获取二维码的值
                }
            });
            llChooseList.addView(itemView);
        }
    }

    private void getShowRecyclerMsg(List<UserThrowRecordInfo> info) {
        // Null keeps the tips bar as it was; an empty list still shows the bar with one
        // placeholder line.
        if (info == null) {
            return;
        }
        //加载动画
        tipsLayout.setVisibility(View.VISIBLE);
        // Grows the bar from 0 to its saved height over 400 ms by rewriting its layout height on
        // each frame; skipped until tipsClose has recorded that height.
        if (tipsLayoutHeight != 0) {
            final LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) tipsLayout.getLayoutParams();
            ValueAnimator mTVAnimator = ValueAnimator.ofInt(0, tipsLayoutHeight);
            mTVAnimator.setDuration(400);
            mTVAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mParams.height = (Integer) animation.getAnimatedValue();
                    tipsLayout.requestLayout();
                }
            });
            mTVAnimator.start();
        }


        //滚动显示
        // Each refresh replaces the lines, so entries from earlier calls do not repeat.
        recyclerStrList.clear();
        if (info.size() > 0) {
            for (UserThrowRecordInfo i : info) {
                // For example, account A with 5 points yields "用户A获得5积分奖励！".
                String ret = "用户" + i.getAccount() + "获得" + i.getPoints() + "积分奖励！";
                recyclerStrList.add(ret);
            }
        } else {
            String ret = "暂无投放信息！";
            recyclerStrList.add(ret);
        }

        // The ticker gets the rebuilt list and its scrolling is restarted.
        tipsTv.setTextList(recyclerStrList);
        tipsTv.startAutoScroll();


    }


    /**
     * 得到投放记录列表
     * @param areacode
     */
    private void getUserThrowMsg(String areacode) {
        RecycleApi.get().getUserThrowRecord(mContext, areacode, new ApiConfig.ApiRequestListener<List<UserThrowRecordInfo>>() {
            @Override
            public void onSuccess(String code, List<UserThrowRecordInfo> data) {

                if (isDestoryView) {
                    return;
                }
                // Data is rendered only when the response code is not "0"; the pending key is
                // removed either way so the spinner can stop.
                if (!"0".equals(code)) {
                    getShowRecyclerMsg(data);

                }
                deleteRequestFromList(2);
            }

            @Override
            public void onFailure(String code) {

                if (isDestoryView) {
                    return;
                }
                deleteRequestFromList(2);
            }
        });
    }

    /**
     * 得到投放机列表
     * @param areacode
     * @param k6
     */
    private void getRecyclerMachineList(String areacode, String k6) {
        RecycleApi.get().getRecyclerMachine(mContext, areacode, k6, new ApiConfig.ApiRequestListener<RecycleMachineStatusInfo>() {
            @Override
            public void onSuccess(String code, RecycleMachineStatusInfo data) {

                if (isDestoryView) {
                    return;
                }
                if (!"0".equals(code)) {
                    List<RecycleMachineStatusInfo.ListBean> info = data.getList();
                    initMachineList(info);
                }
                deleteRequestFromList(3);
            }

            @Override
            public void onFailure(String code) {

                if (isDestoryView) {
                    return;
                }
                // The returned code is shown as a toast, and key 3 is still cleared so the spinner
                // does not hang.
                showCustomToast(code);
                deleteRequestFromList(3);
            }
        });
    }

    /**
     * 获取分类
     */
    private void getGarbageClassifyList() {
        // Requests categories with the fixed "1" and the area code chosen in initMView.
        RecycleApi.get().getRecyclerGarbageClassifyList(mContext, "1", commCode, new ApiConfig.ApiRequestListener<List<GarbageClassifyInfo>>() {
            @Override
            public void onSuccess(String code, List<GarbageClassifyInfo> data) {
                if (isDestoryView) {
                    return;
                }
                if (!"0".equals(code)) {
                    initTypeList(data);
                }
                deleteRequestFromList(1);
            }

            @Override
            public void onFailure(String code) {

                if (isDestoryView) {
                    return;
                }
                showCustomToast(code);
                deleteRequestFromList(1);
            }
        });
    }

    private void getRecyclerGarbageCode(String number, String name) {
        RecycleApi.get().getRecyclerGarbageCode(mContext, number,
                name, "6", new ApiConfig.ApiRequestListener<String>() {
                    @Override
                    public void onSuccess(String code, String data) {

                        if (isDestoryView) {
                            return;
                        }
                        // The returned code is kept in the field and handed to the QR screen along
                        // with the category name; this request is not tracked in requestList.
                        strCode = data;


                        Intent intent = new Intent(mContext, GarbageQRCodeActivity.class);
                        intent.putExtra("strCode", strCode);
                        intent.putExtra("garbagname", name);
                        startActivity(intent);


                    }

                    @Override
                    public void onFailure(String code) {
                        showCustomToast(code);
                    }
                });
    }

    @OnClick({R.id.tipsClose, R.id.tipsLayout, R.id.locationLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tipsClose:
                // The bar's full height is measured only on the first close and reused afterwards,
                // because once closed its measured height would be 0.
                if (tipsLayoutHeight == 0) {
                    tipsLayoutHeight = tipsLayout.getMeasuredHeight();
                }
                final LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) tipsLayout.getLayoutParams();
                // Shrinks the bar from its full height to 0 over 400 ms, one layout pass per
                // frame.
                ValueAnimator mTVAnimator = ValueAnimator.ofInt(tipsLayoutHeight, 0);
                mTVAnimator.setDuration(400);
                mTVAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mParams.height = (Integer) animation.getAnimatedValue();
                        tipsLayout.requestLayout();
                    }
                });
                mTVAnimator.start();


                break;

            case R.id.locationLayout:
                // 定位
                BaiduUtil.get().start(new BaiduUtil.SimpleOnLocationCompleteListener() {
                    @Override
                    public void onLocationSuccess(LocationEvent event) {
                        super.onLocationSuccess(event);
                        // Reads the static BaseActivity.receiveLocationEvent, not the event
                        // parameter, after the super call; an empty city leaves the text
                        // unchanged.
                        if (!TextUtils.isEmpty(BaseActivity.receiveLocationEvent.city)) {

                            String location = BaseActivity.receiveLocationEvent.city + "  ";
                            if (!TextUtils.isEmpty(BaseActivity.receiveLocationEvent.district)) {
                                location += BaseActivity.receiveLocationEvent.district;
                            }
                            locationTv.setText(location);


                        }
                    }
                });


                break;
        }
    }

    @Override
    public void onRefresh() {

        disposabled();

        // Each key is registered just before its request starts, so its callback has a key to
        // remove and the spinner stays on until all three have answered.
        addRequestToList(1);
        getGarbageClassifyList();

        addRequestToList(2);
        getUserThrowMsg((UserMsgInfo.get().lastAreaCode));

        addRequestToList(3);
        getRecyclerMachineList((UserMsgInfo.get().lastAreaCode),"6");
    }


    private void addRequestToList(int what) {
        // Keys added in ascending order go on the end; a key already present is overwritten, so a
        // repeated refresh still counts it once.
        requestList.append(what, 1);
    }

    /**
     * Deleting a key that is not present does nothing; checkRequestList then decides whether the
     * spinner stops.
     */
    private void deleteRequestFromList(int what) {
        requestList.delete(what);
        checkRequestList();

    }

    //检查是否所有请求都已经完成
    private void checkRequestList() {
        // The spinner stops only when no keys remain and the view still exists.
        if (0 == requestList.size() && !isDestoryView) {
            refresh.setRefreshing(false);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the cached instance makes getInstance build a new fragment next time.
        instance = null;
    }
}
