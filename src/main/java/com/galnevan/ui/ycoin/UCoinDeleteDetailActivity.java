/*
 * Lists one account type's deduction records for one month, with the total spent shown as a
 * negative number. getSystemTime sets the current month as both the month shown and the latest
 * allowed month. The arrow views move year and month back or forward and reload page 0.
 * getDeleteDetailData fetches a page, and mPage decides whether pull-up loads the next page or is
 * turned off. The pull-down and pull-up listeners and the arrow clicks all pass through that one
 * method, so the shared datetime and mPage must stay consistent with it.
 */
package com.galnevan.ui.ycoin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.IntegralApi;
import com.galnevan.api.vo.UCoinDeleteDetailInfo;
import com.galnevan.base.BaseActivity;
import com.galnevan.base.CommonList;
import com.galnevan.ui.ycoin.adapter.UCoinDeleteDetailAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @说明 抵扣记录
 */
public class UCoinDeleteDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The current month as "yyyy-MM"; the next-month arrow stops once datetime reaches it.
     */
    private String systimestr;
    private Calendar calendar;
    /**
     * The month currently shown and queried, as "yyyy-MM".
     */
    private String datetime;
    private UCoinDeleteDetailAdapter mAdapter;
    private PullToRefreshListView lvDeleteDetail;

    private LinearLayout linearLayoutNoData;
    private TextView textViewDate;//时间
    private ImageView imageViewLastMonth;//上一月
    private ImageView imageViewNextMonth;//下一月
    /**
     * year and month hold the same month as datetime, with month running from 1 to 12; the arrows
     * change them first and then rebuild datetime from them.
     */
    int year;
    int month;
    int day;
    /**
     * Index of the next page a pull-up will request; it is reset to 0 whenever page "0" is
     * requested.
     */
    int mPage = 0;
    private TextView tvDeleteSum;
    String deleteType = "-1";
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ucoin_delete_detail);

        // getSystemTime must run first because init shows datetime; initView must come before
        // init, since it finds the views and sets deleteType, which the first request needs.
        getSystemTime();
        initView();
        init();
        getDeleteDetailData(datetime, "0");
    }

    private void initView() {
        if (getIntent().hasExtra("deletePoint")) {
            deleteType = "2";
        }
        if (getIntent().hasExtra("deleteCoin")) {
            deleteType = "1";
        }
        tv_title = (TextView) findViewById(R.id.tv_title);
        imageViewLastMonth = (ImageView) findViewById(R.id.imageViewLastMonth);
        textViewDate = (TextView) findViewById(R.id.textViewDate);
        imageViewNextMonth = (ImageView) findViewById(R.id.imageViewNextMonth);
        tvDeleteSum = (TextView) findViewById(R.id.tvDeleteSum);
        linearLayoutNoData = (LinearLayout) findViewById(R.id.linearLayoutNoData);
        lvDeleteDetail = (PullToRefreshListView) findViewById(R.id.lvDeleteDetail);
        // Both pull directions start enabled, and each successful response then narrows or widens
        // them.
        lvDeleteDetail.setMode(PullToRefreshBase.Mode.BOTH);
        lvDeleteDetail.setEmptyView(linearLayoutNoData);
        imageViewLastMonth.setOnClickListener(this);
        imageViewNextMonth.setOnClickListener(this);
        mAdapter = new UCoinDeleteDetailAdapter(mContext);
        lvDeleteDetail.setAdapter(mAdapter);
    }

    private void init() {
        tv_title.setText("抵扣记录");
        textViewDate.setText(datetime);
        lvDeleteDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDeleteDetailData(datetime, "0");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up requests the page mPage points to, and a successful response advances
                // it.
                getDeleteDetailData(datetime, "" + mPage);
            }
        });
    }

    /*
    datetime 年月，格式 yyyy-MM
    page  页码 默认为0
    */
    public void getDeleteDetailData(String datetime, String page) {
        // a request for the first page starts the list over
        if ("0".equals(page)) {
            mPage = 0;
        }
        showLoadingDialog("请稍后！");
        IntegralApi.get().getUCoinDeleteDetail(mContext, deleteType, datetime, page, new ApiConfig.ApiRequestListener<CommonList<UCoinDeleteDetailInfo>>() {

            @Override
            public void onSuccess(String msg, CommonList<UCoinDeleteDetailInfo> data) {
                // Ends the pull indicator, whichever direction started the load.
                lvDeleteDetail.onRefreshComplete();
                dismissLoadingDialog();

                if (data != null && data.size() > 0) {
                    // Page 0 replaces the list, while later pages are appended.
                    if (mPage == 0) {
                        mAdapter.clear();
                    }
                    mAdapter.add(data);
                    // The server's total is shown with a minus sign, as spending.
                    tvDeleteSum.setText("-" + data.total);//总支出
                } else {
                    if (mPage == 0) {
                        mAdapter.clear();
                    }
                    tvDeleteSum.setText("-0");
                }
                // Take max_page 3: loading page 0 raises mPage to 1 and pull-up asks for "1",
                // which raises it to 2; after page "2", 2 < 2 fails, so only pull-down stays
                // enabled.
                if (data != null && mPage < data.max_page - 1) {
                    mPage++;
                    lvDeleteDetail.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    lvDeleteDetail.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Any failure empties the list and resets the total, even one from a pull-up.
                mAdapter.clear();
                tvDeleteSum.setText("-0");//数量：0
                lvDeleteDetail.onRefreshComplete();
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }

    /**
     * @获取系统当前日期
     */
    public void getSystemTime() {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1–12 month used by MonthChange.
        month = calendar.get(Calendar.MONTH) + 1;// 获取系统月份
        day = calendar.get(Calendar.DAY_OF_MONTH);// 获取系统日期

        // "yyyy-MM" is the same shape that onClick builds, so the equality check on the next-month
        // arrow can match.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM");
        java.util.Date date1 = new java.util.Date(System.currentTimeMillis());
        systimestr = df1.format(date1);
        datetime = systimestr;
    }

    /**
     * @param direction true 下一月，false 上一月
     */
    public void MonthChange(boolean direction) {
        if (direction == false) {// 读取上月
            // Stepping back from January wraps to December of the previous year, and stepping
            // forward from December wraps to January of the next year.
            if (month == 1) {
                year -= 1;
                month = 12;
            } else {
                month -= 1;
            }
        } else { // 读取下月
            if (month == 12) {
                year += 1;
                month = 1;
            } else {
                month += 1;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewLastMonth://上一月
                MonthChange(false);
                // Months below 10 get a leading zero: month 3 of year Y is shown as "Y.03" and
                // queried as "Y-03".
                if (month < 10) {
                    textViewDate.setText(year + ".0" + month);
                    datetime = year + "-0" + month;
                    getDeleteDetailData(datetime, "0");
                } else {
                    textViewDate.setText(year + "." + month);
                    datetime = year + "-" + month;
                    getDeleteDetailData(datetime, "0");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.imageViewNextMonth://下一月
                // Moving forward is refused while the current month is shown, so no future month
                // is ever requested.
                if (datetime.equals(systimestr)) {
                    showCustomToast("这个月才" + month + "月哦！");
                    return;
                } else {
                    MonthChange(true);
                    if (month < 10) {
                        textViewDate.setText(year + ".0" + month);
                        datetime = year + "-0" + month;
                        getDeleteDetailData(datetime, "0");
                    } else {
                        textViewDate.setText(year + "." + month);
                        datetime = year + "-" + month;
                        getDeleteDetailData(datetime, "0");
                    }
                }
                break;
        }
    }

}
