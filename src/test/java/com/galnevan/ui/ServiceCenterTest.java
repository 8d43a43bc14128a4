/*
 * Robolectric tests of the service center screen, opened directly with an explicit intent. For a
 * logged-in resident it shows the hotlines, helpers and goods of that resident's community and
 * dials a tapped number; for a guest it falls back to a first community, which it stores in the
 * Session.
 */
package com.galnevan.ui;

import static com.galnevan.ui.Screen.nextStarted;
import static com.galnevan.ui.Screen.tap;
import static com.galnevan.ui.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galnevan.AppTest;
import com.galnevan.Session;
import com.galnevan.ui.community.ServiceCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The service center the home icon "服务中心" opens. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterTest extends AppTest {


    private static ServiceCenterActivity open() {
        // An explicit intent to the screen, with no extras.
        return Robolectric.buildActivity(ServiceCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceCenterActivity.class)).setup().get();
    }

    @Test
    public void residentSeesHotlinesHelpersAndGoodsOfHisCommunityAndCanDial() {
        loginResident("13900000002", "123456");
        final ServiceCenterActivity center = open();
        // Waits for three separate loads: helpers, hotlines and goods.
        waitUntil(() -> texts(center).contains("老周") && texts(center).contains("0571-88000001")
                && texts(center).contains("30积分"));
        List<String> shown = texts(center);
        assertTrue(shown.contains("物业服务热线"));
        assertTrue(shown.contains("家电维修"));
        // The center of another community must not be listed.
        assertTrue(!shown.contains("西湖社区服务中心"));

        Screen.clearStarted();
        tap(center, "0571-88000002");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping a number starts ACTION_DIAL with a tel: URI of exactly that number.
        assertEquals("tel:0571-88000002", dial.getDataString());
    }

    @Test
    public void guestGetsTheFirstCommunityWhichIsKeptForNextTime() {
        final ServiceCenterActivity center = open();
        // A guest gets community 330102001003 written into the Session.
        waitUntil(() -> "330102001003".equals(Session.get().getCommunity_code()) && texts(center).contains("30积分"));
        assertEquals("南湖社区", Session.get().getCommunity());
        // The helpers shown to the resident are absent for the guest.
        assertTrue(!texts(center).contains("老周"));
    }
}
