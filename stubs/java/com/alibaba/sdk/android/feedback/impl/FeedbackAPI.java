// Stand-in for Alibaba feedback's com.alibaba.sdk.android.feedback.impl.FeedbackAPI. There is no
// feedback service here: the unread count is always 0, and "open feedback" hands the user to
// Android's ACTION_SEND chooser to write the feedback in any app.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.feedback.util.IWxCallback;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAPI {
    private static String appKey;
    private static final Map<String, String> uiCustomInfo = new HashMap<>();

    public static void init(Application application, String key, String secret) {
        appKey = key;
    }

    public static void setUICustomInfo(Map<String, String> info) {
        uiCustomInfo.clear();
        if (info != null) {
            uiCustomInfo.putAll(info);
        }
    }

    public static void getFeedbackUnreadCount(Context context, String userNick, IWxCallback callback) {
        if (callback != null) {
            callback.onSuccess(0);
        }
    }

    public static void openFeedbackActivity(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
        send.putExtra(Intent.EXTRA_TEXT, "");
        try {
            activity.startActivity(Intent.createChooser(send, "意见反馈"));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
