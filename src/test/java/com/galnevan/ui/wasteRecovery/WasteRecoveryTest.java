/*
 * Exercises the three pages of the waste-recovery screen: smart-machine drop-off, the on-site
 * price list and door-to-door booking. Each test logs in, opens WasteRecoveryActivity and waits
 * for the fragment view of one page. The activity's controller is kept in a field so that @After
 * can tear the activity down. next() pops the in-app intents that the pages start, so the tests
 * can build the QR code and booking status screens from them. The booking test walks the form's
 * checks in order: date, then photo, then tag.
 */
package com.galnevan.ui.wasteRecovery;

import static com.galnevan.ui.Screen.allTexts;
import static com.galnevan.ui.Screen.tap;
import static com.galnevan.ui.Screen.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.ui.booking.BookingStatusActivity;
import com.galnevan.ui.booking.GarbageQRCodeActivity;
import com.galnevan.ui.wasteRecovery.fragment.DoorToDoorRecoveryFragment;
import com.galnevan.ui.wasteRecovery.fragment.LocaleRecoveryFragment;
import com.galnevan.ui.wasteRecovery.fragment.SmartRecoveryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WasteRecoveryTest extends AppTest {

    /**
     * Pops started intents, drops those with no component or outside com.galnevan, and returns the
     * first in-app intent, or null once the queue is empty.
     */
    static Intent next(Activity a) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null)
            if (i.getComponent() != null && "com.galnevan".equals(i.getComponent().getPackageName())) return i;
        return null;
    }

    /**
     * Set by open() and torn down in leave(); it stays null for a test that never opens the
     * screen, and leave() skips that case.
     */
    private ActivityController<WasteRecoveryActivity> controller;

    /** WasteRecoveryActivity as the home icon opens it (no extras). */
    WasteRecoveryActivity open() {
        controller = Robolectric.buildActivity(WasteRecoveryActivity.class).setup();
        return controller.get();
    }

    /** The user leaves the screen (its pages are shared instances until their views go). */
    @After
    public void leave() {
        // Pauses, stops and destroys the activity in that order, the same steps a real user
        // leaving the screen causes.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The view of the page of that class. */
    static View page(WasteRecoveryActivity host, Class<? extends Fragment> type) {
        // The one-slot holder lets the lambda record the match. A fragment counts only once it has
        // a view, and if several fragments match, the last one in the manager's list wins.
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return found[0].getView();
    }

    @Test
    public void smartRecoveryShowsCategoriesMachinesAndGivesQrCode() {
        loginResident("13900000002", "123456");
        WasteRecoveryActivity host = open();
        View smart = page(host, SmartRecoveryFragment.class);
        // Waits until the category list and the machine list both have content before checking
        // them.
        waitUntil(() -> allTexts(smart.findViewById(R.id.llChooseList)).contains("纸张|")
                && allTexts(smart.findViewById(R.id.llmachinelist)).contains("SFD0001"));
        // Categories show a rate of 2 points per 500 g; of the two machine codes, only SFD0001 may
        // be listed, with the status 正常 (normal).
        assertTrue(allTexts(smart.findViewById(R.id.llChooseList)).contains("2积分 / 500g"));
        assertTrue(allTexts(smart.findViewById(R.id.llmachinelist)).contains("正常"));
        assertTrue(!allTexts(smart.findViewById(R.id.llmachinelist)).contains("FED0001"));

        ViewGroup rows = smart.findViewById(R.id.llChooseList);
        // Confirming the first category (paper) starts GarbageQRCodeActivity with that category
        // name and a code that begins with GT2002-1-.
        tap(rows.getChildAt(0).findViewById(R.id.tvConfirm));
        Intent[] qr = new Intent[1];
        waitUntil(() -> (qr[0] = next(host)) != null);
        assertEquals(GarbageQRCodeActivity.class.getName(), qr[0].getComponent().getClassName());
        assertEquals("纸张", qr[0].getStringExtra("garbagname"));
        assertTrue(qr[0].getStringExtra("strCode").startsWith("GT2002-1-"));
        // Running setup alone checks that the QR screen opens from this intent without throwing.
        Robolectric.buildActivity(GarbageQRCodeActivity.class, qr[0]).setup();
    }

    @Test
    public void localeRecoveryListsPricesByCategory() {
        loginResident("13900000002", "123456");
        WasteRecoveryActivity host = open();
        RecyclerView grid = page(host, LocaleRecoveryFragment.class).findViewById(R.id.recyclerView);
        // The grid must show the 纸类 (paper) category together with items such as 报纸 (newspaper)
        // and 易拉罐.
        waitUntil(() -> allTexts(laidOut(grid)).contains("纸类") && allTexts(grid).contains("报纸"));
        assertTrue(allTexts(grid).contains("易拉罐"));
    }

    @Test
    public void doorToDoorBookingOpensItsStatus() throws Exception {
        loginResident("13900000005", "123456");
        WasteRecoveryActivity host = open();
        View door = page(host, DoorToDoorRecoveryFragment.class);
        // The address must appear in the form before the booking steps start.
        waitUntil(() -> allTexts(door.findViewById(R.id.dtdAddressLayout)).contains("南湖社区1幢1单元102"));

        // The booking button checks the fields in order, so each tap here reports the next missing
        // one: date, then photo, then tag.
        tap(door.findViewById(R.id.orderStartBtn));
        assertEquals("请选择预约日期!", ShadowToast.getTextOfLatestToast());

        tap(door.findViewById(R.id.dtdTimeLayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Day cell 1 and time cell 1 pick the second slot, which shows as 10:00~12:00.
        tap(laidOut((RecyclerView) dialog.findViewById(R.id.dayRecyclerView)).getChildAt(1).findViewById(R.id.tv_tag));
        tap(laidOut((RecyclerView) dialog.findViewById(R.id.timeRecyclerView)).getChildAt(1).findViewById(R.id.tv_tag));
        tap(dialog.findViewById(R.id.btn_ok));
        waitUntil(() -> allTexts(door.findViewById(R.id.dtdTimeLayout)).contains("10:00~12:00"));

        tap(door.findViewById(R.id.orderStartBtn));
        assertEquals("请拍摄上传废品照片！", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(laidOut((RecyclerView) door.findViewById(R.id.orderPhotoRecyclerView)).getChildAt(0)
                .findViewById(R.id.imageViewPictureDefault));
        Intent camera = next(host);
        File photo = File.createTempFile("waste", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The camera result goes to the host activity, and the test expects it to reach the
        // fragment's photo list.
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("image_path", photo.getPath()));

        tap(door.findViewById(R.id.orderStartBtn));
        assertEquals("请选择废品标签！", ShadowToast.getTextOfLatestToast());
        RecyclerView tags = laidOut((RecyclerView) door.findViewById(R.id.tagRecyclerView));
        for (int i = 0; i < tags.getChildCount(); i++)
            if (allTexts(tags.getChildAt(i)).contains("纸类")) tap(tags.getChildAt(i));

        tap(door.findViewById(R.id.orderStartBtn));
        Intent[] status = new Intent[1];
        waitUntil(() -> (status[0] = next(host)) != null);
        assertEquals(BookingStatusActivity.class.getName(), status[0].getComponent().getClassName());
        BookingStatusActivity booked = Robolectric.buildActivity(BookingStatusActivity.class, status[0]).setup().get();
        waitUntil(() -> allTexts(booked.getWindow().getDecorView()).contains("南湖社区1幢1单元102"));
        // The status screen must show the order number taken from the intent's id extra, and
        // status 1.
        assertTrue(allTexts(booked.getWindow().getDecorView()).contains("订单号：" + status[0].getStringExtra("id")));
        assertTrue(allTexts(booked.getWindow().getDecorView()).contains("状态：1"));
        // the form is reset for the next booking: the photo row is back to the add cell alone
        assertEquals(1, door.<RecyclerView>findViewById(R.id.orderPhotoRecyclerView).getAdapter().getItemCount());
    }
}
