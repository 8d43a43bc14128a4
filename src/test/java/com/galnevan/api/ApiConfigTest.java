/*
 * Checks what happens when a request carries a token the server does not accept. After a real
 * login the token is replaced, and getUserHome must fail rather than succeed. The session must
 * then end with an empty token, and the next started activity must be the resident login screen.
 */
package com.galnevan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galnevan.AppTest;
import com.galnevan.Session;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiConfigTest extends AppTest {

    @Test
    public void expiredLoginCodeLogsOutAndOpensLogin() {
        loginResident("13900000002", "123456");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Session session = Session.get(activity);
        // Overwrites the valid token from the login, so the next request goes out with one the
        // server rejects.
        session.setToken("token-from-an-old-session");

        // Both callbacks write into this list, so the wait below ends on whichever runs first. A
        // success is recorded too and is then caught by the assertion.
        final List<String> failures = new ArrayList<>();
        UserInfoApi.get().getUserHome(activity, new ApiConfig.ApiRequestListener<UserMsgInfo>() {
            @Override
            public void onSuccess(String requestCode, UserMsgInfo result) {
                failures.add("success");
            }

            @Override
            public void onFailure(String error) {
                failures.add(error);
            }
        });
        waitUntil(() -> !failures.isEmpty());

        assertFalse(session.isLogin());
        assertFalse("success".equals(failures.get(0)));
        // A null token and an empty token both compare as empty here.
        assertEquals("", TextUtils.isEmpty(session.getToken()) ? "" : session.getToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
