/*
 * Draws a month calendar of sign-in days. onCreate first draws the current month with no marks,
 * then getSignRecord fetches the sign-in list and redraws using the ManHour built from it.
 * showMonth clears the container each time, so the later drawing replaces the earlier one. Marked
 * days are the keys of ManHour's days map, and the count line shows that map's size.
 */
package com.galnevan.ui.mys.record;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.base.BaseActivity;
import com.galnevan.ui.common.PageApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * 签到记录：本月签到日历（usersigninfo/list 返回签到时间戳数组，秒），由 ManHour 整理为当月已签到的日期
 */
public class SignRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The header starts on Sunday, which matches DAY_OF_WEEK minus one used for the leading
     * blanks.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private TextView tvSignMonth;
    private TextView tvSignCount;
    private LinearLayout llSignCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record);

        ((TextView) findViewById(R.id.tv_title)).setText("签到记录");
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvSignMonth = (TextView) findViewById(R.id.tvSignMonth);
        tvSignCount = (TextView) findViewById(R.id.tvSignCount);
        llSignCalendar = (LinearLayout) findViewById(R.id.llSignCalendar);

        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added here and subtracted again in showMonth.
        showMonth(new ManHour(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
        getSignRecord();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void getSignRecord() {
        showLoadingDialog();
        PageApi.post(this, ApiConfig.signRecord, "", new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                dismissLoadingDialog();
                // Skips UI work when the reply arrives after the screen has begun closing.
                if (isFinishing()) return;
                JSONArray array = result.optJSONArray("data");
                // A reply without a data array draws a calendar with no marked days instead of
                // failing.
                showMonth(new ManHour(array == null ? new JSONArray() : array));
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                if (isFinishing()) return;
                showCustomToast(message);
            }
        });
    }

    /**
     * 按月画日历，已签到的日期高亮
     */
    private void showMonth(ManHour manHour) {
        tvSignMonth.setText(manHour.year + "年" + manHour.month + "月");
        tvSignCount.setText("本月已签到 " + manHour.days.size() + " 天");
        llSignCalendar.removeAllViews();

        LinearLayout header = newWeekRow();
        for (String w : WEEK) {
            header.addView(newDayCell(w, false));
        }
        llSignCalendar.addView(header);

        Calendar c = Calendar.getInstance();
        // Clearing drops the current time fields, so only the given year, month and first day are
        // set.
        c.clear();
        c.set(manHour.year, manHour.month - 1, 1);
        // Turns Sunday=1..Saturday=7 into 0..6 blank cells; for example, a month starting on
        // Wednesday gets 3 blanks before day 1.
        int firstWeekDay = c.get(Calendar.DAY_OF_WEEK) - 1;
        int dayCount = c.getActualMaximum(Calendar.DAY_OF_MONTH);

        LinearLayout row = newWeekRow();
        for (int i = 0; i < firstWeekDay; i++) {
            row.addView(newDayCell("", false));
        }
        for (int day = 1; day <= dayCount; day++) {
            row.addView(newDayCell(String.valueOf(day), manHour.days.containsKey(day)));
            // Each full row of seven cells is added and a new row is started; for example, a
            // 31-day month starting on Saturday fills 5 rows here and leaves days 30 and 31 over.
            if (row.getChildCount() == 7) {
                llSignCalendar.addView(row);
                row = newWeekRow();
            }
        }
        // The last partial row is padded with blanks to seven cells so its days line up; in the
        // example above, 5 blanks follow day 31.
        if (row.getChildCount() > 0) {
            while (row.getChildCount() < 7) {
                row.addView(newDayCell("", false));
            }
            llSignCalendar.addView(row);
        }
    }

    private LinearLayout newWeekRow() {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private TextView newDayCell(String text, boolean signed) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Converts 40 dp to pixels, giving 80 px at density 2; width 0 with weight 1 makes the
        // seven cells share the row equally.
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, height, 1));
        if (signed) {
            tv.setBackgroundResource(R.drawable.bg_theme_radius_2dp);
            tv.setTextColor(Color.WHITE);
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
        }
        return tv;
    }
}
