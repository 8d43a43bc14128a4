package com.galnevan.staff.ops;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.AppTest;
import com.galnevan.R;
import com.galnevan.staff.view.custom.ChoiceAddressView;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import org.robolectric.Robolectric;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import com.galnevan.staff.base.BaseAct;
import org.robolectric.shadows.ShadowActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Shared reading helpers of the staff operations tests. */
public abstract class OpsTest extends AppTest {

    static final String STAFF = "13900000001", STAFF_PWD = "123456";

    /** Rows the list of a screen's refresh view shows, after a layout pass. */
    static List<View> rows(Activity a) {
        return rows(((CustomRefreshView) a.findViewById(R.id.mCustomRefreshView)).getRecyclerView());
    }

    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920 * 4);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** All the texts a view shows, joined by "|". */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** Texts of all rows. */
    static String rowsText(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (View r : rows(a)) sb.append(text(r)).append('\n');
        return sb.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the list shows a row containing the text; returns that row. */
    static View waitRow(final Activity a, final String contains) {
        final View[] found = new View[1];
        waitUntil(() -> {
            for (View r : rows(a)) if (text(r).contains(contains)) { found[0] = r; return true; }
            return false;
        });
        return found[0];
    }

    /** Taps the household row showing the text once the community chooser lists it. */
    static void pickHousehold(Activity choose, String contains) {
        RecyclerView houses = ((ChoiceAddressView) choose.findViewById(R.id.mChoiceAddressView)).getmCustomRefreshView().getRecyclerView();
        waitUntil(() -> {
            for (View r : rows(houses)) if (text(r).contains(contains)) { r.performClick(); return true; }
            return false;
        });
    }

    static void waitToast(final String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Presses the confirm button of the app's DialogCustomUtils dialog. */
    static void confirmDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btnok).performClick();
    }

    /** Waits until the screen's first list is in (its progress closes), as a user does before tapping another tab. */
    static <T extends Activity> T loaded(T a) {
        Dialog progress = com.galnevan.staff.inspection.Screens.progress(a);
        waitUntil(() -> !progress.isShowing());
        return a;
    }

    /** Opens the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return nextController(from, cls).get();
    }

    /** Opens the activity the given one started last; the given one is paused first, as Android does. */
    static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !cls.getName().equals(i.getComponent().getClassName()))
            throw new AssertionError("expected " + cls.getSimpleName() + " started, got " + i);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        return Robolectric.buildActivity(cls, i).setup();
    }

    /** Back from top to prev: top pauses, prev resumes. */
    static void back(Activity top, Activity prev) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(top);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(prev);
    }

    /** Logs staff in; the login screen then closes, releasing the shared dialog as its onPause does. */
    static void staffLogin(String phone, String pwd) {
        loginStaff(phone, pwd);
        if (DialogCustomUtils.getIntance != null) DialogCustomUtils.getIntance.destroyDialog();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A plain screen standing for the caller that runs an activity's static starter. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Answers the scanner the activity opened (BaseAct.Camera) with the code. */
    static void scan(Activity a, String code) {
        ShadowActivity.IntentForResult sc = shadowOf(a).getNextStartedActivityForResult();
        if (sc == null || sc.requestCode != BaseAct.REQUEST_SCAN) throw new AssertionError("scanner not started");
        shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(sc.intent, Activity.RESULT_OK, new Intent().putExtra(BaseAct.EXTRA_SCAN_RESULT, code));
    }

    static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    /** The first visible view showing exactly the text. */
    static View byText(View root, String t) {
        if (root instanceof TextView && t.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), t);
                if (v != null) return v;
            }
        return null;
    }

    /** Answers the camera intent the activity started with a picture written where it asked. */
    static void answerCamera(Activity a) throws Exception {
        ShadowActivity.IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
        if (cam == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(cam.intent.getAction()))
            throw new AssertionError("camera not started");
        shadowOf(a).getNextStartedActivity();
        Uri out = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        List<String> seg = out.getPathSegments();
        File f = "file".equals(out.getScheme()) ? new File(out.getPath())
                : new File("takephoto_cache".equals(seg.get(0)) ? a.getCacheDir()
                : Environment.getExternalStorageDirectory(), out.getPath().substring(seg.get(0).length() + 2));
        f.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, null);
    }
}
