/*
 * Drives the publicity screens under Robolectric after a staff login. Each test opens the task
 * list from the host screen through tasks(), which waits for a fixture row before handing the list
 * back. From there a test works the type and state drop-downs through filter(), the scan button,
 * the detail screen or the register screen. The registering test checks its result by opening a
 * new list and filtering it, so the registered visit has to outlast the register screen.
 * Assertions read view text, toasts and isFinishing().
 */
package com.galnevan.staff.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.galnevan.R;
import com.galnevan.staff.view.activity.mine.propaganda.PropagandaActivity;
import com.galnevan.staff.view.activity.mine.propaganda.PropagandaDetailActivity;
import com.galnevan.staff.view.activity.mine.propaganda.PropagandaRegisterActivity;
import com.galnevan.staff.view.custom.YtoolsBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Publicity: tasks of the community (filters, resident scan), a record's detail, registering a visit. */
@RunWith(RobolectricTestRunner.class)
public class PropagandaJobsTest extends OpsTest {

    @Before
    public void login() {
        // Runs before every test, so each test starts logged in with camera access granted for the
        // scan and photo steps.
        staffLogin(STAFF, STAFF_PWD);
        grantCamera();
    }

    private PropagandaActivity tasks() {
        Activity mine = host();
        PropagandaActivity.startPropagandaActivity(mine);
        PropagandaActivity list = next(mine, PropagandaActivity.class);
        // The list is handed back only once this row shows, so callers never assert against an
        // empty, still loading list.
        waitRow(list, "刘洋");
        return list;
    }

    /** Picks an entry of the drop-down filter opened by the given bar. */
    private void filter(PropagandaActivity list, int bar, String entry) {
        // Clicking the bar opens the floating box that holds the entries; the ListView is then
        // searched for inside it.
        list.findViewById(bar).performClick();
        ListView lv = findList(list.findViewById(R.id.mCustomFloatingbox));
        // Every entry whose toString() equals the label, or whose rendered row text contains it,
        // gets clicked, so several entries can be clicked; if none matches, nothing is clicked and
        // the caller's later asserts fail.
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (entry.equals(lv.getAdapter().getItem(i).toString()) || text(lv.getAdapter().getView(i, null, lv)).contains(entry))
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
    }

    /**
     * Depth-first search that returns the first ListView it reaches; for a null view or a tree
     * with no ListView it returns null, because instanceof is false for null.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    @Test
    public void communityTasksFilteredByType() {
        PropagandaActivity list = tasks();
        assertEquals("东湖社区", ((YtoolsBar) list.findViewById(R.id.mYtoolsBar)).getTitle().getText().toString());
        assertTrue(rowsText(list).contains("张明"));
        assertFalse(rowsText(list).contains("吴敏")); // another community
        // After a type is picked, the bar's label must show that type and the list must shrink to
        // one matching row.
        filter(list, R.id.rlAllType, "分类不达标宣传");
        assertEquals("分类不达标宣传", text(list, R.id.tvType));
        waitUntil(() -> rows(list).size() == 1);
        assertTrue(rowsText(list).contains("刘洋"));
    }

    @Test
    public void scannedResidentNarrowsTheList() {
        PropagandaActivity list = tasks();
        ((YtoolsBar) list.findViewById(R.id.mYtoolsBar)).getrightContent().performClick();
        // The scanned household code replaces the list with that household's single task.
        scan(list, "DH-1-1-101");
        waitUntil(() -> rows(list).size() == 1);
        assertTrue(rowsText(list).contains("张明"));
    }

    @Test
    public void detailShowsTheVisitRecord() {
        PropagandaActivity list = tasks();
        // waitRow returns the row view itself, so its own detail button is the one clicked.
        waitRow(list, "张明").findViewById(R.id.btnDetail).performClick();
        PropagandaDetailActivity detail = next(list, PropagandaDetailActivity.class);
        waitUntil(() -> "张明".equals(text(detail, R.id.tvName)));
        assertEquals("13900000001", text(detail, R.id.tvPhone));
        assertEquals("分类知识宣传", text(detail, R.id.tvType));
        assertTrue(text(detail.findViewById(android.R.id.content)).contains("已讲解，住户配合"));
    }

    @Test
    public void detailLeftBeforeItsReplyIsClosedQuietly() {
        PropagandaActivity list = tasks();
        waitRow(list, "张明").findViewById(R.id.btnDetail).performClick();
        // the user leaves at once, before the detail's reply is in
        Robolectric.buildActivity(PropagandaDetailActivity.class, shadowOf(list).getNextStartedActivity())
                .create().start().resume().pause().stop().destroy();
        // Passes only if the destroyed screen's pending reply raises no error and a second detail
        // from the same row still fills in its name.
        waitRow(list, "张明").findViewById(R.id.btnDetail).performClick();
        PropagandaDetailActivity again = next(list, PropagandaDetailActivity.class);
        waitUntil(() -> "张明".equals(text(again, R.id.tvName)));
    }

    @Test
    public void registeringAVisitWithPhotoMarksItDone() throws Exception {
        PropagandaActivity list = tasks();
        waitRow(list, "王磊").findViewById(R.id.btnInspection).performClick();
        PropagandaRegisterActivity reg = next(list, PropagandaRegisterActivity.class);
        // The owner name and phone come from the task, so the test waits for the name before it
        // checks the phone.
        waitUntil(() -> "王磊".equals(((EditText) reg.findViewById(R.id.etNameRight)).getText().toString()));
        assertEquals("13900000002", ((EditText) reg.findViewById(R.id.etPhoneRight)).getText().toString());
        ((EditText) reg.findViewById(R.id.etPropagandaDetails)).setText("已讲解分类方法，发放指南");
        RecyclerView pics = reg.findViewById(R.id.mRecyclerView);
        // The first row of the picture grid carries the camera button; answerCamera then supplies
        // the photo the commit needs.
        rows(pics).get(0).findViewById(R.id.imgCamera).performClick();
        answerCamera(reg);
        reg.findViewById(R.id.btnCommit).performClick();
        waitToast("宣传成功");
        // A successful commit both shows the toast and closes the register screen.
        assertTrue(reg.isFinishing());

        PropagandaActivity again = tasks();
        // The registered household has to appear under the done state, and a household that has
        // not been visited has to drop out.
        filter(again, R.id.rlAllState, "已宣传");
        waitUntil(() -> rowsText(again).contains("王磊") && !rowsText(again).contains("刘洋"));
    }

    @Test
    public void registeringWithoutOwnerNameIsRefused() {
        PropagandaActivity list = tasks();
        waitRow(list, "刘洋").findViewById(R.id.btnInspection).performClick();
        PropagandaRegisterActivity reg = next(list, PropagandaRegisterActivity.class);
        waitUntil(() -> "刘洋".equals(((EditText) reg.findViewById(R.id.etNameRight)).getText().toString()));
        reg.findViewById(R.id.ivNameClear).performClick();
        // Lets the clear click's effect settle before commit, so the commit sees an empty name
        // field.
        idleMain();
        reg.findViewById(R.id.btnCommit).performClick();
        assertEquals("请输入户主姓名", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the register screen open.
        assertFalse(reg.isFinishing());
    }
}
