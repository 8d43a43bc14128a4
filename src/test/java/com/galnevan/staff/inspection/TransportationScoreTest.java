/*
 * Drives the clearance-scoring flow under Robolectric. After a staff login, setup picks 东湖社区
 * through the community chooser and waits for its single clearance point. The main test scores
 * that point's check item by toggling problem buttons, adding a camera photo and committing.
 * Pausing and resuming the list then shows the point as 已完成, and its detail screen shows the total
 * and one line per problem left on. Other tests cover a community with no points, the records list
 * reached from the toolbar, and a detail opened for a record the server reports as missing, which
 * shows the server's message and closes on OK.
 */
package com.galnevan.staff.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.bean.AddressEntity;
import com.galnevan.staff.bean.SheshiBean;
import com.galnevan.staff.view.activity.mine.Inspection.TransportationChooseSiteActivity;
import com.galnevan.staff.view.activity.mine.Inspection.TransportationScoreActivity;
import com.galnevan.staff.view.activity.mine.Inspection.TransportationScoreDetailsActivity;
import com.galnevan.staff.view.activity.mine.Inspection.TransportationScoreRecordActivity;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** 清运评分: pick a clearance point, toggle the problems found, and read the records. */
@RunWith(RobolectricTestRunner.class)
public class TransportationScoreTest extends AppTest {
    /**
     * Kept as a controller so pickCommunity and the scoring test can pause and resume the list
     * around a chooser result or a saved score.
     */
    private ActivityController<TransportationChooseSiteActivity> sites;
    private RecyclerView siteList;

    @Before
    public void openPointsOfDonghu() {
        loginStaff("13900000001", "123456");
        sites = Robolectric.buildActivity(TransportationChooseSiteActivity.class).setup();
        TransportationChooseSiteActivity site = sites.get();
        // Drops launches from setup before pickCommunity reads the chooser intent.
        Screens.drain(site);
        pickCommunity("东湖社区", "330102001001");
        siteList = (RecyclerView) site.findViewById(R.id.mRecyclerView);
        // 东湖社区 is expected to have exactly one clearance point.
        waitUntil(() -> Screens.rows(siteList).size() == 1);
    }

