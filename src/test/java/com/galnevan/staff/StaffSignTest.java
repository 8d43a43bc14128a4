/*
 * Tests the staff clock-in screen and its attendance record page. Clock-in succeeds after a
 * location fix is fed to the system location manager and the main looper has idled. With no fix,
 * the screen toasts a location failure. The record page is a web view whose back key must step
 * back through page history instead of closing the screen.
 */
package com.galnevan.staff;

import static com.galnevan.staff.Ui.click;
import static com.galnevan.staff.Ui.next;
import static com.galnevan.staff.Ui.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.location.LocationManager;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.view.activity.mine.sign.SignActivity;
import com.galnevan.staff.view.activity.mine.sign.WebViewActivity;
import com.galnevan.staff.view.custom.BrowserLayout;
import com.galnevan.staff.view.custom.YtoolsBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Clocking in with the current location, and the attendance record page. */
@RunWith(RobolectricTestRunner.class)
public class StaffSignTest extends AppTest {

    /**
     * Logs in and drains started intents before building the sign screen, so next(sign, ...) sees
     * only intents from the test's clicks.
     */
    private static SignActivity openSign() {
        loginStaff("13800000105", "555555");
        Ui.clearStarted();
        return Robolectric.buildActivity(SignActivity.class).setup().get();
    }

    @Test
    public void clockInAtCurrentPlace() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions and the simulated fix are set before openSign builds the screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.17);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        final SignActivity sign = openSign();
        // These labels are read right after setup, with no wait.
        assertEquals("吴刚", ((TextView) sign.findViewById(R.id.tvName)).getText().toString());
        assertEquals("网格员", ((TextView) sign.findViewById(R.id.tvUserState)).getText().toString());
        // the fix arrives on the main thread once the map turns its location layer on
        shadowOf(Looper.getMainLooper()).idle();
        click(sign, R.id.llSign);
        waitToast("签到成功");
    }

    @Test
    public void noLocationNoClockIn() {
        SignActivity sign = openSign();
        // No location is simulated in this test, so the clock-in reports a location failure.
        click(sign, R.id.llSign);
        waitToast("定位失败，请重新定位");
    }

    @Test
    public void attendanceRecordsPage() {
        SignActivity sign = openSign();
        // The toolbar's right item opens the record page.
        click(((YtoolsBar) sign.findViewById(R.id.mYtoolsBar)).getrightContent());
        WebViewActivity records = next(sign, WebViewActivity.class);
        WebView web = ((BrowserLayout) records.findViewById(R.id.mBrowserLayout)).getWebView();
        // The page address carries the employee id of the logged-in staff user, 105.
        assertEquals("https://staff.example:9098/employee/attendance.html?employeeId=105",
                shadowOf(web).getLastLoadedUrl());
        // a link followed inside the page, then the back key goes back in the page, not out of the screen
        shadowOf(web).pushEntryToHistory("https://staff.example:9098/employee/attendance.html?employeeId=105");
        shadowOf(web).pushEntryToHistory("https://staff.example:9098/employee/attendance.html?employeeId=105&month=11");
        // A full back press is a key down followed by a key up. With two history entries, exactly
        // one goBack is expected and the activity stays open.
        records.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        records.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(records.isFinishing());
    }
}
