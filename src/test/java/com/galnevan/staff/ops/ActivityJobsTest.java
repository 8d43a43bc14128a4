/*
 * Drives the staff activity screens under Robolectric after a staff login. It opens the activity
 * list, then taps rows and toolbar items to reach the input, detail, release-record and
 * gift-release screens, and checks the texts, toasts and finishing state each one shows. next()
 * builds whichever screen the previous one started last, so the tap that starts a screen must come
 * before the next() that expects it. waitUntil polls for results that arrive asynchronously, and
 * the row and text helpers re-measure the lists on each read.
 */
package com.galnevan.staff.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galnevan.R;
import com.galnevan.staff.view.activity.main.active.ActiveActivity;
import com.galnevan.staff.view.activity.main.active.ActiveDetailActivity;
import com.galnevan.staff.view.activity.main.active.ActiveInputActivity;
import com.galnevan.staff.view.activity.main.active.GiftReleaseActivity;
import com.galnevan.staff.view.activity.main.active.InputActivity;
import com.galnevan.staff.view.activity.main.active.ReleaseRecordctivity;
import com.galnevan.staff.view.custom.RowView;
import com.galnevan.staff.view.custom.YtoolsBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;

/** Activities: my list, detail and release records, completion entry, gift release. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest extends OpsTest {

    /**
     * Runs before every test, so each test starts as the shared staff account with no stray
     * started intents left over from logging in.
     */
    @Before
    public void login() {
        staffLogin(STAFF, STAFF_PWD);
    }

    /**
     * Builds and sets up the list, then waits through loaded() until its progress dialog closes.
     * This puts the first tab's rows in before a test taps the other tab.
     */
    private ActiveActivity list() {
        return loaded(Robolectric.buildActivity(ActiveActivity.class).setup().get());
    }

    /**
     * Opens the in-progress activity 垃圾分类进社区 from the first tab, which leads to
     * ActiveInputActivity. The wait on tvActiveName makes sure the input screen's own data has
     * loaded before callers read or tap it.
     */
    private ActiveInputActivity openInProgress() {
        ActiveActivity list = list();
        waitRow(list, "垃圾分类进社区").performClick();
        ActiveInputActivity input = next(list, ActiveInputActivity.class);
        waitUntil(() -> "垃圾分类进社区".equals(text(input, R.id.tvActiveName)));
        return input;
    }

    @Test
    public void listShowsMyActivitiesPerTab() {
        ActiveActivity list = list();
        View row = waitRow(list, "垃圾分类进社区");
        assertTrue(text(row).contains("进行中"));
        assertTrue(!rowsText(list).contains("旧衣回收日"));
        // rlTowItem switches to the second tab. That tab lists the ended activity and drops the
        // in-progress one, so each tab shows only its own state.
        list.findViewById(R.id.rlTowItem).performClick();
        assertTrue(text(waitRow(list, "旧衣回收日")).contains("已结束"));
        assertTrue(!rowsText(list).contains("垃圾分类进社区"));
    }

    @Test
    public void endedActivityShowsDetailAndReleaseRecords() {
        ActiveActivity list = list();
        list.findViewById(R.id.rlTowItem).performClick();
        // An ended activity's row opens ActiveDetailActivity, not the input screen used for the
        // in-progress one.
        waitRow(list, "旧衣回收日").performClick();
        ActiveDetailActivity detail = next(list, ActiveDetailActivity.class);
        waitUntil(() -> "旧衣回收日".equals(text(detail, R.id.tvActiveName)));
        // The employee, gift total and comment are the values stored for this ended activity.
        assertEquals("张明", text(detail, R.id.tvActiveEmployee));
        assertEquals("20", text(detail, R.id.tvGiftTotal));
        assertEquals("活动顺利", text(detail, R.id.tvActiveComment));

        ((YtoolsBar) detail.findViewById(R.id.mYtoolsBar)).getrightContent().performClick();
        ReleaseRecordctivity records = next(detail, ReleaseRecordctivity.class);
        // A release-record row carries the recipient's name, phone and the gift together, so one
        // row text holds all three.
        View row = waitRow(records, "吴敏");
        assertTrue(text(row).contains("13700000007"));
        assertTrue(text(row).contains("毛巾"));
    }

    @Test
    public void completionWithPhotoIsRecorded() throws Exception {
        ActiveInputActivity input = openInProgress();
        // the add-photo tile of the picture strip opens the camera
        RecyclerView pics = input.findViewById(R.id.mRecyclerView);
        // While no photo is taken, child 0 of the picture strip is the add-photo tile.
        // answerCamera writes a small JPEG where the camera intent asked and returns RESULT_OK.
        rows(pics).get(0).findViewById(R.id.imgCamera).performClick();
        answerCamera(input);
        // One taken photo adds one row, so the strip goes from 1 child to 2.
        assertEquals(2, rows(pics).size());

        ((EditText) input.findViewById(R.id.et_comment)).setText("居民参与积极");
        // Commit sends the typed comment with the photo. The success toast and the input screen
        // finishing together show the entry was accepted.
        input.findViewById(R.id.btnCommit).performClick();
        waitToast("活动信息录入成功！");
        assertTrue(input.isFinishing());

        // the detail (reached once the activity has ended) shows the comment as its 活动评价
        Bundle id = new Bundle();
        // The detail is started through its static starter with a fixed activityId bundle, with
        // the input screen as the caller.
        id.putLong("activityId", 3001);
        ActiveDetailActivity.startActiveDetailActivity(input, id);
        ActiveDetailActivity detail = next(input, ActiveDetailActivity.class);
        // tvActiveComment reaching the text typed above shows the commit stored the comment under
        // that id.
        waitUntil(() -> "居民参与积极".equals(text(detail, R.id.tvActiveComment)));
    }

    @Test
    public void giftReleaseLowersTheRemainingCount() {
        ActiveInputActivity input = openInProgress();
        ((YtoolsBar) input.findViewById(R.id.mYtoolsBar)).getrightContent().performClick();
        GiftReleaseActivity release = next(input, GiftReleaseActivity.class);
        // Rows read like 洗衣液(n). The regex keeps only the digits in the brackets, so a row showing
        // 洗衣液(12) gives before = 12.
        View row = waitRow(release, "洗衣液(");
        int before = Integer.parseInt(text(row).replaceAll(".*洗衣液\\((\\d+)\\).*", "$1").trim());
        // rvShengyuNum's content text is parsed as the residue shown before the release.
        int residue = Integer.parseInt(((RowView) release.findViewById(R.id.rvShengyuNum))
                .getContentText().getText().toString());

        row.findViewById(R.id.btnRelease).performClick();
        InputActivity form = next(release, InputActivity.class);
        assertEquals("洗衣液", text(form, R.id.tvGiftName));
        ((EditText) form.findViewById(R.id.etName)).setText("赵六");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13711112222");
        ((EditText) form.findViewById(R.id.etNum)).setText("2");
        form.findViewById(R.id.btnCommit).performClick();
        // Commit first asks for confirmation in the app's custom dialog. The release goes out only
        // after confirmDialog presses its ok button.
        confirmDialog();
        waitToast("礼品发放成功！");
        assertTrue(form.isFinishing());

        // back() pauses the form and resumes the release screen, which must then show the lowered
        // counts. With before = 12 and 2 released, the row reads 洗衣液(10), and the residue drops by
        // the same 2.
        back(form, release);
        waitRow(release, "洗衣液(" + (before - 2) + ")");
        waitUntil(() -> String.valueOf(residue - 2).equals(((RowView) release.findViewById(R.id.rvShengyuNum))
                .getContentText().getText().toString()));
    }

    @Test
    public void releasingMoreThanLeftShowsServerMessage() {
        ActiveInputActivity input = openInProgress();
        ((YtoolsBar) input.findViewById(R.id.mYtoolsBar)).getrightContent().performClick();
        GiftReleaseActivity release = next(input, GiftReleaseActivity.class);
        waitRow(release, "环保袋(").findViewById(R.id.btnRelease).performClick();
        InputActivity form = next(release, InputActivity.class);
        ((EditText) form.findViewById(R.id.etName)).setText("赵六");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13711112222");
        ((EditText) form.findViewById(R.id.etNum)).setText("9999");
        form.findViewById(R.id.btnCommit).performClick();
        // 9999 exceeds what is left of 环保袋. After confirmation the refusal text is toasted and the
        // form stays open.
        confirmDialog();
        waitToast("礼品剩余数量不足");
        assertTrue(!form.isFinishing());
    }
}
