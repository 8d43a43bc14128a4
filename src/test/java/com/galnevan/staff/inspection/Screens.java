package com.galnevan.staff.inspection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** What the inspection tests do to screens: lay out lists, read texts, answer the camera. */
public final class Screens {
    private Screens() {
    }

    /** The screen's loading dialog (shown while a request runs). */
    public static android.app.Dialog progress(Activity a) {
        try {
            java.lang.reflect.Field f = com.galnevan.staff.base.BaseActivity.class.getDeclaredField("loadingProgress");
            f.setAccessible(true);
            return (android.app.Dialog) f.get(a);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lays the list out and returns its row views. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    /** All texts shown under a view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first row of the list that shows all the given texts. */
    static View rowWith(RecyclerView rv, String... shown) {
        for (View row : rows(rv)) {
            if (texts(row).containsAll(java.util.Arrays.asList(shown))) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + java.util.Arrays.toString(shown) + " in " + rows(rv).size() + " rows");
    }

    /** Forgets the screens started so far (the started-activity record is shared by all screens). */
    static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    /** The check item (facilityview) of a site row that shows the given name. */
    static View checkItem(View siteRow, String name) {
        ViewGroup items = (ViewGroup) siteRow.findViewById(com.galnevan.R.id.llContents);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(com.galnevan.R.id.tvXuanchuan)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no check item " + name);
    }

    /** Starts the intent's activity as Android would, waiting for its first replies. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        return c.get();
    }

    static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but started " + next);
        }
        return open(type, next);
    }

    /**
     * Answers the camera the screen started with a small picture written where the camera
     * was asked to put it.
     */
    static void answerCamera(Activity activity) throws Exception {
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            throw new AssertionError("camera not started: " + camera);
        }
        drain(activity);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the FileProvider maps "takephoto_cache" to the cache dir
        java.io.File file = new java.io.File(activity.getCacheDir(), out.getPath().replaceFirst("^/takephoto_cache/", ""));
        OutputStream os = new java.io.FileOutputStream(file);
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff2288cc);
        bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, os);
        os.close();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        AppTest.waitUntil(() -> true);
    }
}