    /** Picks the community in the chooser the 所在区域 row opens; the list reloads on return. */
    private void pickCommunity(String name, String code) {
        TransportationChooseSiteActivity site = sites.get();
        android.app.Dialog progress = Screens.progress(site);
        waitUntil(() -> !progress.isShowing()); // the list shown is in before another community is picked
        site.findViewById(R.id.tvAddressTransportation).performClick();
        // The click starts the chooser for a result; draining right after keeps that launch from
        // being read later as the scoring screen.
        Intent choose = shadowOf(site).getNextStartedActivityForResult().intent;
        Screens.drain(site);
        assertEquals("tran", choose.getStringExtra("state"));
        AddressEntity picked = new AddressEntity();
        picked.setName(name);
        picked.setCode(code);
        // The result is delivered between pause and resume, as when returning from the chooser.
        // The list reloads for the picked code, but is not checked here, so each caller waits for
        // its own row count.
        sites.pause();
        shadowOf(site).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("address_Entity", picked));
        sites.resume();
        // The header shows the picked name as soon as the list resumes, without waiting for the
        // list reply.
        assertEquals(name, ((TextView) site.findViewById(R.id.tvAddressTransportation)).getText().toString());
    }

    @Test
    public void communityWithoutPointsListsNone() {
        // 西湖社区 has no clearance points, so the reloaded list must end up empty.
        pickCommunity("西湖社区", "330102001002");
        waitUntil(() -> Screens.rows(siteList).isEmpty());
    }

    /**
     * Searches llQingyun1 and then llQingyun2, matching each btnAnswer by its text. The first
     * match is returned, and a name found in neither column fails the test.
     */
    private static Button toggle(TransportationScoreActivity score, String name) {
        for (int col : new int[]{R.id.llQingyun1, R.id.llQingyun2}) {
            LinearLayout l = (LinearLayout) score.findViewById(col);
            for (int i = 0; i < l.getChildCount(); i++) {
                Button b = (Button) l.getChildAt(i).findViewById(R.id.btnAnswer);
                if (name.equals(b.getText().toString())) {
                    return b;
                }
            }
        }
        throw new AssertionError("no toggle " + name);
    }

    @Test
    public void toggledProblemsAreScoredAndThePointShowsDoneWithDetail() throws Exception {
        // Takes the 垃圾中转箱 item of the point while it still shows 未完成.
        View item = Screens.checkItem(Screens.rowWith(siteList, "东湖社区清运点", "未完成"), "垃圾中转箱");
        item.findViewById(R.id.btnXunjian).performClick();
        TransportationScoreActivity score = Screens.open(TransportationScoreActivity.class, sites.get());
        assertEquals("清运评分", ((YtoolsBar) score.findViewById(R.id.mYtoolsBar)).getTitle().getText().toString());
        assertEquals("东湖社区清运点", ((TextView) score.findViewById(R.id.tvSiteTransportation)).getText().toString());
        // The problem buttons are split over two columns, two in the first and one in the second,
        // once the reply is in.
        waitUntil(() -> ((LinearLayout) score.findViewById(R.id.llQingyun1)).getChildCount() == 2);
        assertEquals(1, ((LinearLayout) score.findViewById(R.id.llQingyun2)).getChildCount());
        // 桶体满溢 is toggled on. 异味明显 is tapped twice, so it ends off and should get no line in the
        // record.
        toggle(score, "桶体满溢").performClick();
        toggle(score, "异味明显").performClick();
        toggle(score, "异味明显").performClick();
        ((EditText) score.findViewById(R.id.et_comment)).setText("满溢未清");
        RecyclerView photos = (RecyclerView) score.findViewById(R.id.mPictureView).findViewById(R.id.mRecyclerView);
        Screens.rows(photos).get(0).findViewById(R.id.imageViewPictureDefault).performClick();
        Screens.answerCamera(score);
        assertEquals(2, photos.getAdapter().getItemCount());
        // coming back from the camera keeps the toggles
        assertTrue((Boolean) toggle(score, "桶体满溢").getTag());
        // Each toggle keeps its on state as a Boolean tag, which the assertion just above reads.
        score.findViewById(R.id.btnCommit).performClick();
        // a second tap while the photo uploads must not submit the score again
        assertFalse(score.findViewById(R.id.btnCommit).isEnabled());
        waitUntil(score::isFinishing);
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the list makes it load again, so the point can show 已完成.
        sites.pause().resume();
        waitUntil(() -> Screens.texts(Screens.rowWith(siteList, "东湖社区清运点")).contains("已完成"));
        Screens.checkItem(Screens.rowWith(siteList, "东湖社区清运点"), "垃圾中转箱").findViewById(R.id.rlBulletinA).performClick();
        TransportationScoreDetailsActivity detail = Screens.open(TransportationScoreDetailsActivity.class, sites.get());
        TextView total = (TextView) detail.findViewById(R.id.tvScoreDetails);
        waitUntil(() -> total.getText().length() > 0);
        // The test expects a total of 95 and a single line, 桶体满溢 with 5, since only that toggle
        // stayed on.
        assertEquals("95", total.getText().toString());
        assertEquals("东湖社区清运点", ((TextView) detail.findViewById(R.id.tvSite)).getText().toString());
        assertEquals("东湖社区", ((TextView) detail.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("满溢未清", ((TextView) detail.findViewById(R.id.tvCommentShow)).getText().toString());
        LinearLayout lines = (LinearLayout) detail.findViewById(R.id.llScores);
        assertEquals(1, lines.getChildCount());
        assertEquals(Arrays.asList("桶体满溢", "5"), Screens.texts(lines.getChildAt(0)));
    }

    @Test
    public void recordsListShowsMyClearanceScores() {
        ((YtoolsBar) sites.get().findViewById(R.id.mYtoolsBar)).getrightContent().performClick();
        // The toolbar's right control opens the clearance records list; the helper checks that
        // this is the screen started.
        TransportationScoreRecordActivity records = Screens.open(TransportationScoreRecordActivity.class, sites.get());
        RecyclerView list = ((CustomRefreshView) records.findViewById(R.id.mCustomRefreshView)).getRecyclerView();
        waitUntil(() -> !Screens.rows(list).isEmpty());
        // One row must show the point, the record time and 100 together.
        Screens.rowWith(list, "东湖社区清运点", "2026-12-10 09:00:00", "100");
    }

    @Test
    public void missingRecordShowsServerMessageAndOkCloses() {
        // Builds the check entity that the list would normally pass, with a secondId the server
        // reports has no record for.
        SheshiBean.InspectCheckEntitiesBean gone = new SheshiBean.InspectCheckEntitiesBean();
        gone.setAmenityareaName("东湖社区清运点");
        gone.setSecondId(424242);
        Bundle bundle = new Bundle();
        bundle.putSerializable("inspectCheckEntitiesBean", gone);
        // Opened straight from an intent that carries the entity under inspectCheckEntitiesBean,
        // without going through the list.
        TransportationScoreDetailsActivity detail = Screens.open(TransportationScoreDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransportationScoreDetailsActivity.class).putExtras(bundle));
        // the loading dialog shows first; the message dialog replaces it when the reply arrives
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvContent) != null);
        // The latest dialog is the message dialog, with the 温馨提示 title and the server's 记录不存在
        // text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("记录不存在", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        // OK in the message dialog finishes the details screen.
        dialog.findViewById(R.id.btnok).performClick();
        assertTrue(detail.isFinishing());
    }
}
