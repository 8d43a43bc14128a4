/*
 * Builds share dialogs and runs the shares behind their buttons. An instance is made with an
 * Activity, given one of the three get*Dialog builders, and then shown with showShareDialog. Each
 * platform button calls the static shareWeb, which wraps url, title, description and thumbnail
 * into a UMWeb and starts a Umeng ShareAction for the chosen platform. Sina is the exception and
 * gets plain text plus the default image instead. The share listener lives in a static field. Its
 * callbacks clear that field, show a toast on the UI thread, and on success report the share
 * through IntegralApi.
 */
package com.galnevan.share;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.IntegralApi;

public class ShareUtil {

    private ShareDialog mShareDialog;
    /**
     * The activity that owns the dialogs, that shares are started from, and that is passed to
     * IntegralApi in ShareSuccess.
     */
    private Activity mContext;
    /**
     * Static, so each shareWeb call replaces it. Only the listener of the latest share, and the
     * activity it captured, stays referenced, until that share reports a result, error or cancel.
     */
    private static UMShareListener shareListener;

    public ShareUtil(Activity context) {
        this.mContext = context;
    }

    /**
     * Returns the dialog from the last get*Dialog call, or null if none has been built.
     */
    public ShareDialog getDialogExample() {
        if (mShareDialog != null) {
            return mShareDialog;
        }
        return null;
    }

    /**
     * False both when no dialog exists and when one exists but is hidden.
     */
    public boolean isShowingDialog() {
        if (mShareDialog == null) {
            return false;
        }
        if (mShareDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Thumbnail comes from the img string, with default resource 0. Weibo, WeChat and Moments
     * share with a null title, while QZone and QQ use a fixed title string.
     */
    public void getShareDialog(final String url, final String content, final String img) {
        mShareDialog = new ShareDialog(mContext, new ShareDialog.onShareListener() {

            @Override
            public void toWB() {
                shareWeb(mContext, url, null, content, img, 0, SHARE_MEDIA.SINA);
            }

            @Override
            public void toWX() {
                shareWeb(mContext, url, null, content, img, 0, SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void toQZONE() {
                shareWeb(mContext, url, "示例科技", content, img, 0, SHARE_MEDIA.QZONE);
            }

            @Override
            public void toQQ() {
                shareWeb(mContext, url, "示例科技", content, img, 0, SHARE_MEDIA.QQ);
            }

            @Override
            public void toWXF() {
                shareWeb(mContext, url, null, content, img, 0, SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void candel() {
                mShareDialog.dismiss();
            }
        });
    }

    /**
     * Passes a null image string, so shareWeb always uses the img resource as the thumbnail. The
     * same title is used on every platform.
     */
    public void getShareDialog(final String url, final String content, final int img, final String title) {
        mShareDialog = new ShareDialog(mContext, new ShareDialog.onShareListener() {

            @Override
            public void toWB() {
                shareWeb(mContext, url, title, content, null, img, SHARE_MEDIA.SINA);
            }

            @Override
            public void toWX() {
                shareWeb(mContext, url, title, content, null, img, SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void toQZONE() {
                shareWeb(mContext, url, title, content, null, img, SHARE_MEDIA.QZONE);
            }

            @Override
            public void toQQ() {
                shareWeb(mContext, url, title, content, null, img, SHARE_MEDIA.QQ);
            }

            @Override
            public void toWXF() {
                shareWeb(mContext, url, title, content, null, img, SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void candel() {
                mShareDialog.dismiss();
            }
        });
    }

    /**
     * Shares the same way as the resource-image getShareDialog, but with three differences: cancel
     * also finishes the owning activity, the Weibo button is hidden, and the dialog header text is
     * replaced.
     */
    public void getSelfAssessmentShareDialog(final String url, final String content, final int img, final String title) {
        mShareDialog = new ShareDialog(mContext, new ShareDialog.onShareListener() {

            @Override
            public void toWB() {
                shareWeb(mContext, url, title, content, null, img, SHARE_MEDIA.SINA);
            }

            @Override
            public void toWX() {
                shareWeb(mContext, url, title, content, null, img, SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void toQZONE() {
                shareWeb(mContext, url, title, content, null, img, SHARE_MEDIA.QZONE);
            }

            @Override
            public void toQQ() {
                shareWeb(mContext, url, title, content, null, img, SHARE_MEDIA.QQ);
            }

            @Override
            public void toWXF() {
                shareWeb(mContext, url, title, content, null, img, SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void candel() {
                mShareDialog.dismiss();
                mContext.finish();
            }
        });
        mShareDialog.WBVisibility(View.GONE);
        mShareDialog.setShareTitleText("分享自评给好友");
    }

    /**
     * No effect until a get*Dialog builder has run. The dialog's window width is set to the
     * display width right after show.
     */
    public void showShareDialog() {
        if (mShareDialog != null) {
            mShareDialog.show();
            Display d = mContext.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = mShareDialog.getWindow().getAttributes();
            p.width = d.getWidth();
            mShareDialog.getWindow().setAttributes(p);
        }
    }

    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

    /**
     * Thumbnail choice: with image "" or null, the resource defaultImage is used; with a non-empty
     * image string, UMImage is built from that string. The listener is created fresh on every call
     * and stored before the ShareAction starts, so the SDK calls back into this call's activity.
     */
    public static void shareWeb(final Activity activity, String url, String title, String description, String image, int defaultImage, SHARE_MEDIA type) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        if (TextUtils.isEmpty(image)) {
            web.setThumb(new UMImage(activity, defaultImage));
        } else {
            web.setThumb(new UMImage(activity, image));
        }
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(final SHARE_MEDIA share_media) {
                // Clearing the static field releases the captured activity once the share is
                // finished.
                shareListener = null;
                // Posted to the UI thread so the points request and the toast run there whichever
                // thread the SDK calls back on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //分享成功获取积分接口
                        new ShareUtil(activity).ShareSuccess();
                        // String.valueOf prints "null" if the SDK passes no platform.
                        Toast.makeText(activity, String.valueOf(share_media) + " 分享成功", Toast.LENGTH_SHORT).show();

                    }
                });
            }

            @Override
            public void onError(final SHARE_MEDIA share_media, final Throwable throwable) {
                shareListener = null;
                // Only logs the message when a throwable is present. The toast below shows either
                // way.
                if(throwable!=null){
                    Log.d("throw","throw:"+throwable.getMessage());
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, String.valueOf(share_media) + " 分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel(final SHARE_MEDIA share_media) {
                shareListener = null;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, String.valueOf(share_media) + " 分享取消", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        };
        // For Sina, the text is description plus a space plus url, so "Hi" and "u" give "Hi u".
        // The attached image is always the defaultImage resource, so title and the image string
        // are not used.
        if (type.equals(SHARE_MEDIA.SINA)) {
            new ShareAction(activity).setPlatform(type).withText(description + " " + url).withMedia(new UMImage(activity, defaultImage)).setCallback(shareListener).share();
            return;
        }
        new ShareAction(activity).setPlatform(type).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * Reports a completed share to IntegralApi using the owning activity. Both callbacks are
     * empty, so the outcome of the request is ignored.
     */
    private void ShareSuccess() {
        IntegralApi.get().ShareSuccess(mContext, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(String json, String msg) {
            }
        });
    }
}
