/*
 * Submits the staff login form through the shared base and checks both outcomes. A correct
 * password toasts success, stores the user id and starts MainActivity, whose frame then holds the
 * home fragment. A wrong password shows the server's message and starts nothing.
 */
package com.galnevan.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.login.LoginActivity;
import com.galnevan.staff.view.activity.main.MainActivity;
import com.galnevan.staff.view.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StaffLoginTest extends AppTest {

    @Test
    public void rightPasswordOpensMainWithHomeFragment() {
        final LoginActivity activity = submitStaffLogin("13800000102", "654321");
        // The reply is asynchronous, hence the wait. Peeking leaves the intent queued for the
        // getNextStartedActivity call below.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The id saved through UserHelper must already be set by the login reply before the main
        // screen is built.
        assertEquals("102", UserHelper.getUserId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built from the exact intent the login started, so whatever extras it
        // carries reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) instanceof MainFragment);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        final LoginActivity activity = submitStaffLogin("13800000102", "1234567");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login must leave the started-activity queue empty.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
