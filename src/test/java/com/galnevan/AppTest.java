package com.galnevan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.baidu.BaiduUtil;
import com.galnevan.staff.view.custom.PopuWindowUtils;
import com.galnevan.staff.view.fragment.MainFragment;
import com.galnevan.staff.view.fragment.MineFragment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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

    /**
     * Each test starts as a fresh process would: the UI thread named "main" as on a device (code
     * such as RequestResult.showMessage checks it), no user in memory, no location client or
     * FileProvider roots kept from an earlier test's Application, no single-instance screens or
     * popups of an earlier test, xUtils on this test's Application, and clicks enabled.
     */
    @Before
    public void startAsFreshProcess() throws Exception {
        freshProcessState();
    }

    public static void freshProcessState() throws Exception {
        Thread.currentThread().setName("main");
        UserMsgInfo.clean();
        setStatic(BaiduUtil.class, "mInstance", null);
        setStatic(x.Ext.class, "app", RuntimeEnvironment.getApplication());
        MainFragment.mainFragment = null;
        MineFragment.mineFragment = null;
        PopuWindowUtils.getInstance = null;
        enableClicks();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs what the last step posted (ButterKnife re-enables clicks in a posted runnable). */
    @After
    public void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife ignores clicks until a runnable it posted has run; a user's next tap comes later. */
    public static void enableClicks() throws Exception {
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Types phone and password into the resident login screen and submits them. */
    public static com.galnevan.ui.login.LoginActivity submitResidentLogin(String phone, String password) {
        com.galnevan.ui.login.LoginActivity login =
                Robolectric.buildActivity(com.galnevan.ui.login.LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /** Logs a resident in through the resident login screen, as a user does. */
    public static void loginResident(String phone, String password) {
        final com.galnevan.ui.login.LoginActivity login = submitResidentLogin(phone, password);
        waitUntil(login::isFinishing);
    }

    /** Types phone and password into the staff login screen and submits them. */
    public static com.galnevan.staff.view.activity.login.LoginActivity submitStaffLogin(String phone, String password) {
        com.galnevan.staff.view.activity.login.LoginActivity login =
                Robolectric.buildActivity(com.galnevan.staff.view.activity.login.LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Logs a staff member in through the staff login screen, as a user does. */
    public static void loginStaff(String phone, String password) {
        final com.galnevan.staff.view.activity.login.LoginActivity login = submitStaffLogin(phone, password);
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
