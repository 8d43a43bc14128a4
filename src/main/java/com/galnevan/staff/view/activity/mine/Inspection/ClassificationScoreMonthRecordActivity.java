/*
 * Shows, month by month, the days on which the current user has classification-scoring records, as
 * a day count and a one-entry calendar list. initView sets the shown month to the current one;
 * initDate and each last- or next-month click send InspectionService.getDay with a fresh what code
 * and the month text from tvDate. mHandler accepts only the reply whose what matches the latest
 * request, fills arrayListDay and daySets from the reply's comma-separated text, shows the
 * distinct-day count and calls getInspectionRecord to rebuild the adapter entry. The calendar
 * field holds the shown month and feeds both the header texts and the entry's year and month.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.mine.Inspection.adapter.CalendarManageAdapter;
import com.galnevan.staff.view.activity.mine.Inspection.bean.InspectionRecordEntity;
import com.galnevan.staff.view.custom.YtoolsBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.xutils.common.util.LogUtil;

public class ClassificationScoreMonthRecordActivity extends BaseActivity {
    /*******
     * 分类评分月记录
     ********/

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    /**
     * Shows the size of daySets, so a day repeated in the reply counts once.
     */
    @BindView(R.id.tvShowDays)
    TextView tvShowDays;//显示多少天
    @BindView(R.id.llLastMonth)
    LinearLayout llLastMonth;//上一月
    /**
     * Shown month as year-MM; its text is what getDay and getInspectionRecord receive, so it must
     * be set before each request.
     */
    @BindView(R.id.tvDate)
    TextView tvDate;//当前时间
    @BindView(R.id.llNextMonth)
    LinearLayout llNextMonth;//下一月
    /**
     * Always set to the same text as tvDate.
     */
    @BindView(R.id.tvDateShow)
    TextView tvDateShow;//日历显示当前时间
    @BindView(R.id.lvCalendar)
    ListView lvCalendar;
    private CalendarManageAdapter mAdapter;
    /**
     * Shown month; each arrow click moves it by one month, and Calendar.add rolls the year, so
     * December plus one gives January of the next year.
     */
    private Calendar calendar;

    /**
     * Day strings from the last getDay reply, in reply order with duplicates kept; emptied on both
     * reply branches before refilling.
     */
    ArrayList<String> arrayListDay = null;
    /**
     * Full date strings built from arrayListDay for the adapter entry; cleared and refilled in
     * place on each getInspectionRecord call.
     */
    ArrayList<String> arrayList = null;
    /**
     * Same days with duplicates removed; used only for the shown count.
     */
    Set<String> daySets = null;

    ArrayList<InspectionRecordEntity> entityArrayList = null;
    /**
     * yyyy-MM pattern, used to format today's month in initDate and to parse tvDate's text in
     * getInspectionRecord.
     */
    SimpleDateFormat simpleDateFormat = null;
    private List<InspectionRecordEntity> datelist;
    /**
     * First what code of getDay replies; each request uses the next code, and mHandler ignores
     * messages with any what other than that of the latest request.
     */
    private final int TAGDAY = 1;
    /**
     * Pre-incremented before each send, so the first request goes out with what 2.
     */
    private int dayRequestWhat = TAGDAY;


    /**
     * Opens this screen from the given activity and then applies AnimationUtils.animPage with mode
     * 0.
     */
    public static void startClassificationScoreMonthRecordActivity(Activity context) {
        context.startActivity(new Intent(context, ClassificationScoreMonthRecordActivity.class));
        AnimationUtils.animPage(context, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_classification_score_record;
    }

    @Override
    protected void initView() {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        mYtoolsBar.setTitle("分类评分记录");
        calendar = Calendar.getInstance(Locale.getDefault());
        // setIsTowWei pads the month to two digits, so the fourth month shows as year-04.
        tvDate.setText(calendar.get(Calendar.YEAR) + "-" + setIsTowWei(calendar));
        tvDateShow.setText(calendar.get(Calendar.YEAR) + "-" + setIsTowWei(calendar));
        mAdapter = new CalendarManageAdapter(this);
        lvCalendar.setAdapter(mAdapter);
    }

    @Override
    protected void initDate() {
        arrayListDay = new ArrayList<>();
        arrayList = new ArrayList<>();
        entityArrayList = new ArrayList<>();
        datelist = new ArrayList<>();
        daySets = new HashSet<>();
        // arrayListDay is still empty here, so this first call only puts an entry with no dates in
        // the adapter until the getDay reply arrives.
        getInspectionRecord(simpleDateFormat.format(new Date()));

        // Pre-increment makes this request's what the only one mHandler accepts.
        InspectionService.getDay(this, ++dayRequestWhat, UserHelper.getUserId(), tvDate.getText().toString(), mHandler);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply for an earlier month carries an older what and is dropped, so quick month
            // clicks cannot show a stale month's days.
            if (msg.what == dayRequestWhat) {
                switch (msg.arg1) {
                    // arg1 1 carries the day list in msg.obj; arg1 2 is a failure whose msg.obj is
                    // shown as a toast.
                    case 1:
                        arrayListDay.clear();
                        daySets.clear();
                        if (msg.obj != null) {
                            LogUtil.e("" + msg.obj);
                            // strip the surrounding brackets of the list text
                            String dayText = msg.obj.toString().substring(1, msg.obj.toString().length() - 1);
                            LogUtil.e("ssss" + dayText);
                            // A bare pair of brackets leaves empty text, so nothing is added and
                            // the count shows 0.
                            if (!TextUtils.isEmpty(dayText)) {
                                // Splitting "3,15,3" gives three entries in arrayListDay but two
                                // in daySets, so the shown count is 2.
                                String[] days = dayText.split(",");
                                for (int i = 0; i < days.length; i++) {
                                    arrayListDay.add("" + days[i]);
                                    daySets.add("" + days[i]);
                                }
                            }
                        }
                        tvShowDays.setText("" + daySets.size());
                        // Rebuilds the entry for the month named in tvDate with the days just
                        // read.
                        getInspectionRecord(tvDate.getText().toString());
                        break;
                    // Failure clears the days so the previous month's dates are not kept, shows 0
                    // and rebuilds an entry with no dates.
                    case 2:
                        arrayListDay.clear();
                        daySets.clear();
                        tvShowDays.setText("" + daySets.size());
                        getInspectionRecord(tvDate.getText().toString());
                        Toast.makeText(ClassificationScoreMonthRecordActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    };

    /**
     * Replaces the adapter's content with one InspectionRecordEntity: each day in arrayListDay
     * becomes year-month-day text with an unpadded month, so a month text ending in -03 and day 5
     * give year-3-5. The entry's year and month come from the calendar field, not from the parsed
     * month.
     */
    public void getInspectionRecord(String month) {
        datelist.clear();
        mAdapter.clear();
        arrayList.clear();
        // With no days, parsing is skipped and the entry gets an empty date list.
        if (arrayListDay.size() > 0) {
            Date date;
            try {
                date = simpleDateFormat.parse(month);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                if (arrayListDay != null) {
                    for (int i = 0; i < arrayListDay.size(); i++) {
                        arrayList.add(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + arrayListDay.get(i));
                        LogUtil.d(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + arrayListDay.get(i));
                    }
                }
            } catch (ParseException e) {
                // If month is not in yyyy-MM form, parse throws before any date is added, so the
                // entry is built with no dates.
                e.printStackTrace();
            }
        }
        // One entry per call; mAdapter.clear above removed the previous one.
        datelist.add(new InspectionRecordEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, arrayList));
        mAdapter.addAll(datelist);
    }


    @Override
    protected void initListeter() {

    }

    /**
     * img_left closes the screen; the two arrow layouts move the shown month and request its days.
     */
    @OnClick({R.id.img_left, R.id.llLastMonth, R.id.llNextMonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.llLastMonth:
                // Both arrow branches set tvDate before sending, because getDay and the later
                // rebuild read the month from it.
                calendar.add(Calendar.MONTH, -1);
                tvDate.setText(calendar.get(Calendar.YEAR) + "-" + setIsTowWei(calendar));
                tvDateShow.setText(calendar.get(Calendar.YEAR) + "-" + setIsTowWei(calendar));
                InspectionService.getDay(this, ++dayRequestWhat, UserHelper.getUserId(), tvDate.getText().toString(), mHandler);
                break;
            case R.id.llNextMonth:
                calendar.add(Calendar.MONTH, 1);
                tvDate.setText(calendar.get(Calendar.YEAR) + "-" + setIsTowWei(calendar));
                tvDateShow.setText(calendar.get(Calendar.YEAR) + "-" + setIsTowWei(calendar));
                InspectionService.getDay(this, ++dayRequestWhat, UserHelper.getUserId(), tvDate.getText().toString(), mHandler);
                break;
        }
    }

    /**
     * Returns the calendar's month as two digits: MONTH is 0-based, so index 8 gives 9 and "09",
     * index 10 gives 11 and "11".
     */
    private String setIsTowWei(Calendar calendar) {
        int mon = (calendar.get(Calendar.MONTH) + 1);
        if (mon > 9) {
            return mon + "";
        } else {
            return 0 + "" + mon;
        }
    }

    @Override
    protected int statusColor() {
        return 0;
    }


}
