package com.galnevan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;

import java.io.IOException;
import java.net.BindException;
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
