/*
 * Backs a list in which each row draws the month grid for one InspectionRecordEntity's year and
 * month, and highlights the days named in its days field. Each row is rebuilt from scratch on
 * every getView call. Tapping any real day opens the day-record page with that date passed in the
 * bundle as "datetime". clear and addAll change the backing list and notify the view.
 */
package com.galnevan.staff.view.activity.mine.Inspection.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.view.activity.mine.Inspection.ClassificationScoreDayRecordActivity;
import com.galnevan.staff.view.activity.mine.Inspection.bean.InspectionRecordEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 描述:分类评分月历，每一项画一个月的日历，有评分记录的日子标记出来，点击某天进入当天的评分记录
 */
public class CalendarManageAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Owned by the adapter; addAll copies elements into it and ignores null.
     */
    private List<InspectionRecordEntity> list = new ArrayList<>();

    public CalendarManageAdapter(Activity activity) {
        this.activity = activity;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * A null argument adds nothing but still notifies the view.
     */
    public void addAll(List<InspectionRecordEntity> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public InspectionRecordEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_calendar_manage, parent, false);
        }
        LinearLayout llCalendarDays = (LinearLayout) convertView.findViewById(R.id.llCalendarDays);
        // A recycled row still holds its old week rows, so they are removed before the rebuild.
        llCalendarDays.removeAllViews();
        InspectionRecordEntity entity = list.get(position);
        final int year = entity.getYear();
        final int month = entity.getMonth();
        Set<Integer> marked = getMarkedDays(entity);

        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, and then the calendar is set to day 1 of the
        // month; month - 1 converts to Calendar's zero-based months.
        c.clear();
        c.set(year, month - 1, 1);
        // 周日为一周第一天
        int firstWeekDay = c.get(Calendar.DAY_OF_WEEK) - 1;
        // firstWeekDay is the number of blank cells before day 1: Sunday gives 0, Saturday gives
        // 6.
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int cells = firstWeekDay + maxDay;
        // Rounds cells/7 up: 31 days starting on a Friday make 5 + 31 = 36 cells, and (36 + 6) / 7
        // = 6 rows.
        int rows = (cells + 6) / 7;
        for (int r = 0; r < rows; r++) {
            LinearLayout week = new LinearLayout(activity);
            week.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                // Leading blanks give day values below 1 and trailing cells go past maxDay; with
                // firstWeekDay 5, row 0 column 5 is day 1.
                int day = r * 7 + col - firstWeekDay + 1;
                TextView tvDay = new TextView(activity);
                // Zero width with weight 1 splits each week row into seven equal cells, each 40 dp
                // tall.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(40), 1f);
                lp.setMargins(dp(2), dp(2), dp(2), dp(2));
                tvDay.setLayoutParams(lp);
                tvDay.setGravity(Gravity.CENTER);
                tvDay.setTextSize(14f);
                // Cells outside the month stay blank and unclickable but keep their space in the
                // grid.
                if (day >= 1 && day <= maxDay) {
                    tvDay.setText(String.valueOf(day));
                    if (marked.contains(day)) {
                        tvDay.setBackgroundResource(R.drawable.bg_calendar_day_marked);
                        tvDay.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                    } else {
                        tvDay.setTextColor(activity.getResources().getColor(R.color.color323232));
                    }
                    // The date is zero-padded as year-month-day, so month 3 day 7 ends in
                    // "-03-07".
                    final String datetime = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day);
                    tvDay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("datetime", datetime);
                            ClassificationScoreDayRecordActivity.startClassificationScoreDayRecordActivity(activity, bundle);
                        }
                    });
                }
                week.addView(tvDay);
            }
            llCalendarDays.addView(week);
        }
        return convertView;
    }

    /**
     * days 的格式为 "yyyy-M-d"，日取自服务器返回的原样文本（可能带空格或引号），只取属于本月的日子
     */
    private Set<Integer> getMarkedDays(InspectionRecordEntity entity) {
        // A null days list marks nothing.
        Set<Integer> set = new HashSet<>();
        if (entity.getDays() == null) {
            return set;
        }
        for (String s : entity.getDays()) {
            if (s == null) {
                continue;
            }
            String[] parts = s.split("-");
            // Entries with fewer than three dash-separated parts are skipped; the day is taken
            // from the last part.
            if (parts.length < 3) {
                continue;
            }
            try {
                int y = Integer.parseInt(clean(parts[0]));
                int m = Integer.parseInt(clean(parts[1]));
                int d = Integer.parseInt(clean(parts[parts.length - 1]));
                // Only days in this row's own year and month are marked.
                if (y == entity.getYear() && m == entity.getMonth()) {
                    set.add(d);
                }
            } catch (NumberFormatException e) {
                // 无法识别的日子不标记
            }
        }
        return set;
    }

    private String clean(String s) {
        // Removes double quotes and surrounding spaces, so ` "7"` becomes "7" before parsing.
        return s.replace("\"", "").trim();
    }

    private int dp(int v) {
        // Converts dp to pixels, rounded to the nearest pixel: 40 dp at density 1.5 gives 60.5,
        // which truncates to 60.
        return (int) (v * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
