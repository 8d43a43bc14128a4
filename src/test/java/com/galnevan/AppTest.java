package com.galnevan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.backend.Backend;

/**
 * Base of the tests: points the app at the stand-in backend (started in-process once) and waits
 * for the work xUtils, Retrofit and RxJava do on their own threads.
 */
public abstract class AppTest {

    static {
        System.setProperty("galnevan.backend", "http://127.0.0.1");
        System.setProperty("galnevan.qiniu", "http://127.0.0.1:9300");
    }

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend != null) {
            return;
        }
        try {
            backend = Backend.start();
        } catch (BindException alreadyRunning) {
            // another test class loader started it in this JVM
        }
    }

    /** Logs a resident in through the resident login screen, as a user does. */
    public static void loginResident(String phone, String password) {
        final com.galnevan.ui.login.LoginActivity login =
                Robolectric.buildActivity(com.galnevan.ui.login.LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitUntil(login::isFinishing);
    }

    /** Logs a staff member in through the staff login screen, as a user does. */
    public static void loginStaff(String phone, String password) {
        final com.galnevan.staff.view.activity.login.LoginActivity login =
                Robolectric.buildActivity(com.galnevan.staff.view.activity.login.LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first view of a type under a view, or null. */
    public static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
