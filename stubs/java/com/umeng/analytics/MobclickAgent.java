// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), whose SDK fails bytecode
// verification under Robolectric. It keeps the calls in memory and logs them; nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * getRecorded has no counterpart in Umeng's agent, and onResume and onPause keep only the
 * context's simple class name.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {E_UM_NORMAL, E_UM_GAME}

    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;

    /** What was recorded so far ("page_start:title", "event:id", ...). */
    public static List<String> getRecorded() {
        synchronized (events) {
            return new ArrayList<String>(events);
        }
    }

    private static void record(String what) {
        events.add(what);
        Log.d(TAG, what);
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
        record("scenario:" + type);
    }

    public static void onPageStart(String pageName) {
        record("page_start:" + pageName);
    }

    public static void onPageEnd(String pageName) {
        record("page_end:" + pageName);
    }

    public static void onResume(Context context) {
        record("resume:" + (context == null ? "" : context.getClass().getSimpleName()));
    }

    public static void onPause(Context context) {
        record("pause:" + (context == null ? "" : context.getClass().getSimpleName()));
    }

    public static void onEvent(Context context, String eventId) {
        record("event:" + eventId);
    }
}
