/*
 * Drives the bag hand-out screens after a staff login with camera access. stats() starts the
 * community statistics screen from the host screen with an explicit Intent. From there the tests
 * switch between the sent and unsent details, or scan a bag roll that opens SendBagActivity. The
 * resident on the hand-out screen comes from a scanned household code or from the community
 * chooser, whose result is passed back by hand. The last test builds the code-input screen on its
 * own and checks its validation and the result Intent.
 */
package com.galnevan.staff.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galnevan.R;
import com.galnevan.staff.view.activity.address.CommunityChooseActivity;
import com.galnevan.staff.view.activity.mine.sendbag.ChooseAddressSendBagActivity;
import com.galnevan.staff.view.activity.mine.sendbag.SendBagActivity;
import com.galnevan.staff.view.activity.mine.sendbag.SendBagInputActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bag hand-out: community stats and details, scanning a bag roll, handing it to a resident, typed codes. */
@RunWith(RobolectricTestRunner.class)
public class SendBagJobsTest extends OpsTest {

    @Before
    public void login() {
        staffLogin(STAFF, STAFF_PWD);
        grantCamera();
    }

    private ChooseAddressSendBagActivity stats() {
        Activity mine = host();
        mine.startActivity(new Intent(mine, ChooseAddressSendBagActivity.class));
        return next(mine, ChooseAddressSendBagActivity.class);
    }

    @Test
    public void statsShowSentAndUnsentHouseholds() {
        ChooseAddressSendBagActivity stats = stats();
        assertEquals("东湖社区", text(stats, R.id.tvComm));
        // The label appears only after loading, so both counters are parsed only after it shows.
        waitUntil(() -> "已发户数".equals(text(stats, R.id.tvOverSendName)));
        int sent = Integer.parseInt(text(stats, R.id.tvOverSend));
        int unsent = Integer.parseInt(text(stats, R.id.tvNotSend));
        // The sent detail is shown first, and its row count must equal the sent counter.
        assertEquals(sent, rows(stats).size());
        // This toggle switches the detail to the unsent households, whose number must match the
        // unsent counter.
        stats.findViewById(R.id.llChooseType).performClick();
        assertEquals("未发明细", text(stats, R.id.tvDetailsType));
        waitUntil(() -> rows(stats).size() == unsent);
        assertTrue(text(rows(stats).get(0)).contains("发放"));
    }

    @Test
    public void scannedRollHandedToScannedResident() {
        ChooseAddressSendBagActivity stats = stats();
        // This view starts the scanner; the scanned roll code then goes to a lookup.
        stats.findViewById(R.id.tvGuize).performClick();
        scan(stats, "HZ20261217-0000001-0000030");
        // SendBagActivity starts only after the roll lookup replies, so the test waits for it to
        // be queued.
        waitUntil(() -> shadowOf(stats).peekNextStartedActivity() != null);
        SendBagActivity send = next(stats, SendBagActivity.class);
        assertEquals("HZ20261217-0000001", text(send, R.id.tvStartCode));
        assertEquals("厨余垃圾袋", text(send, R.id.tvBagType));
        // The start code is the scan's first two segments, and a last segment running 1 to 30
        // gives 30 bags, both ends counted.
        assertEquals("30", text(send, R.id.tvSendNum));
        assertEquals("东湖社区", text(send, R.id.tvSendComm));

        send.findViewById(R.id.ivScanHouseCode).performClick();
        scan(send, "DH-2-2-401");
        // The household scan fills name and phone, and the name is waited on first.
        waitUntil(() -> "周涛".equals(text(send, R.id.tvSendName)));
        assertEquals("13700000006", text(send, R.id.tvSendPhone));
        send.findViewById(R.id.btnCommit).performClick();
        waitToast("发放成功");
        assertTrue(send.isFinishing());

        back(send, stats);
        // After the hand-out, the resident shows among the sent rows of the statistics screen.
        waitRow(stats, "周涛");
    }

    @Test
    public void rollHandedToHouseholdPickedByHand() {
        ChooseAddressSendBagActivity stats = stats();
        stats.findViewById(R.id.tvGuize).performClick();
        scan(stats, "HZ20261217-0000061-0000090");
        waitUntil(() -> shadowOf(stats).peekNextStartedActivity() != null);
        SendBagActivity send = next(stats, SendBagActivity.class);
        send.findViewById(R.id.tvSendAddress).performClick();
        // receiveResult needs the requesting Intent to find its request code, so it is peeked here
        // without being removed.
        Intent pick = shadowOf(send).peekNextStartedActivityForResult().intent;
        CommunityChooseActivity choose = next(send, CommunityChooseActivity.class);
        pickHousehold(choose, "东湖社区1幢2单元201");
        // Robolectric does not pass a result between activities by itself, so the chooser's result
        // Intent is delivered here.
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("刘洋", text(send, R.id.tvSendName));
        send.findViewById(R.id.btnCommit).performClick();
        waitToast("发放成功");
    }

    @Test
    public void unknownRollCodeShowsServerMessage() {
        ChooseAddressSendBagActivity stats = stats();
        stats.findViewById(R.id.tvGuize).performClick();
        scan(stats, "HZ00000000-0000001-0000030");
        waitToast("无效的垃圾袋编码");
        // A rejected roll code starts no hand-out screen.
        assertEquals(null, shadowOf(stats).getNextStartedActivity());
    }

    @Test
    public void typedCodeRangeIsReturned() {
        SendBagInputActivity input = Robolectric.buildActivity(SendBagInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.etStartBagcode)).setText("HZ20261217-0000031");
        ((EditText) input.findViewById(R.id.etEndBagcode)).setText("HZ20261217-0000031");
        input.findViewById(R.id.btnCommit).performClick();
        // Equal start and end codes are refused; the end must be greater than the start.
        assertEquals("结束编码应大于起始编码！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife lets the next click through
        ((EditText) input.findViewById(R.id.etEndBagcode)).setText("HZ20261217-0000060");
        input.findViewById(R.id.btnCommit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // On success the two codes come back joined by a hyphen in the "inPutStr" extra, with the
        // result code RESULT_OK.
        assertEquals("HZ20261217-0000031-HZ20261217-0000060", shadowOf(input).getResultIntent().getStringExtra("inPutStr"));
    }
}
