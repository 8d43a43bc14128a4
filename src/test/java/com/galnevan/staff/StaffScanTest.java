/*
 * Exercises the scan tab of the staff home. Each test opens the camera screen, switches to manual
 * entry, types a code and hands each activity's result back to its caller by hand, because the
 * activities are built separately. The kind of code decides what follows: a phone number opens a
 * chooser dialog, a house code may bring a server message, a device code only toasts, a bag code
 * asks for confirmation, and a mall order code opens the exchange screen unless it was already
 * redeemed. openHome grants the camera permission and logs in before every test.
 */
package com.galnevan.staff;

import static com.galnevan.staff.Ui.click;
import static com.galnevan.staff.Ui.started;
import static com.galnevan.staff.Ui.type;
import static com.galnevan.staff.Ui.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.base.BaseAct;
import com.galnevan.staff.bean.HouseHoldEntity;
import com.galnevan.staff.view.activity.main.MainActivity;
import com.galnevan.staff.view.activity.main.household.HouseholdDetailActivity;
import com.galnevan.staff.view.activity.mine.gift.GiftListActivity;
import com.galnevan.staff.view.activity.mine.gift.ScanTwoCodeExchangeActivity;
import com.galnevan.staff.view.activity.mine.sendbag.SendBagActivity;
import com.galnevan.staff.view.fragment.MainFragment;
import com.galnevan.staff.view.fragment.MineFragment;
import com.galnevan.staff.view.qrcode.CaptureActivity;
import com.galnevan.staff.view.qrcode.ManualInPutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home scan tab: scan screen, manual code entry, and what each kind of code leads to. */
@RunWith(RobolectricTestRunner.class)
public class StaffScanTest extends AppTest {

    /**
     * The home screen, built fresh by openHome for each test. enter() routes scan results back
     * into it.
     */
    private MainActivity main;

    @Before
    public void openHome() {
        // The permission is granted before the home is built, since the scan tab leads to the
        // camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        loginStaff("13800000105", "555555");
        // Drains intents queued by the login, so started(main) and the scan checks see only this
        // test's own intents.
        Ui.clearStarted();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.xmLayout) != null);
    }

    /** Scan tab → scan screen → "手动输入" → type the code → commit; the result travels back to the home. */
    private void enter(String code) {
        // Tab 1 must start CaptureActivity for a result with REQUEST_SCAN, which lets the home
        // receive the code later. getNextStartedActivity consumes that intent.
        click(((ViewGroup) main.findViewById(R.id.mBottomMenu)).getChildAt(1));
        Intent toCapture = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), toCapture.getComponent().getClassName());
        assertEquals(BaseAct.REQUEST_SCAN, shadowOf(main).getNextStartedActivityForResult().requestCode);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, toCapture).setup().get();
        click(capture, R.id.imgshuru);
        Intent toManual = shadowOf(capture).getNextStartedActivity();
        ManualInPutActivity manual = Robolectric.buildActivity(ManualInPutActivity.class, toManual).setup().get();
        // Reached from the scan screen, manual entry hints at phone numbers and bag codes. Opened
        // straight from the home, as in manualInputNeedsText, it hints at phone numbers only.
        assertEquals("请输入手机号/垃圾袋编码", ((EditText) manual.findViewById(R.id.etManualInput)).getHint().toString());
        type(manual, R.id.etManualInput, code);
        click(manual, R.id.btnCommit);
        assertTrue(manual.isFinishing());
        // Results travel back innermost first. Manual entry's result goes to the scan screen,
        // which has then finished. Its own result then reaches the home, where the code is
        // handled.
        shadowOf(capture).receiveResult(toManual, shadowOf(manual).getResultCode(), shadowOf(manual).getResultIntent());
        assertTrue(capture.isFinishing());
        shadowOf(main).receiveResult(toCapture, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    @Test
    public void manualInputNeedsText() {
        // Started straight from the home instead of through the scan screen, which gives the
        // shorter hint.
        ManualInPutActivity.startManualInPutActivity(main);
        ManualInPutActivity manual = Robolectric.buildActivity(ManualInPutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("请输入手机号", ((EditText) manual.findViewById(R.id.etManualInput)).getHint().toString());
        click(manual, R.id.btnCommit);
        // An empty commit is refused on the client, and the screen stays open.
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertFalse(manual.isFinishing());
    }

    @Test
    public void phoneNumberThenUserInfoOpensHouseholdDetail() {
        // Even with an inner space, the code is handled as a phone number and the chooser dialog
        // opens.
        enter("1390000 0002");
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose.isShowing());
        assertEquals("户码/手机号", ((TextView) choose.findViewById(R.id.tvScanChooseTitle)).getText().toString());
        click(choose.findViewById(R.id.btnhousehold));
        // The household detail starts only after the user lookup replies, so the test waits before
        // reading the intent.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HouseholdDetailActivity.class.getName(), detail.getComponent().getClassName());
        HouseHoldEntity.ListBean house = (HouseHoldEntity.ListBean) detail.getSerializableExtra("houseInfo");
        assertEquals("王磊", house.getCustomerName());
        assertEquals(5002L, house.getResidentId());
    }

    @Test
    public void phoneNumberThenGiftOpensGiftList() {
        enter("13900000002");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.give_present));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(GiftListActivity.class.getName(), started(main));
    }

    @Test
    public void unknownHouseCodeShowsServerMessage() {
        // This house code must start nothing, and its toast is not checked. The second code must
        // bring the not-found message.
        enter("DH-9-9-999");
        assertNull(started(main));
        enter("ZZ-9-9-9999");
        waitToast("未查询到该住户信息");
        assertNull(started(main));
    }

    @Test
    public void deviceCodeIsOnlyNamed() {
        // The toast is checked without waiting, so it is shown before the result delivery returns.
        enter("FED0001");
        assertEquals("扫描的是设备编码", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));
    }

    @Test
    public void bagCodeAsksConfirmationThenOpensSendBag() {
        enter("HZ20261217-0000031-0000060");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation names the community the bag is issued to.
        assertEquals("你确认将该垃圾袋发放在“东湖社区”吗？",
                ((TextView) confirm.findViewById(R.id.tvNotarizeMessage)).getText().toString());
        click(confirm.findViewById(R.id.yes));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SendBagActivity.class.getName(), started(main));
    }

    @Test
    public void mallOrderCodeOpensExchange() {
        // An already redeemed order shows a message and starts nothing. The next order number then
        // opens the exchange screen once the reply arrives.
        enter("EGO202612170002");
        waitToast("该订单已兑换");
        assertNull(started(main));
        enter("EGO202612179105");
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ScanTwoCodeExchangeActivity.class.getName(), started(main));
    }
}
