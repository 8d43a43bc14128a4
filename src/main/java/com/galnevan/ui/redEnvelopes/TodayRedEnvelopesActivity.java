/*
 * Shows the list of red-envelope tasks in a pull-to-refresh view, with buttons that open
 * MineREActivity and the publish screen. A user who is not logged in makes the activity finish at
 * creation, and both buttons check login again. getList fills a list that the adapter shares, and
 * a RefreshReListEvent, posted after a publish, starts a new refresh. onResume reloads the shared
 * task type list that the publish screen's popup reads.
 */
package com.galnevan.ui.redEnvelopes;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.api.DefaultObserverImp;
import com.galnevan.api.TaskOrderApi;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.result.TaskOrderAppListResult;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.Utils;
import com.galnevan.common.util.ToolBarUtil;
import com.galnevan.event.RefreshReListEvent;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;
import com.galnevan.ui.redEnvelopes.adapter.TodayRedEAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class TodayRedEnvelopesActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;
    private ArrayList<TaskOrderAppListResult> taskOrderAppListResults;
    private TodayRedEAdapter todayRedEAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_today_re);
        ToolBarUtil.setRightBtn(this, R.string.text_my_red_envelopes, 1);

        // Login is checked after the layout is set. Without a login the activity finishes before
        // the list or the adapter is created.
        if (!Session.get(this).isLogin()) {
            finish();
            return;
        }

        // Only pull-to-refresh is used; onLoadMore does nothing.
        mCustomRefreshView.setLoadMoreEnable(false);
        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.color_bg));
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                getList();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mCustomRefreshView.setEmptyView("暂无红包");
        // The adapter keeps this same list, so getList updates it in place and then notifies the
        // adapter instead of replacing the list.
        taskOrderAppListResults = new ArrayList<>();
        todayRedEAdapter = new TodayRedEAdapter(this, taskOrderAppListResults);
        mCustomRefreshView.setAdapter(todayRedEAdapter);
        mCustomRefreshView.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the static type list every time the screen returns, so SendReMissionActivity
        // usually finds it already filled.
        TaskOrderApi.getTaskOrderTypeList();
    }

    private void getList() {

        TaskOrderApi.get().taskOrderAppList()
                .subscribe(new DefaultObserverImp<RequestResult<ArrayList<TaskOrderAppListResult>>>() {
                    @Override
                    public void onNext(RequestResult<ArrayList<TaskOrderAppListResult>> arrayListRequestResult) {
                        super.onNext(arrayListRequestResult);
                        // Results that arrive while the activity is finishing are ignored.
                        if (isFinishing()) {
                            return;
                        }
                        // complete() ends the refresh state on both the success path and the error
                        // path.
                        mCustomRefreshView.complete();
                        if (arrayListRequestResult.checkResultByCode(true)) {
                            // On success the old rows are dropped, and null or empty data leaves
                            // the list empty. A failed result code keeps the old rows.
                            taskOrderAppListResults.clear();
                            if (arrayListRequestResult.data != null && !arrayListRequestResult.data.isEmpty()) {
                                taskOrderAppListResults.addAll(arrayListRequestResult.data);
                            }
                            todayRedEAdapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isFinishing()) {
                            return;
                        }
                        mCustomRefreshView.complete();
                    }
                });

    }

    @Subscribe
    public void receiveOrderTimeSelectEvent(RefreshReListEvent refreshReListEvent) {
        // Only events whose finishRe is false start a refresh.
        if (!refreshReListEvent.finishRe) {
            mCustomRefreshView.setRefreshing(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (!Session.get(this).isLogin()) {
            Utils.showCustomToast(this, "未登录，请登录后再试");
            return;
        }
        startActivity(MineREActivity.class);
    }

    @OnClick(R.id.sendRe)
    public void onViewClicked() {
        // Both buttons repeat the login check, because login state can change while this screen
        // stays open.
        if (!Session.get(this).isLogin()) {
            Utils.showCustomToast(this, "未登录，请登录后再试");
            return;
        }

        startActivity(SendReMissionActivity.class);
    }
}
