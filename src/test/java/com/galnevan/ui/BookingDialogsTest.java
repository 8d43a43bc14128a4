/*
 * Tests the date, slot and address dialogs on the door-to-door booking page. openDoorToDoor() logs
 * a resident in, builds WasteRecoveryActivity and waits until DoorToDoorRecoveryFragment has a
 * view. The tests tap the page's layouts, take the latest dialog from ShadowDialog, reach its list
 * rows through row(), and check the validation toasts and the text shown back on the page. The
 * controller field carries the activity to leave(), which tears it down after each test.
 */
package com.galnevan.ui;

import static com.galnevan.ui.Screen.texts;
import static com.galnevan.ui.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.ui.wasteRecovery.WasteRecoveryActivity;
import com.galnevan.ui.wasteRecovery.fragment.DoorToDoorRecoveryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The date/slot and address pickers of the door-to-door booking page (WasteRecoveryActivity, as the home icon opens it). */
@RunWith(RobolectricTestRunner.class)
public class BookingDialogsTest extends AppTest {

    private ActivityController<WasteRecoveryActivity> controller;

    @After
    public void leave() {
        // The controller is still null when a test fails before it opens the page, so the teardown
        // is skipped.
        if (controller != null) controller.pause().stop().destroy();
    }

    private View openDoorToDoor(String phone) {
        loginResident(phone, "123456");
        controller = Robolectric.buildActivity(WasteRecoveryActivity.class).setup();
        final WasteRecoveryActivity host = controller.get();
        // A one-element array lets the lambda store the fragment's view, since a lambda cannot
        // assign a local variable.
        final View[] page = new View[1];
        waitUntil(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments())
                if (f instanceof DoorToDoorRecoveryFragment && f.getView() != null) page[0] = f.getView();
            return page[0] != null;
        });
        return page[0];
    }

    private static View row(Dialog d, int list, int index) {
        RecyclerView rv = d.findViewById(list);
        // Laying out the decor view first creates the RecyclerView's children; getChildAt returns
        // null for an index past the rows laid out.
        Screen.layout(d.getWindow().getDecorView());
        return rv.getChildAt(index);
    }

    @Test
    public void dateDialogWantsADayAndASlotAndStartsClearEachTime() {
        View door = openDoorToDoor("13900000002");
        tap(door.findViewById(R.id.dtdTimeLayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first day row carries the today mark, and the first slot row holds only the slot
        // text.
        assertTrue(texts(row(dialog, R.id.dayRecyclerView, 0)).toString().contains("(今)"));
        assertEquals("[8:00~10:00]", texts(row(dialog, R.id.timeRecyclerView, 0)).toString());

        tap(dialog.findViewById(R.id.btn_ok));
        // Confirming is checked in order: with nothing picked the day is asked for first, and with
        // only a day picked the slot is asked for.
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());
        tap(row(dialog, R.id.dayRecyclerView, 2).findViewById(R.id.tv_tag));
        tap(dialog.findViewById(R.id.btn_ok));
        assertEquals("请选择预约时段", ShadowToast.getTextOfLatestToast());
        tap(row(dialog, R.id.timeRecyclerView, 0).findViewById(R.id.tv_tag));
        tap(dialog.findViewById(R.id.btn_ok));
        // With a day and a slot picked, the dialog closes and the page shows the slot.
        assertFalse(dialog.isShowing());
        waitUntil(() -> texts(door.findViewById(R.id.dtdTimeLayout)).toString().contains("8:00~10:00"));

        tap(door.findViewById(R.id.dtdTimeLayout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // Reopening shows no earlier choice, so confirming at once asks for the day again.
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressDialogListsMyAddressesAndSwitchesTheBookingAddress() {
        View door = openDoorToDoor("13900000009");
        waitUntil(() -> texts(door.findViewById(R.id.dtdAddressLayout)).contains("东湖社区3幢2单元301"));

        tap(door.findViewById(R.id.dtdAddressLayout));
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog lists each address with its contact and a masked phone number; the test waits
        // for the load before reading.
        waitUntil(() -> texts(dialog.getWindow().getDecorView()).contains("李签单位   057****00009"));
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("李签   139****0009"));
        tap(dialog.findViewById(R.id.btn_ok));
        // Confirming with no row tapped is refused with the address toast.
        assertEquals("请选择预约地址!", ShadowToast.getTextOfLatestToast());

        // Tapping the second address and confirming closes the dialog and switches the page to
        // that address.
        tap(row(dialog, R.id.recyclerView, 1));
        tap(dialog.findViewById(R.id.btn_ok));
        assertFalse(dialog.isShowing());
        waitUntil(() -> texts(door.findViewById(R.id.dtdAddressLayout)).contains("东湖街道88号办公楼"));
    }
}
