// Stand-in for JPush's cn.jpush.android.api.JPushInterface (JPush client not served): keeps the
// alias and tags in memory so callers can be checked; no push connection is made.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static boolean initialized;
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /**
     * The sequence is ignored here; JPush sends the alias to its server and reports the result
     * asynchronously to the app's receiver, which this stub never does.
     */
    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
    }

    public static synchronized void addTags(Context context, int sequence, Set<String> newTags) {
        if (newTags != null) {
            tags.addAll(newTags);
        }
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static synchronized Set<String> getTags() {
        return new LinkedHashSet<>(tags);
    }
}
