package com.galnevan.staff.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Hands a screen's replies on to its handler only from the latest request, so a reply to a request
 * sent before a filter or tab change is dropped.
 */
public class LatestRequest {
    private Handler latest;

    /**
     * A handler to pass with a new request; replies reaching handlers made before it are dropped.
     */
    public Handler next(final Handler target) {
        latest = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (this == latest) {
                    target.handleMessage(msg);
                }
            }
        };
        return latest;
    }
}
