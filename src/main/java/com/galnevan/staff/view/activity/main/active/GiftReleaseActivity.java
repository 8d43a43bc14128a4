/*
 * Lists the gifts left for one activity and shows their total and remaining counts. The list is
 * fetched from ActiveService on every onResume and on pull-to-refresh. Each reply arrives as a
 * Message on mHandler, and showData stores the entity and refills the adapter from it. Tapping a
 * row passes the activity id and that row's gift item to InputActivity. Because the list is
 * fetched again on resume, the counts reflect a gift given there once the user comes back.
 */
package com.galnevan.staff.view.activity.main.active;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterGiftRelease;
import com.galnevan.staff.api.ActiveService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.ActiveGiftListEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.view.custom.RowView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class GiftReleaseActivity extends BaseActivity implements AdapterGiftRelease.onGiftClick {
    /**
     * Static, set by the Bundle overload and by initDate from the "activityId" intent extra; the
     * plain overload reuses the previously stored value.
     */
    static long activityId;
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.rvGoodNum)
    RowView rvGoodNum;
    @BindView(R.id.rvShengyuNum)
    RowView rvShengyuNum;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;

    /**
     * giftListEntity keeps the last successful reply. giftClick indexes into its gift list, so
     * clicks depend on a reply having arrived.
     */
    AdapterGiftRelease adapterGiftRelease;
    private ActiveGiftListEntity giftListEntity;

    public static void startGiftReleaseActivity(Activity activity) {
        Intent intent = new Intent(activity, GiftReleaseActivity.class);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * Bundle.getLong yields 0 when the bundle carries no id.
     */
    public static void startGiftReleaseActivity(Activity activity, Bundle bundle) {
        activityId = bundle.getLong("activityId");
        Intent intent = new Intent(activity, GiftReleaseActivity.class);
        intent.putExtra("activityId", activityId);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_gift_release;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("礼品发放");
        // Both rows have their getArray view hidden; they only display the counts that showData
        // fills in.
        rvGoodNum.getArray().setVisibility(View.GONE);
        rvGoodNum.getTitle().setText("礼品总量");
        rvShengyuNum.getArray().setVisibility(View.GONE);
        rvShengyuNum.getTitle().setText("礼品剩余");
    }

    @Override
    protected void initDate() {
        activityId = getIntent().getLongExtra("activityId", activityId);

        adapterGiftRelease = new AdapterGiftRelease(this, this);
        mCustomRefreshView.setAdapter(adapterGiftRelease);
        // Pull-to-refresh stays available but load-more is off, matching the empty onLoadMore. The
        // whole list comes in one request.
        mCustomRefreshView.setRefreshing(false);
        mCustomRefreshView.setLoadMoreEnable(false);//禁用加载
    }

    @Override
    protected void initListeter() {

        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                getGiftList(activityId);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * The only reply code this handler knows; any other what value is ignored.
     */
    private final int GATACTIVEGIFTLIST = 0x01;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GATACTIVEGIFTLIST:
                    showData(msg);
                    break;
            }
        }
    };

    private void getGiftList(long activityId) {
        ActiveService.getActiveGiftList(this, GATACTIVEGIFTLIST, activityId, mHandler);
    }

    /**
     * 显示数据
     */
    private void showData(Message msg) {
        // On success with a body, this ends the refresh, stores the entity, writes both counts and
        // replaces the adapter's rows with the new gift list. A success with no body changes
        // nothing, not even the refresh state. On failure the refresh view shows its error state
        // and a toast appears.
        switch (msg.arg1) {
            case 1:
                if (msg.obj != null) {
                    mCustomRefreshView.complete();

                    giftListEntity = (ActiveGiftListEntity) msg.obj;
                    rvGoodNum.getContentText().setText(giftListEntity.getTotalGift() + "");
                    rvShengyuNum.getContentText().setText(giftListEntity.getResidueGift() + "");
                    adapterGiftRelease.clear();
                    adapterGiftRelease.add(giftListEntity.getGiftResidueCount());
                }
                break;
            case 2:
                mCustomRefreshView.onError();
                Toast.makeText(getApplicationContext(), "礼品列表请求失败！", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    public void giftClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("activityId", activityId);
        // The position indexes the same list that showData handed to the adapter, so the row and
        // the gift item match.
        bundle.putSerializable("activeGift", giftListEntity.getGiftResidueCount().get(position));
        InputActivity.startInputActivity(this, bundle);
    }


    @Override
    protected void onResume() {
        // Refetching on every resume covers the first display and also the return from
        // InputActivity after a gift is given.
        super.onResume();
        getGiftList(activityId);
    }
}
