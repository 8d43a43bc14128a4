// Stand-in for Umeng share's com.umeng.socialize.ShareAction: shares the text/link through Android's
// ACTION_SEND chooser instead of the platform SDKs. The outcome reaches the listener when the chooser
// returns (UMShareAPI.onActivityResult), or at once when the caller is not an Activity.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The platform set here only labels the listener callbacks: the system chooser offers every app
 * that takes text/plain, whereas Umeng sends to that one platform.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private String text;
    private UMWeb web;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        StringBuilder body = new StringBuilder();
        String subject = null;
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        if (web != null) {
            subject = web.getTitle();
            if (!TextUtils.isEmpty(web.getTitle())) append(body, web.getTitle());
            if (!TextUtils.isEmpty(web.getDescription())) append(body, web.getDescription());
            if (!TextUtils.isEmpty(web.getUrl())) append(body, web.getUrl());
        }
        // A UMImage made from a drawable id adds nothing here, and a UMWeb thumbnail is never
        // read, so no picture is attached as Umeng would attach one.
        if (image != null && !TextUtils.isEmpty(image.getUrl())) {
            append(body, image.getUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (!TextUtils.isEmpty(subject)) {
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (listener != null) {
            listener.onStart(platform);
        }
        try {
            UMShareAPI.pending(platform, listener);
            activity.startActivityForResult(Intent.createChooser(send, "分享到"), UMShareAPI.REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            UMShareAPI.pending(null, null);
            if (listener != null) {
                listener.onError(platform, e);
            }
        }
    }

    private static void append(StringBuilder sb, String s) {
        if (sb.length() > 0) sb.append(' ');
        sb.append(s);
    }
}
