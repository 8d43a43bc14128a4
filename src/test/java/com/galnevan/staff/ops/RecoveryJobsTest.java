/*
 * Exercises the recycling order screens after a staff login. orders() opens the list from the host
 * screen, and tab() switches between state tabs by clicking their header views, so the tests can
 * follow an order from waiting, through accepted and collected, to edited.
 * ShoppingRecoveryActivity is reached either from an order row or from the plus button through a
 * household choice; goods() waits for its type list and weigh() types quantities into it. The two
 * ranking tests set a period through the DatePickerDialog before searching, and pickDate() drives
 * that dialog. Each check reads row text, counters, toasts or isFinishing().
 */
package com.galnevan.staff.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galnevan.R;
import com.galnevan.staff.view.activity.address.CommunityChooseActivity;
import com.galnevan.staff.view.activity.mine.recovery.OrderDetailActivity;
import com.galnevan.staff.view.activity.mine.recovery.RecoveryActivity;
import com.galnevan.staff.view.activity.mine.recovery.RecoveryResidentRankActivity;
import com.galnevan.staff.view.activity.mine.recovery.RecoverySuccessActivity;
import com.galnevan.staff.view.activity.mine.recovery.ShoppingRecoveryActivity;
import com.galnevan.staff.view.custom.YtoolsBarTi;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Recycling: orders by state with counts, accept, cancel, on-site recycling, edit, resident ranking. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryJobsTest extends OpsTest {

    @Before
    public void login() {
        staffLogin(STAFF, STAFF_PWD);
    }

    private RecoveryActivity orders() {
        Activity mine = host();
        RecoveryActivity.startRecoveryActivity(mine);
        return loaded(next(mine, RecoveryActivity.class));
    }

    private void tab(RecoveryActivity list, int id) {
        // Only clicks; nothing here waits for the new tab's rows, so callers follow with waitRow
        // or waitUntil.
        list.findViewById(id).performClick();
    }

    @Test
    public void ordersListedPerStateWithCounts() {
        RecoveryActivity list = orders();
        View row = waitRow(list, "等待接单");
        assertTrue(text(row).contains("时间要求"));
        // Both counters must hold text before parsing, since Integer.parseInt("") throws
        // NumberFormatException.
        waitUntil(() -> !text(list, R.id.tvNum).isEmpty() && !text(list, R.id.tvNum2).isEmpty());
        // tvNum2 is taken as the count for the second tab and compared below with the rows that
        // tab shows.
        int waiting = Integer.parseInt(text(list, R.id.tvNum2));
        tab(list, R.id.rlTowItem);
        waitRow(list, "等待收取");
        // Switching tabs replaces the rows instead of adding to them, so no waiting order may
        // remain.
        assertFalse(rowsText(list).contains("等待接单"));
        assertEquals(waiting, rows(list).size());
        tab(list, R.id.rlForeItem);
        // The fourth tab's rows offer an edit action and show the booking address.
        assertTrue(text(waitRow(list, "编辑")).contains("预约地址"));
    }

    @Test
    public void acceptingAPendingOrderMovesItToCollect() {
        RecoveryActivity list = orders();
        waitRow(list, "林峰").findViewById(R.id.btnCommit).performClick();
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        // Waiting on the state text makes sure the detail has loaded before name and phone are
        // compared.
        waitUntil(() -> "待接单".equals(text(detail, R.id.tvOrderState)));
        assertEquals("林峰", text(detail, R.id.tvName));
        assertEquals("13700000010", text(detail, R.id.tvPhone));
        // The detail's own commit button accepts the order, and the screen then finishes.
        detail.findViewById(R.id.btnCommit).performClick();
        waitToast("接单成功");
        assertTrue(detail.isFinishing());
        back(detail, list);
        waitUntil(() -> !rowsText(list).contains("林峰")); // the list reloaded on return
        tab(list, R.id.rlTowItem);
        // Once accepted, the order sits under the second tab with the go-recycle action.
        assertTrue(text(waitRow(list, "林峰")).contains("去回收"));
    }

    @Test
    public void cancellingAnAcceptedOrderPutsItBack() {
        RecoveryActivity list = orders();
        tab(list, R.id.rlTowItem);
        waitRow(list, "周涛").findViewById(R.id.btnCancel).performClick();
        waitToast("取消订单成功");
        // Cancelling from the second tab removes the order there, and the first tab shows it
        // again.
        waitUntil(() -> !rowsText(list).contains("周涛"));
        tab(list, R.id.rlOneItem);
        waitRow(list, "周涛");
    }

    private ShoppingRecoveryActivity goods(ShoppingRecoveryActivity shop) {
        // Exactly three type rows must show before the screen counts as loaded; weigh() relies on
        // the type names being among them.
        waitUntil(() -> rows((RecyclerView) shop.findViewById(R.id.mRecyclerViewType)).size() == 3);
        return shop;
    }

    /** Types a quantity for the named goods of the named type. */
    private void weigh(ShoppingRecoveryActivity shop, String type, String item, String qty) {
        RecyclerView types = shop.findViewById(R.id.mRecyclerViewType);
        // Clicking a type row selects it, and the detail list then shows that type's goods.
        for (View t : rows(types)) if (text(t).contains(type)) t.performClick();
        RecyclerView detail = shop.findViewById(R.id.mRecyclerViewDetail);
        for (View d : rows(detail))
            if (text(d).contains(item)) {
                EditText num = d.findViewById(R.id.etNum);
                // The field is focused before text is set, as a tap before typing would do; every
                // detail row whose text contains the item name gets the quantity.
                num.requestFocus();
                num.setText(qty);
            }
    }

    @Test
    public void onSiteRecyclingIsRecordedAndItemised() {
        RecoveryActivity list = orders();
        tab(list, R.id.rlTowItem);
        waitRow(list, "孙丽").findViewById(R.id.btnCommit).performClick();
        ShoppingRecoveryActivity shop = goods(next(list, ShoppingRecoveryActivity.class));
        assertEquals("孙丽", text(shop, R.id.tvName));
        weigh(shop, "纸类", "报纸", "10");
        weigh(shop, "金属", "易拉罐", "4");
        // The total is parsed as a double with a 0.001 tolerance, so both "12.8" and "12.80" pass.
        assertEquals(12.8, Double.parseDouble(text(shop, R.id.tvYibi)), 0.001);
        ((EditText) shop.findViewById(R.id.et_cash)).setText("3");
        shop.findViewById(R.id.btnCommit).performClick();
        // Commit asks for confirmation first, and nothing is sent until the dialog is confirmed.
        confirmDialog();
        // The success screen starts only after the reply, so the test waits for it to be queued
        // before next() takes it.
        waitUntil(() -> shadowOf(shop).peekNextStartedActivity() != null);
        RecoverySuccessActivity ok = next(shop, RecoverySuccessActivity.class);
        ListView items = ok.findViewById(R.id.mYListView);
        // One line per weighed goods: two goods were weighed, so the count must reach 2.
        waitUntil(() -> items.getAdapter().getCount() == 2);
        String lines = text(items.getAdapter().getView(0, null, items)) + text(items.getAdapter().getView(1, null, items));
        assertTrue(lines.contains("报纸") && lines.contains("易拉罐"));

        back(ok, list);
        waitUntil(() -> rowsText(list).contains("等待收取") && !rowsText(list).contains("孙丽")); // still on the second tab, reloaded
        // The collected order moves to the third tab to wait for the householder's confirmation.
        tab(list, R.id.rlThreeItem);
        assertTrue(text(waitRow(list, "孙丽")).contains("等待住户确认"));
        // the householder's points grew by what was credited (and by 5 once the home tab's own sign-in is in)
        loginResident("13700000005", "123456");
        // Opening the resident's main screen and its mine tab shows the points balance.
        com.galnevan.ui.MainActivity me = org.robolectric.Robolectric.buildActivity(com.galnevan.ui.MainActivity.class).setup().get();
        me.findViewById(R.id.tabMine).performClick();
        // String.matches needs the whole text to match, so only "12.8" or "17.8" passes.
        waitUntil(() -> text(me, R.id.personalMemberPoints).matches("(12|17)\\.8"));
    }

    @Test
    public void plusOpensRecyclingForAHouseholdOfTheStartCommunity() {
        RecoveryActivity list = orders();
        ((YtoolsBarTi) list.findViewById(R.id.mYtoolsBar)).getRightArray().performClick();
        // The plus button opens the community chooser, and picking a household there leads to the
        // recycling screen for that household.
        CommunityChooseActivity choose = next(list, CommunityChooseActivity.class);
        pickHousehold(choose, "东湖社区2幢1单元301");
        assertEquals("钱进", text(goods(next(choose, ShoppingRecoveryActivity.class)), R.id.tvName));
    }

    @Test
    public void recyclingWithoutGoodsIsRefused() {
        RecoveryActivity list = orders();
        tab(list, R.id.rlTowItem);
        waitRow(list, "等待收取").findViewById(R.id.btnCommit).performClick();
        ShoppingRecoveryActivity shop = goods(next(list, ShoppingRecoveryActivity.class));
        // Validation checks the cash amount before the goods: with neither set, the cash message
        // shows first, and setting cash then brings up the goods message.
        shop.findViewById(R.id.btnCommit).performClick();
        assertEquals("请输入收回金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) shop.findViewById(R.id.et_cash)).setText("3");
        shop.findViewById(R.id.btnCommit).performClick();
        assertEquals("请选择回收商品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingAWrongRecordKeepsOldWeightsAndSaves() {
        RecoveryActivity list = orders();
        tab(list, R.id.rlForeItem);
        waitRow(list, "钱进").findViewById(R.id.btnCommit).performClick();
        ShoppingRecoveryActivity shop = goods(next(list, ShoppingRecoveryActivity.class));
        // Waits for the earlier weights to load; the pattern strips trailing zeros after the
        // point, so "6.00" becomes "6" and "6" stays as it is.
        waitUntil(() -> "6".equals(text(shop, R.id.tvYibi).replaceAll("\\.0+$", "")));
        weigh(shop, "塑料", "塑料瓶", "4");
        // Typing 4 bottles raises the loaded total from 6 to 10, which shows the old weights were
        // kept and added to.
        assertEquals(10.0, Double.parseDouble(text(shop, R.id.tvYibi)), 0.001);
        ((EditText) shop.findViewById(R.id.et_cash)).setText("2");
        shop.findViewById(R.id.btnCommit).performClick();
        waitToast("编辑成功");
        assertTrue(shop.isFinishing());
    }

    private void pickDate(View field, int y, int m, int d) {
        field.performClick();
        // The click on the field has just shown the date dialog, so the latest dialog is the one
        // to drive.
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at zero, so a calendar month m is passed as m - 1 (12
        // becomes 11).
        dlg.updateDate(y, m - 1, d);
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the date-set callback, so the field holds the date before
        // the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void residentRankingForAPeriod() {
        RecoveryActivity list = orders();
        ((YtoolsBarTi) list.findViewById(R.id.mYtoolsBar)).getrightContent().performClick();
        RecoveryResidentRankActivity rank = next(list, RecoveryResidentRankActivity.class);
        pickDate(rank.findViewById(R.id.tvDate_begin), 2026, 12, 1);
        pickDate(rank.findViewById(R.id.tvDate_end), 2026, 12, 15);
        rank.findViewById(R.id.btnSearch).performClick();
        waitRow(rank, "刘洋");
        String all = rowsText(rank);
        // Ranking order is checked through positions in the joined row text: the first name must
        // appear, and appear before the second.
        assertTrue(all.indexOf("王磊") >= 0 && all.indexOf("王磊") < all.indexOf("刘洋"));
        assertFalse(all.contains("钱进")); // recycled on the 16th
    }

    @Test
    public void rankingOfAnEmptyPeriodShowsNoRows() {
        RecoveryActivity list = orders();
        ((YtoolsBarTi) list.findViewById(R.id.mYtoolsBar)).getrightContent().performClick();
        RecoveryResidentRankActivity rank = next(list, RecoveryResidentRankActivity.class);
        pickDate(rank.findViewById(R.id.tvDate_begin), 2020, 1, 1);
        pickDate(rank.findViewById(R.id.tvDate_end), 2020, 1, 31);
        rank.findViewById(R.id.btnSearch).performClick();
        CustomRefreshView v = rank.findViewById(R.id.mCustomRefreshView);
        // The empty view shows once the search reply is handled, and only then is the zero row
        // count meaningful.
        waitUntil(v::isEmptyViewShowing);
        assertEquals(0, rows(rank).size());
    }
}
