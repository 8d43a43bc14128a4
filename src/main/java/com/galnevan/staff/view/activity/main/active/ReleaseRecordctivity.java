/*
 * Shows one activity's gift release records as a paged list, loaded 20 rows at a time. Pull to
 * refresh and each resume reset to page 1, and load-more asks for the next page. ActiveService
 * sends each reply to mHandler, which routes it to showList. pageNum and total, shared between the
 * listeners and showList, decide whether more pages exist.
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
import com.galnevan.staff.adapter.AdapterReleaseRecord;
import com.galnevan.staff.api.ActiveService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.ActiveGiftSendListEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

public class ReleaseRecordctivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;

    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;

    AdapterReleaseRecord adapterReleaseRecord;

    /**
     * Request tag passed to ActiveService and matched against msg.what, so replies reach showList.
     */
    private final int TAGACTIVITYGIFTSENDLIST = 1;

    /**
     * Page last requested, starting at 1; it is moved back on a failed load so a retry asks for
     * the same page.
     */
    int pageNum = 1;

    /**
     * Static, set by the Bundle starter and by initDate from the "activityId" intent extra; the
     * other starter reuses the last stored value, or 0 if none was stored.
     */
    private static long activityId;

    /**
     * Passes no id, so the screen queries whatever activityId was stored last, or 0.
     */
    public static void startReleaseRecordctivity(Activity activity) {
        activity.startActivity(new Intent(activity, ReleaseRecordctivity.class));
        AnimationUtils.animPage(activity, 0);
    }

    public static void startReleaseRecordctivity(Activity activity, Bundle bundle) {
        activityId = bundle.getLong("activityId");
        activity.startActivity(new Intent(activity, ReleaseRecordctivity.class).putExtra("activityId", activityId));
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * Row count the server reported in its last successful reply; it stays 0 until the first reply
     * arrives.
     */
    private int total;

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_release_recordctivity;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("发放记录");
    }

    @Override
    protected void initDate() {
        // Uses the stored static value as the default, so a launch without the extra keeps
        // querying the last activity.
        activityId = getIntent().getLongExtra("activityId", activityId);
        adapterReleaseRecord = new AdapterReleaseRecord(this);

        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.colorbackground));
        mCustomRefreshView.setAdapter(adapterReleaseRecord);
        mCustomRefreshView.setRefreshing(false);
        // The first load comes from onResume, not from a refresh gesture, so the spinner stays off
        // here.
        mCustomRefreshView.setLoadMoreEnable(true);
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
                pageNum = 1;
                // Old rows are dropped before page 1 is fetched again, so a refresh replaces the
                // list and does not append to it.
                adapterReleaseRecord.clear();
                getActiveGiftSendList(activityId, pageNum);
            }

            @Override
            public void onLoadMore() {
                // Pages are taken as 20 rows: with pageNum 2 and total 45, 40 < 45, so page 3 is
                // requested; with total 40 nothing is sent.
                if ((pageNum * 20) < total) {
                    pageNum++;
                    getActiveGiftSendList(activityId, pageNum);
                }
            }
        });
    }

    /**
     * Built with no looper argument while the activity is created, so replies are handled on the
     * UI thread and may touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGACTIVITYGIFTSENDLIST:
                    showList(msg);
                    break;
            }
        }
    };

    /**
     * 发起查询发放记录信息数据请求
     *
     * @param activityId 活动记录Id
     * @param pageNUm    查询页
     */
    private void getActiveGiftSendList(long activityId, int pageNUm) {
        // The id goes to the service as a decimal string.
        ActiveService.activeGiftSendList(this, TAGACTIVITYGIFTSENDLIST, activityId + "", pageNUm, mHandler);
    }

    /**
     * 请求结果显示
     *
     * @param msg 发送的Msg
     */
    private void showList(Message msg) {
        // arg1 1 is success and 2 is failure; any other value is ignored, and the progress dialog
        // stays up.
        switch (msg.arg1) {
            case 1:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                // Stops the refresh or load-more spinner on every success, even when no body came
                // back.
                mCustomRefreshView.complete();

                if (msg.obj != null) {
                    ActiveGiftSendListEntity entity = (ActiveGiftSendListEntity) msg.obj;
                    total = entity.getTotal();
                    // Marks the end once the pages asked for cover the total: on page 3 with total
                    // 45, 60 >= 45, so no more load-more requests follow.
                    if (((pageNum * 20)) >= total) {
                        mCustomRefreshView.onNoMore();
                    }
                    adapterReleaseRecord.add(entity.getList());
                }

                break;
            case 2:
                // Moves back so the next load-more asks again for the page that failed; page 1 is
                // never lowered below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }

                mCustomRefreshView.onError();
                Toast.makeText(this, "获取发放记录失败！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog still showing means an earlier page-1 request is pending; its reply fills the
        // list, so no second one is sent.
        if (loadingProgress.isShowing()) {
            return;
        }
        loadingProgress.show();
        // Requests page 1 on every other resume, including the first show after creation; the old
        // rows are dropped first so a return to the screen does not append them twice.
        pageNum = 1;
        adapterReleaseRecord.clear();
        getActiveGiftSendList(activityId, 1);
    }
}
