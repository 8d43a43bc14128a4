/*
 * Robolectric tests of resident login against the test backend. A correct password must finish the
 * login screen and leave a logged-in session holding a token, with the phone number as the
 * account. A wrong password must leave the screen open and the user logged out, with the server's
 * message shown as a toast.
 */
package com.galnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResidentLoginTest extends AppTest {

    @Test
    public void rightPasswordLogsInAndKeepsToken() {
        final LoginActivity activity = submitResidentLogin("13900000002", "123456");
        // The screen finishing marks the end of the login reply; without this wait, the assertions
        // would run before that reply arrives.
        waitUntil(activity::isFinishing);
        Session session = Session.get(activity);
        assertTrue(session.isLogin());
        assertFalse(TextUtils.isEmpty(session.getToken()));
        assertEquals("13900000002", UserMsgInfo.get().account);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysLoggedOut() {
        final LoginActivity activity = submitResidentLogin("13900000002", "wrong");
        // A failed login leaves the screen open, so the first toast is the only thing to wait on.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Session.get(activity).isLogin());
        assertFalse(activity.isFinishing());
    }
}
