/*
 * Covers classification scoring. login() runs first and grants the camera, which the scan and
 * photo steps use. InspectionTypeActivity starts either the scanner or the community chooser for a
 * result: scan() feeds a code back with receiveResult, and the chooser is built from its started
 * Intent. The score screen is opened from whatever its caller started and filled in by
 * scoreAndSubmit, and the result is checked on the day record list, which dayList opens with a
 * date and waits on. The month calendar, day list and record detail are also read back against
 * server data.
 */
package com.galnevan.staff.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.base.BaseAct;
import com.galnevan.staff.view.activity.address.CommunityChooseActivity;
import com.galnevan.staff.view.activity.mine.Inspection.ClassificationScoreActivity;
import com.galnevan.staff.view.activity.mine.Inspection.ClassificationScoreDayRecordActivity;
import com.galnevan.staff.view.activity.mine.Inspection.ClassificationScoreDetailsRecordActivity;
import com.galnevan.staff.view.activity.mine.Inspection.ClassificationScoreMonthRecordActivity;
import com.galnevan.staff.view.activity.mine.Inspection.InspectionTypeActivity;
import com.galnevan.staff.view.custom.ChoiceAddressView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.qrcode.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 分类评分: scan or pick a household, score it, and read the records by month, day and record. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationScoreTest extends AppTest {

    @Before
    public void login() {
        loginStaff("13900000001", "123456");
        // Granted before any screen is built, so the scan and photo steps run with the permission
        // in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private InspectionTypeActivity typeScreen() {
        InspectionTypeActivity a = Robolectric.buildActivity(InspectionTypeActivity.class).setup().get();
        Screens.drain(a);
        return a;
    }

    private static void scan(Activity a, String code) {
        a.findViewById(R.id.imgScan).performClick();
        // The scan is started for a result, and its Intent is checked to target the capture screen
        // with the scan title extra.
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        Screens.drain(a);
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals("扫码打分", capture.getStringExtra(BaseAct.EXTRA_SCAN_TITLE));
        // Delivers RESULT_OK with the code under EXTRA_SCAN_RESULT, as the capture screen would
        // after a read.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(BaseAct.EXTRA_SCAN_RESULT, code));
    }

    /** Rates, ticks a label, comments, adds a photo and submits; the screen closes on success. */
    private static void scoreAndSubmit(ClassificationScoreActivity score, int stars, String comment) throws Exception {
        ((ViewGroup) score.findViewById(R.id.mRatingBar)).getChildAt(stars - 1).performClick();
        waitUntil(() -> true);
        // Ticks the first label button after the star tap above, which taps child stars - 1, so 5
        // stars taps the fifth star.
        score.findViewById(R.id.button_label_01).performClick();
        waitUntil(() -> true);
        ((EditText) score.findViewById(R.id.et_comment)).setText(comment);
        RecyclerView photos = (RecyclerView) score.findViewById(R.id.mPictureView).findViewById(R.id.mRecyclerView);
        // Tapping the empty slot's default image asks for a photo, and answerCamera answers with
        // one.
        Screens.rows(photos).get(0).findViewById(R.id.imageViewPictureDefault).performClick();
        Screens.answerCamera(score);
        // After one photo the adapter holds two items.
        assertEquals(2, photos.getAdapter().getItemCount());
        score.findViewById(R.id.btnCommit).performClick();
        // The screen finishes on a successful submit, and only then is the success toast checked.
        waitUntil(score::isFinishing);
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
    }

    private static ClassificationScoreDayRecordActivity dayList(String date) {
        // The day list takes the date as a yyyy-MM-dd datetime extra.
        ClassificationScoreDayRecordActivity day = Screens.open(ClassificationScoreDayRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassificationScoreDayRecordActivity.class).putExtra("datetime", date));
        android.app.Dialog progress = Screens.progress(day);
        waitUntil(() -> !progress.isShowing()); // closed when the list arrives
        return day;
    }

    @Test
    public void scannedBagIsScoredAndShowsInTodaysRecords() throws Exception {
        InspectionTypeActivity type = typeScreen();
        scan(type, "DH0102-0000001");
        // The lookup of the code is asynchronous, and the score screen is started only once its
        // reply is in.
        waitUntil(() -> shadowOf(type).peekNextStartedActivity() != null);
        // Built from the Intent the type screen started.
        ClassificationScoreActivity score = Screens.open(ClassificationScoreActivity.class, type);
        assertEquals("扫描结果", ((YtoolsBar) score.findViewById(R.id.mYtoolsBar)).getTitle().getText().toString());
        assertEquals("FED0001", ((TextView) score.findViewById(R.id.textViewDeviceNumber)).getText().toString());
        assertEquals("2026-12-17 07:15:00", ((TextView) score.findViewById(R.id.textViewTakeDate)).getText().toString());
        assertEquals("浙江省杭州市上城区东湖街道东湖社区1幢1单元102", ((TextView) score.findViewById(R.id.textViewAddress)).getText().toString());
        assertEquals("王磊", ((TextView) score.findViewById(R.id.tv_residentname)).getText().toString());

        // Five stars, which the day list shows as 10, twice the star count, just as 2 stars shows
        // 4 in the next test.
        scoreAndSubmit(score, 5, "扫码评分");

        // Today's date in the same format, since the new score is filed under the current day.
        ClassificationScoreDayRecordActivity day = dayList(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        Screens.rowWith((RecyclerView) day.findViewById(R.id.mRecyclerView), "浙江省杭州市上城区东湖街道东湖社区1幢1单元102", "10");
    }

    /** The chooser opens on the households of the staff member's first community; a community picked lists its own. */
    @Test
    public void householdPickedInCommunityTreeIsScored() throws Exception {
        InspectionTypeActivity type = typeScreen();
        // The pick button starts the chooser for a result with state typeInspection.
        type.findViewById(R.id.imgDafen).performClick();
        Intent pick = shadowOf(type).getNextStartedActivityForResult().intent;
        Screens.drain(type);
        assertEquals("typeInspection", pick.getStringExtra("state"));
        CommunityChooseActivity choose = Screens.open(CommunityChooseActivity.class, pick);
        // The chooser view is found by its type under the window's decor view.
        ChoiceAddressView tree = (ChoiceAddressView) firstOf(choose.getWindow().getDecorView(), ChoiceAddressView.class);
        RecyclerView households = tree.getmCustomRefreshView().getRecyclerView();
        waitUntil(() -> households.getAdapter().getItemCount() > 0);
        // Before any pick, a household of the first community is listed.
        Screens.rowWith(households, "浙江省杭州市上城区东湖街道东湖社区1幢2单元201");
        tree.getTvAddress().performClick();
        ListView areas = (ListView) firstOf(tree, ListView.class);
        waitUntil(() -> areas.getAdapter().getCount() > 1);
        // Position 1 is the second community, and rowWith below finds its household.
        areas.performItemClick(null, 1, 0); // 西湖社区
        // Waits until rows are back and none of them names the first community, so the old list is
        // gone.
        waitUntil(() -> !Screens.rows(households).isEmpty() && !Screens.texts(households).toString().contains("东湖社区"));
        // Tapping the household makes the chooser start the score screen, which is built from it
        // next.
        Screens.rowWith(households, "浙江省杭州市上城区东湖街道西湖社区1幢1单元101").performClick();

        ClassificationScoreActivity score = Screens.open(ClassificationScoreActivity.class, choose);
        assertEquals("选户评分", ((YtoolsBar) score.findViewById(R.id.mYtoolsBar)).getTitle().getText().toString());
        // A household picked rather than scanned shows 选户打分 where the device number would be.
        assertEquals("选户打分", ((TextView) score.findViewById(R.id.textViewDeviceNumber)).getText().toString());
        assertEquals("浙江省杭州市上城区东湖街道西湖社区1幢1单元101", ((TextView) score.findViewById(R.id.textViewAddress)).getText().toString());

        scoreAndSubmit(score, 2, "选户评分");

        ClassificationScoreDayRecordActivity day = dayList(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // Two stars give 4 on the day list.
        Screens.rowWith((RecyclerView) day.findViewById(R.id.mRecyclerView), "浙江省杭州市上城区东湖街道西湖社区1幢1单元101", "4");
    }

    @Test
    public void monthCalendarCountsScoredDaysAndOpensADay() {
        InspectionTypeActivity type = typeScreen();
        // tvGuize opens the month records from the type screen.
        type.findViewById(R.id.tvGuize).performClick();
        ClassificationScoreMonthRecordActivity month = Screens.open(ClassificationScoreMonthRecordActivity.class, type);
        TextView shown = (TextView) month.findViewById(R.id.tvDate);
        TextView days = (TextView) month.findViewById(R.id.tvShowDays);
        // Month labels are year-month strings, so string order matches month order, and the loop
        // steps back until the target month shows.
        while (shown.getText().toString().compareTo("2026-11") > 0) {
            month.findViewById(R.id.llLastMonth).performClick();
            waitUntil(() -> true);
        }
        // replies may come back out of order: each month waits for a count only its reply gives
        waitUntil(() -> "4".equals(days.getText().toString()));

        // One month earlier has no scored days, and the next month then shows its count again.
        month.findViewById(R.id.llLastMonth).performClick();
        waitUntil(() -> "0".equals(days.getText().toString()));
        assertEquals("2026-10", shown.getText().toString());
        month.findViewById(R.id.llNextMonth).performClick();
        waitUntil(() -> "4".equals(days.getText().toString()));

        ListView calendar = (ListView) month.findViewById(R.id.lvCalendar);
        // The calendar's first row is rendered to reach the day cell whose text is exactly 21.
        View grid = calendar.getAdapter().getView(0, null, calendar);
        TextView day21 = (TextView) withText(grid, "21");
        Screens.drain(month);
        day21.performClick();
        // A day cell opens that day's record list, with the date as the datetime extra.
        Intent next = shadowOf(month).getNextStartedActivity();
        assertEquals(ClassificationScoreDayRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-11-21", next.getStringExtra("datetime"));
    }

    @Test
    public void dayRecordsListTheDayAndARowOpensItsDetail() {
        ClassificationScoreDayRecordActivity day = dayList("2026-11-21");
        // tvShowTimes counts the day's records, one on this day.
        assertEquals("1", ((TextView) day.findViewById(R.id.tvShowTimes)).getText().toString());
        Screens.drain(day);
        // A record row opens its detail screen.
        Screens.rowWith((RecyclerView) day.findViewById(R.id.mRecyclerView), "浙江省杭州市上城区东湖街道东湖社区1幢1单元101").performClick();

        ClassificationScoreDetailsRecordActivity detail = Screens.open(ClassificationScoreDetailsRecordActivity.class, day);
        TextView number = (TextView) detail.findViewById(R.id.tvNumber);
        // The detail fills in after its reply, so the number field is awaited before the rest is
        // read.
        waitUntil(() -> !number.getText().toString().isEmpty());
        assertEquals("编号：DH0101-0000001", number.getText().toString());
        assertEquals("4", ((TextView) detail.findViewById(R.id.tvScoreDetails)).getText().toString());
        assertEquals("厨余混入其他垃圾", ((TextView) detail.findViewById(R.id.tvCommentShow)).getText().toString());
        assertEquals("浙江省杭州市上城区东湖街道东湖社区1幢1单元101", ((TextView) detail.findViewById(R.id.tvAddress)).getText().toString());
        // The label texts of the record, read in order from rlContents.
        assertEquals(java.util.Arrays.asList("混投", "未破袋"), Screens.texts(detail.findViewById(R.id.rlContents)));
    }

    @Test
    public void dayWithoutScoresShowsNone() {
        ClassificationScoreDayRecordActivity day = dayList("2026-11-22");
        assertEquals("0", ((TextView) day.findViewById(R.id.tvShowTimes)).getText().toString());
        // No records: the count is 0 and the list has no rows.
        assertEquals(0, Screens.rows((RecyclerView) day.findViewById(R.id.mRecyclerView)).size());
    }

    @Test
    public void unknownCodeShowsServerMessageAndOpensNothing() {
        InspectionTypeActivity type = typeScreen();
        scan(type, "XX-404");
        waitUntil(() -> "无法识别此编码".equals(ShadowToast.getTextOfLatestToast()));
        // The server's message is shown and nothing was started for scoring.
        assertNull(shadowOf(type).getNextStartedActivity());
    }

    @Test
    public void scoreWithoutPhotoIsNotSubmitted() {
        // Opened directly with residentId, state and address extras; the next line taps the third
        // star, child index 2, and no photo is added.
        ClassificationScoreActivity score = Screens.open(ClassificationScoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassificationScoreActivity.class)
                        .putExtra("residentId", "5004").putExtra("state", "ins").putExtra("address", "2幢1单元301"));
        ((ViewGroup) score.findViewById(R.id.mRatingBar)).getChildAt(2).performClick();
        score.findViewById(R.id.btnCommit).performClick();
        waitUntil(() -> true);
        // A submit without photos is refused with a toast, and the screen stays open.
        assertEquals("没有可上传的图片", ShadowToast.getTextOfLatestToast());
        assertFalse(score.isFinishing());
    }

    /**
     * Depth-first with the root first; returns the first view of the type, or null.
     */
    static View firstOf(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = firstOf(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Like firstOf, but matches a text view whose text equals the given string exactly, not one
     * that only contains it.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
