/*
 * Drives the facility-scoring flow under Robolectric. After a staff login, setup picks 东湖社区
 * through the community chooser and waits for its two point rows. Tests then start scoring from a
 * point's check item, count defects with the add and reduce controls, attach a camera photo and
 * commit. After a commit, the point list is paused and resumed so it shows 已完成, and the record
 * detail is opened to check the total and the per-defect lines. Other tests read the records list
 * opened from the toolbar, and check the count ceiling and the refusal to commit without a photo.
 */
package com.galnevan.staff.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.bean.AddressEntity;
import com.galnevan.staff.view.activity.address.CommunityChooseActivity;
import com.galnevan.staff.view.activity.mine.Inspection.FacilityChooseSiteActivity;
import com.galnevan.staff.view.activity.mine.Inspection.FacilityScoreActivity;
import com.galnevan.staff.view.activity.mine.Inspection.FacilityScoreRecordActivity;
import com.galnevan.staff.view.activity.mine.Inspection.FacilityScoreRecordDetailsActivity;
import com.galnevan.staff.view.custom.YtoolsBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** 设施评分: pick a community and a facility, count its defects, and read the records. */
@RunWith(RobolectricTestRunner.class)
public class FacilityScoreTest extends AppTest {
    /**
     * The controller is kept, not just the activity, so a test can pause and resume the point list
     * to make it show a saved score.
     */
    private ActivityController<FacilityChooseSiteActivity> sites;
    private RecyclerView siteList;

    @Before
    public void openSitesOfDonghu() {
        loginStaff("13900000001", "123456");
        sites = Robolectric.buildActivity(FacilityChooseSiteActivity.class).setup();
        FacilityChooseSiteActivity site = sites.get();
        // Screens.progress reads BaseActivity's loadingProgress dialog by reflection; the wait
        // below relies on it.
        android.app.Dialog progress = Screens.progress(site);
        waitUntil(() -> !progress.isShowing()); // the staff's own community is listed before another is picked
        // Drops launches from setup, so the chooser opened by the next click is the one read back.
        Screens.drain(site);
        // the community comes from the chooser, as a user picks it
        site.findViewById(R.id.tvAddressFacility).performClick();
        Intent choose = shadowOf(site).getNextStartedActivityForResult().intent;
        // Drains again, so the chooser launch is never taken for the scoring screen later.
        Screens.drain(site);
        assertEquals(CommunityChooseActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("tran", choose.getStringExtra("state"));
        AddressEntity donghu = new AddressEntity();
        donghu.setName("东湖社区");
        donghu.setCode("330102001001");
        // The chooser's reply is played back with an AddressEntity under address_Entity; its name
        // and code decide which points are loaded.
        shadowOf(site).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("address_Entity", donghu));
        siteList = (RecyclerView) site.findViewById(R.id.mRecyclerView);
        // 东湖社区 is expected to list exactly two points, the 1号 and 2号 垃圾亭 that the tests score.
        waitUntil(() -> Screens.rows(siteList).size() == 2);
        assertEquals("东湖社区", ((TextView) site.findViewById(R.id.tvAddressFacility)).getText().toString());
    }

    /**
     * Finds the point's row while it still shows 未完成, taps the facility's btnXunjian, and opens
     * the screen that click started. It returns only after the defect list holds its three rows,
     * so callers can tap them at once.
     */
    private FacilityScoreActivity startScoring(String point, String facility) {
        View row = Screens.rowWith(siteList, point, "未完成");
        View item = Screens.checkItem(row, facility);
        item.findViewById(R.id.btnXunjian).performClick();
        FacilityScoreActivity score = Screens.open(FacilityScoreActivity.class, sites.get());
        waitUntil(() -> Screens.rows((RecyclerView) score.findViewById(R.id.mRecyclerViewNum)).size() == 3);
        return score;
    }

