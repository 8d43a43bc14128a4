// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI: receives the chooser's activity result
// and reports the pending share to its listener (back from the chooser counts as shared).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static final int REQUEST_CODE = 0x5A4E;
    private static UMShareAPI instance;
    private static SHARE_MEDIA pendingPlatform;
    private static UMShareListener pendingListener;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    static void pending(SHARE_MEDIA platform, UMShareListener listener) {
        pendingPlatform = platform;
        pendingListener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return;
        UMShareListener listener = pendingListener;
        SHARE_MEDIA platform = pendingPlatform;
        pending(null, null);
        if (listener == null) return;
        // Only result codes other than RESULT_OK and RESULT_CANCELED reach onCancel, so a chooser
        // left without picking an app still reports onResult.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }
}
