/*
 * Exercises the staff work-order screens after a staff login. orders() opens the list of my orders
 * from the host screen, where a radio button switches to finished orders. Tapping a row opens the
 * detail, which can send feedback or reassign the order to a colleague picked in YuanGongActivity.
 * Reassignment is checked by logging in as that colleague and finding the order in their list. The
 * last two tests open the assignment records and build the colleague picker from a hand-made
 * Intent.
 */
package com.galnevan.staff.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galnevan.R;
import com.galnevan.staff.view.activity.mine.workorder.WorkOrderActivity;
import com.galnevan.staff.view.activity.mine.workorder.WorkOrderDetailActivity;
import com.galnevan.staff.view.activity.mine.workorder.WorkOrderRecodActivity;
import com.galnevan.staff.view.activity.mine.workorder.YuanGongActivity;
import com.galnevan.staff.view.custom.YtoolsBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Work orders: my orders per state, feedback, reassignment, assignment records. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderJobsTest extends OpsTest {

    @Before
    public void login() {
        staffLogin(STAFF, STAFF_PWD);
    }

    private WorkOrderActivity orders() {
        Activity mine = host();
        WorkOrderActivity.startWorkOrderActivity(mine);
        return loaded(next(mine, WorkOrderActivity.class));
    }

    @Test
    public void finishedOrderShowsFeedbackAndGrade() {
        WorkOrderActivity list = orders();
        // This radio button switches the list to finished orders.
        list.findViewById(R.id.rbfinish).performClick();
        waitRow(list, "楼道垃圾未及时清运").performClick();
        WorkOrderDetailActivity detail = next(list, WorkOrderDetailActivity.class);
        // Waiting for the order number makes sure the detail is loaded before its whole content
        // text is searched.
        waitUntil(() -> "GD20261217002".equals(text(detail, R.id.tvWorkOlderNum)));
        // Text is gathered from the whole content view, so feedback and grade count wherever they
        // appear on the screen.
        assertTrue(text(detail.findViewById(android.R.id.content)).contains("已安排清运"));
        assertTrue(text(detail.findViewById(android.R.id.content)).contains("响应及时"));
    }

    @Test
    public void feedbackFinishesAPendingOrder() {
        WorkOrderActivity list = orders();
        waitRow(list, "桶盖损坏").performClick();
        WorkOrderDetailActivity detail = next(list, WorkOrderDetailActivity.class);
        waitUntil(() -> "GD20261217001".equals(text(detail, R.id.tvWorkOlderNum)));
        assertEquals("王磊", text(detail, R.id.tvTijiaoren));
        ((EditText) detail.findViewById(R.id.etFeedBack)).setText("已更换桶盖");
        // Sending feedback closes the detail, and back() returns to the list so its refresh can be
        // checked.
        detail.findViewById(R.id.btnCommit).performClick();
        waitToast("反馈成功");
        assertTrue(detail.isFinishing());
        back(detail, list);
        waitUntil(() -> !rowsText(list).contains("桶盖损坏")); // the list reloaded on return
        list.findViewById(R.id.rbfinish).performClick();
        // In the finished list the order carries the done state.
        assertTrue(text(waitRow(list, "桶盖损坏")).contains("已完成"));
    }

    @Test
    public void reassignedOrderMovesToTheChosenColleague() {
        WorkOrderActivity list = orders();
        waitRow(list, "洗手池漏水").performClick();
        WorkOrderDetailActivity detail = next(list, WorkOrderDetailActivity.class);
        // The assign label appears only once the detail has loaded, so it can be clicked only
        // after this wait.
        waitUntil(() -> "将任务指派给其他人>".equals(text(detail, R.id.tvZhiPaiRen)));
        detail.findViewById(R.id.tvZhiPaiRen).performClick();
        YuanGongActivity yg = next(detail, YuanGongActivity.class);
        waitRow(yg, "孙浩").performClick();
        ((YtoolsBar) yg.findViewById(R.id.mYtoolsBar)).getrightContent().performClick();
        waitToast("分配成功");
        // The account logged into here is taken to belong to the colleague picked above, and the
        // reassigned order must show in that account's list.
        staffLogin("13800000103", "111111");
        waitRow(orders(), "洗手池漏水");
    }

    @Test
    public void assignmentRecordsOpen() {
        WorkOrderActivity list = orders();
        ((YtoolsBar) list.findViewById(R.id.mYtoolsBar)).getrightContent().performClick();
        WorkOrderRecodActivity records = next(list, WorkOrderRecodActivity.class);
        waitRow(records, "楼道垃圾未及时清运");
    }

    @Test
    public void colleagueListOffersOtherStaff() {
        // The order id and an empty event id are the extras the picker reads here; setClassName
        // gives the Intent an explicit component.
        Intent pick = new Intent().putExtra("orderId", "8002").putExtra("eventId", "");
        pick.setClassName("com.galnevan", YuanGongActivity.class.getName());
        YuanGongActivity yg = Robolectric.buildActivity(YuanGongActivity.class, pick).setup().get();
        assertTrue(text(waitRow(yg, "李芳")).length() > 0);
    }
}