    @Test
    public void countedDefectsAreScoredAndTheSiteShowsDoneWithDetail() throws Exception {
        FacilityScoreActivity score = startScoring("东湖社区2号垃圾亭", "分类垃圾桶");
        assertEquals("设施评分", ((YtoolsBar) score.findViewById(R.id.mYtoolsBar)).getTitle().getText().toString());
        assertEquals("东湖社区2号垃圾亭-分类垃圾桶", ((TextView) score.findViewById(R.id.tvSiteFacility)).getText().toString());
        View broken = Screens.rowWith((RecyclerView) score.findViewById(R.id.mRecyclerViewNum), "桶身破损");
        broken.findViewById(R.id.tvAdd).performClick();
        broken.findViewById(R.id.tvAdd).performClick();
        // Each tvAdd tap raises the count by one, so two taps give the 2 that the record detail
        // later shows.
        assertEquals("2", ((TextView) broken.findViewById(R.id.tvNum)).getText().toString());
        ((EditText) score.findViewById(R.id.et_comment)).setText("两个桶破损");
        RecyclerView photos = (RecyclerView) score.findViewById(R.id.mPictureView).findViewById(R.id.mRecyclerView);
        // The camera cell starts the camera. Screens.answerCamera writes a small JPEG where the
        // camera was asked to put it and replies OK, after which the picture list grows to two
        // items.
        Screens.rows(photos).get(0).findViewById(R.id.imgCamera).performClick();
        Screens.answerCamera(score);
        assertEquals(2, photos.getAdapter().getItemCount());
        score.findViewById(R.id.btnCommit).performClick();
        waitUntil(score::isFinishing);
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the point list makes it load again, which is how the new 已完成 state
        // appears.
        sites.pause().resume();
        waitUntil(() -> Screens.texts(Screens.rowWith(siteList, "东湖社区2号垃圾亭")).contains("已完成"));
        Screens.checkItem(Screens.rowWith(siteList, "东湖社区2号垃圾亭"), "分类垃圾桶").findViewById(R.id.rlBulletinA).performClick();
        FacilityScoreRecordDetailsActivity detail = Screens.open(FacilityScoreRecordDetailsActivity.class, sites.get());
        TextView total = (TextView) detail.findViewById(R.id.tvScore);
        waitUntil(() -> total.getText().length() > 0);
        // The test expects a total of 96 and a first line reading 桶身破损, 2, 4: the defect name, the
        // count entered above, and the value the record gives that line.
        assertEquals("96", total.getText().toString());
        assertEquals("两个桶破损", ((TextView) detail.findViewById(R.id.tvRemark)).getText().toString());
        assertEquals("东湖社区", ((TextView) detail.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("东湖社区2号垃圾亭-分类垃圾桶", ((TextView) detail.findViewById(R.id.tvSite)).getText().toString());
        LinearLayout lines = (LinearLayout) detail.findViewById(R.id.llScores);
        // Every defect gets a line even when none were counted, as the 0, 0 line for 桶盖缺失 shows.
        assertEquals(3, lines.getChildCount());
        assertEquals(Arrays.asList("桶身破损", "2", "4"), Screens.texts(lines.getChildAt(0)));
        assertEquals(Arrays.asList("桶盖缺失", "0", "0"), Screens.texts(lines.getChildAt(1)));
    }

    @Test
    public void recordsListShowsMyFacilityScores() {
        ((YtoolsBar) sites.get().findViewById(R.id.mYtoolsBar)).getrightContent().performClick();
        // The toolbar's right control opens the records list, which the helper confirms is the
        // screen started.
        FacilityScoreRecordActivity records = Screens.open(FacilityScoreRecordActivity.class, sites.get());
        RecyclerView list = ((com.galnevan.staff.view.custom.refreshview.CustomRefreshView) records.findViewById(R.id.mCustomRefreshView)).getRecyclerView();
        waitUntil(() -> !Screens.rows(list).isEmpty());
        // One row must show the point, the record time and 99 together.
        Screens.rowWith(list, "东湖社区2号垃圾亭", "2026-12-10 09:00:00", "99");
    }

    @Test
    public void countStopsAtTheNumberOfFacilitiesAndNoPhotoIsRefused() {
        FacilityScoreActivity score = startScoring("东湖社区1号垃圾亭", "洗手池");
        // 洗手池 shows a facility count of 1, and that count is the ceiling for each defect row.
        assertEquals("1", ((TextView) score.findViewById(R.id.tvFacilityNum)).getText().toString());
        View row = Screens.rowWith((RecyclerView) score.findViewById(R.id.mRecyclerViewNum), "标识不清");
        row.findViewById(R.id.tvAdd).performClick();
        row.findViewById(R.id.tvAdd).performClick();
        // A second tvAdd tap leaves the count at 1, and two tvReduce taps stop at 0 instead of
        // going below it.
        assertEquals("1", ((TextView) row.findViewById(R.id.tvNum)).getText().toString());
        row.findViewById(R.id.tvReduce).performClick();
        row.findViewById(R.id.tvReduce).performClick();
        assertEquals("0", ((TextView) row.findViewById(R.id.tvNum)).getText().toString());
        // No photo was added, so the commit shows 没有可上传的图片 and the screen stays open.
        score.findViewById(R.id.btnCommit).performClick();
        waitUntil(() -> true);
        assertEquals("没有可上传的图片", ShadowToast.getTextOfLatestToast());
        assertFalse(score.isFinishing());
    }
}
