/*
 * Checks the staff to-do list. It covers the default tab and the rbfinish and rbread tabs, and
 * that tapping a to-do opens the screen that handles it: publicity registration, facility scoring
 * or the exam list. It also checks that a handled to-do leaves the unread tab and shows as read.
 * The list is started from a blank host screen through AgencyActivity's static starter and read
 * only after its first load. A second account with more than a page of to-dos checks that
 * scrolling to the end loads the next page.
 */
package com.galnevan.staff.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.galnevan.R;
import com.galnevan.staff.Ui;
import com.galnevan.staff.view.activity.mine.Inspection.FacilityScoreActivity;
import com.galnevan.staff.view.activity.mine.agency.AgencyActivity;
import com.galnevan.staff.view.activity.mine.examination.ExaminationActivity;
import com.galnevan.staff.view.activity.mine.propaganda.PropagandaRegisterActivity;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** To-dos: tabs by state; a tap marks the to-do read and opens the screen that does it. */
@RunWith(RobolectricTestRunner.class)
public class AgencyJobsTest extends OpsTest {

    @Before
    public void login() {
        staffLogin(STAFF, STAFF_PWD);
    }

    /**
     * Starts the list the way a caller of the static starter would, then waits for its first load
     * so later tab taps don't race the initial request.
     */
    private AgencyActivity todos() {
        Activity mine = host();
        AgencyActivity.startAgencyActivity(mine);
        return loaded(next(mine, AgencyActivity.class));
    }

    @Test
    public void tabsListToDosByState() {
        AgencyActivity list = todos();
        waitRow(list, "分类评分");
        assertFalse(rowsText(list).contains("参加考试"));
        // rbfinish switches to the finished tab. The exam to-do appears there and the scoring
        // to-do leaves.
        list.findViewById(R.id.rbfinish).performClick();
        waitRow(list, "参加考试");
        assertFalse(rowsText(list).contains("分类评分"));
        // 已读 asks twice (its case runs on into 已完成's), so it comes last, where the two same replies can't interleave
        list.findViewById(R.id.rbread).performClick();
        waitRow(list, "设施巡检");
        assertFalse(rowsText(list).contains("参加考试"));
    }

    @Test
    public void publicityToDoOpensRegistrationAndTurnsRead() {
        AgencyActivity list = todos();
        waitRow(list, "入户宣传").performClick();
        // The registration screen starts asynchronously after the tap, so the test waits for a
        // started intent before next() looks for it.
        waitUntil(() -> org.robolectric.Shadows.shadowOf(list).peekNextStartedActivity() != null);
        PropagandaRegisterActivity reg = next(list, PropagandaRegisterActivity.class);
        // The form arrives prefilled with a resident name; the wait covers its load.
        waitUntil(() -> "王磊".equals(((EditText) reg.findViewById(R.id.etNameRight)).getText().toString()));
        // Returning resumes the list, which must reload and drop the handled to-do from the unread
        // tab.
        back(reg, list);
        waitUntil(() -> !rowsText(list).contains("入户宣传")); // the list reloaded on return
        // The same to-do now shows under rbread.
        list.findViewById(R.id.rbread).performClick();
        waitRow(list, "入户宣传");
    }

    @Test
    public void facilityToDoScoresItsFacility() throws Exception {
        AgencyActivity list = todos();
        list.findViewById(R.id.rbread).performClick();
        waitRow(list, "设施巡检").performClick();
        waitUntil(() -> org.robolectric.Shadows.shadowOf(list).peekNextStartedActivity() != null);
        FacilityScoreActivity score = next(list, FacilityScoreActivity.class);
        // The scoring screen names the site and facility of the tapped to-do.
        assertEquals("东湖社区1号垃圾亭-分类垃圾桶", text(score, R.id.tvSiteFacility));
        // Three score items load for this facility. The photo strip then takes one camera picture,
        // growing from the add tile alone to 2 entries, before commit.
        waitUntil(() -> rows((RecyclerView) score.findViewById(R.id.mRecyclerViewNum)).size() == 3);
        RecyclerView photos = score.findViewById(R.id.mPictureView).findViewById(R.id.mRecyclerView);
        rows(photos).get(0).findViewById(R.id.imgCamera).performClick();
        answerCamera(score);
        waitUntil(() -> photos.getAdapter().getItemCount() == 2);
        score.findViewById(R.id.btnCommit).performClick();
        waitToast("评分成功");
    }

    /** 21 unread to-dos: the oldest comes with the second page when the list is scrolled to its end. */
    @Test
    public void moreThanAPageOfToDosLoadsTheNextPage() {
        // Logs in again as a second account whose to-dos exceed one page. The first page's row is
        // checked before the list is scrolled.
        staffLogin("13800000102", "654321");
        AgencyActivity list = todos();
        waitRow(list, "2026-11-21");
        // Scrolling the refresh view's list to its end triggers the next page, which holds the
        // oldest to-do.
        Ui.scrollToEnd(((CustomRefreshView) list.findViewById(R.id.mCustomRefreshView)).getRecyclerView());
        waitRow(list, "2026-11-01");
    }

    @Test
    public void examToDoOpensTheExamList() {
        AgencyActivity list = todos();
        // The exam to-do sits on the finished tab, and tapping it opens the exam list.
        list.findViewById(R.id.rbfinish).performClick();
        waitRow(list, "参加考试").performClick();
        ExaminationActivity exams = next(list, ExaminationActivity.class);
        waitRow(exams, "垃圾分类知识考试");
    }
}
