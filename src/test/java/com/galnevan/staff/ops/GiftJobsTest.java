/*
 * Covers gift handover by staff along two paths. Offline, a gift is chosen from the list and the
 * resident's code is scanned. Online, an order code is scanned from the main screen's bottom menu
 * and confirmed. Both success paths end on GiveSuccessActivity, which leads to the exchange
 * records, and each path also has a refusal that only toasts. scan() answers the scanner request
 * the screen started with the given code, so the tap that starts scanning must come first. The
 * CAMERA permission is granted to the application before every test.
 */
package com.galnevan.staff.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.galnevan.R;
import com.galnevan.staff.view.activity.main.MainActivity;
import com.galnevan.staff.view.activity.mine.gift.GiftDetailActivity;
import com.galnevan.staff.view.activity.mine.gift.GiftListActivity;
import com.galnevan.staff.view.activity.mine.gift.GiftRecordActivity;
import com.galnevan.staff.view.activity.mine.gift.GiveSuccessActivity;
import com.galnevan.staff.view.activity.mine.gift.ScanTwoCodeExchangeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Gifts: offline exchange for a scanned resident, online order confirmation, exchange records. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest extends OpsTest {

    @Before
    public void login() {
        staffLogin(STAFF, STAFF_PWD);
        // Grants CAMERA to the application so the scan taps below are not held up by a permission
        // request.
        grantCamera();
    }

    /** Gift list from the mine menu; exchange on the named gift scans the resident's code. */
    private GiftDetailActivity pickGiftFor(String gift, String code) {
        Activity mine = host();
        GiftListActivity.startGiftListActivity(mine);
        GiftListActivity list = next(mine, GiftListActivity.class);
        View row = waitRow(list, gift);
        // The exchange button starts the scanner for this gift; scan() then answers it with the
        // resident code.
        row.findViewById(R.id.btnExchange).performClick();
        scan(list, code);
        // The detail screen starts only after the scanned code is handled, so the test waits for a
        // started intent before next().
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        return next(list, GiftDetailActivity.class);
    }

    @Test
    public void offlineExchangeForScannedResidentShowsInRecords() {
        GiftDetailActivity detail = pickGiftFor("环保购物袋", "13900000005");
        assertEquals("环保购物袋", text(detail, R.id.tvName));
        assertEquals("50", text(detail, R.id.tvYibi));
        assertEquals("13900000005", text(detail, R.id.tvUser));
        // Commit shows the success toast, starts GiveSuccessActivity and finishes the detail.
        detail.findViewById(R.id.btnCommit).performClick();
        waitToast("礼品兑换成功！");
        GiveSuccessActivity ok = next(detail, GiveSuccessActivity.class);
        assertTrue(detail.isFinishing());
        // tvGiftRecord on the success screen starts the records, where the new exchange shows
        // under the resident's name.
        ok.findViewById(R.id.tvGiftRecord).performClick();
        GiftRecordActivity records = next(ok, GiftRecordActivity.class);
        assertTrue(text(waitRow(records, "何平")).contains("环保购物袋"));
    }

    @Test
    public void exchangeRejectedByServerKeepsTheDetail() {
        // 陈宇 has no app account: the server refuses the exchange
        GiftDetailActivity detail = pickGiftFor("洗洁精", "13700000013");
        detail.findViewById(R.id.btnCommit).performClick();
        waitToast("赠送礼品失败！");
        // After the failure toast the detail is not finishing, so the user can still act on it.
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void unknownResidentCodeShowsServerMessage() {
        Activity mine = host();
        GiftListActivity.startGiftListActivity(mine);
        GiftListActivity list = next(mine, GiftListActivity.class);
        waitRow(list, "洗洁精").findViewById(R.id.btnExchange).performClick();
        scan(list, "13712345678");
        // An unknown resident code gets only the toast. getNextStartedActivity returning null
        // shows no detail was started.
        waitToast("未查询到该住户信息");
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    private MainActivity scanOnMain(String code) {
        // Builds the full main screen and finds the bottom-menu item by its exact label 扫一扫. Its
        // scanner is then answered with the code.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        byText(main.findViewById(R.id.mBottomMenu), "扫一扫").performClick();
        scan(main, code);
        return main;
    }

    @Test
    public void onlineOrderConfirmedFromScanShowsInOnlineRecords() {
        MainActivity main = scanOnMain("EGO202612170001");
        // The order screen starts only after the scanned order is looked up, hence the wait.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        ScanTwoCodeExchangeActivity order = next(main, ScanTwoCodeExchangeActivity.class);
        assertEquals("保温杯", text(order, R.id.tvGoodsName));
        assertEquals("王磊", text(order, R.id.tvUserName));
        assertEquals("13900000002", text(order, R.id.tvUserAccount));
        // btnAffirm confirms the order. Success goes through the same toast and success screen as
        // the offline path.
        order.findViewById(R.id.btnAffirm).performClick();
        waitToast("礼品兑换成功！");
        GiveSuccessActivity ok = next(order, GiveSuccessActivity.class);
        ok.findViewById(R.id.tvGiftRecord).performClick();
        GiftRecordActivity records = next(ok, GiftRecordActivity.class);
        assertTrue(text(waitRow(records, "保温杯")).contains("王磊"));
    }

    @Test
    public void alreadyExchangedOrderShowsServerMessage() {
        MainActivity main = scanOnMain("EGO202612170002");
        // An order already exchanged gets only the toast, and no order screen is started.
        waitToast("该订单已兑换");
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
