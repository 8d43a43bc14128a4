/*
 * Checks navigation only. The home screen's xjLayout and sbglLayout tiles, and the hub's flLayout,
 * qyLayout and sbLayout tiles, must each start the expected screen. The xcLayout tile starts
 * nothing and shows the to_be_continue toast instead. next() takes and consumes the next recorded
 * launch, so each assertion sees only what the preceding click started.
 */
package com.galnevan.staff.inspection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.view.activity.device.DeviceActivity;
import com.galnevan.staff.view.activity.main.MainActivity;
import com.galnevan.staff.view.activity.mine.Inspection.FacilityChooseSiteActivity;
import com.galnevan.staff.view.activity.mine.Inspection.InspectionActivity;
import com.galnevan.staff.view.activity.mine.Inspection.InspectionTypeActivity;
import com.galnevan.staff.view.activity.mine.Inspection.TransportationChooseSiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InspectionHubTest extends AppTest {

    /**
     * Returns the class name of the next started activity, or null when the click started none;
     * the xcLayout case depends on that null.
     */
    private static String next(android.app.Activity a) {
        waitUntil(() -> true); // ButterKnife takes the next click only after the looper ran
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void homeTilesOpenInspectionHubAndDevicesAndHubTilesOpenEachFlow() {
        loginResident("13900000001", "123456");
        loginStaff("13900000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        // Drains launches made while MainActivity was set up, so the first next() sees the tile's
        // launch.
        Screens.drain(main);
        main.findViewById(R.id.xjLayout).performClick();
        assertEquals(InspectionActivity.class.getName(), next(main));
        main.findViewById(R.id.sbglLayout).performClick();
        assertEquals(DeviceActivity.class.getName(), next(main));

        // The hub is built directly, and its tiles are then clicked one after another, each
        // checked before the next click.
        InspectionActivity hub = Robolectric.buildActivity(InspectionActivity.class).setup().get();
        hub.findViewById(R.id.flLayout).performClick();
        assertEquals(InspectionTypeActivity.class.getName(), next(hub));
        hub.findViewById(R.id.qyLayout).performClick();
        assertEquals(TransportationChooseSiteActivity.class.getName(), next(hub));
        hub.findViewById(R.id.sbLayout).performClick();
        assertEquals(FacilityChooseSiteActivity.class.getName(), next(hub));
        hub.findViewById(R.id.xcLayout).performClick();
        // The xcLayout tile starts no screen; its only effect is the to_be_continue string shown
        // as a toast.
        assertEquals(null, next(hub));
        assertEquals(hub.getString(R.string.to_be_continue), ShadowToast.getTextOfLatestToast());
    }
}
