/*
 * Ends the session on the server through the backend's logout endpoint while the app still holds
 * the token, then triggers a request from the mine tab. The test expects the user to be logged out
 * and a login screen to be started with FLAG_ACTIVITY_NEW_TASK.
 */
package com.galnevan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.ui.MainActivity;
import com.galnevan.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

/** A session the server has ended: both transports log the user out and open the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest extends AppTest {


    /** The server ends the session of this token (as a logout on another device does). */
    private static void serverEndsSession(String token) throws Exception {
        // Goes to the backend directly through HttpURLConnection, outside the app's own clients,
        // so the app's session state is left untouched.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:9194/api/1.0/auth/logout").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", token);
        // getResponseCode sends the request, and any reply other than 200 fails the test here.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static Intent loginScreenStarted() {
        Intent i;
        // Drains the queue of started activities, skipping any that are not the login screen, and
        // returns null once the queue is empty.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    @Test
    public void retrofitCallWithEndedSessionLogsOutAndOpensLogin() throws Exception {
        loginResident("13900000003", "abc123");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMine).performClick();
        // Waiting for the name from the user-home reply shows that the mine tab loaded with the
        // still-valid session before the server ends it.
        waitUntil(() -> "陈阿姨".equals(((android.widget.TextView) main.findViewById(R.id.textViewName)).getText().toString()));
        serverEndsSession(Session.get().getToken());

        // Tapping this row must lead to a request with the ended token; the wait below passes only
        // once that reply has logged the user out.
        main.findViewById(R.id.relativeLayoutBeManager).performClick();
        waitUntil(() -> !Session.get().isLogin());
        Intent login = loginScreenStarted();
        assertTrue(login != null);
        // FLAG_ACTIVITY_NEW_TASK is the flag Android requires when an activity is started from a
        // context that is not an activity.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(Session.get().isLogin());
    }
}
