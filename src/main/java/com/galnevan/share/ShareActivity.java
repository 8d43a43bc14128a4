/*
 * Hosts a share dialog for subclasses to open. getShareDialog builds a ShareDialog whose five
 * platform buttons each pass the same url, title, content and image string to ShareUtil.shareWeb,
 * and showShareDialog then shows that dialog at full screen width. Callers must call
 * getShareDialog before showShareDialog, or nothing appears. onActivityResult forwards every
 * activity result to the Umeng share API, which the share flow started by shareWeb depends on to
 * report its outcome.
 */
package com.galnevan.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.IntegralApi;
import com.galnevan.base.BaseActivity;

public class ShareActivity extends BaseActivity {
    private ShareDialog mShareDialog;
    /**
     * Set to this activity in onCreate. The dialog's button handlers capture it as the activity to
     * share from.
     */
    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    /**
     * Builds the dialog but does not show it, and a later call replaces the earlier dialog. Every
     * platform gets default image resource 0, so the thumbnail is taken from img unless img is
     * empty.
     */
    public void getShareDialog(final String url, final String content, final String img, final String title) {
        mShareDialog = new ShareDialog(this, new ShareDialog.onShareListener() {

            @Override
            public void toWB() {
                new ShareUtil(mActivity);
                ShareUtil.shareWeb(mActivity, url, title, content, img, 0, SHARE_MEDIA.SINA);
            }

            @Override
            public void toWX() {
                new ShareUtil(mActivity);
                ShareUtil.shareWeb(mActivity, url, title, content, img, 0, SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void toQZONE() {
                new ShareUtil(mActivity);
                ShareUtil.shareWeb(mActivity, url, title, content, img, 0, SHARE_MEDIA.QZONE);
            }

            @Override
            public void toQQ() {
                new ShareUtil(mActivity);
                ShareUtil.shareWeb(mActivity, url, title, content, img, 0, SHARE_MEDIA.QQ);
            }

            @Override
            public void toWXF() {
                new ShareUtil(mActivity);
                ShareUtil.shareWeb(mActivity, url, title, content, img, 0, SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            // Cancel is the only action here that dismisses the dialog.
            @Override
            public void candel() {
                mShareDialog.dismiss();
            }
        });
    }


    /**
     * Does nothing if getShareDialog has not run yet. After the dialog is shown, its window width
     * is set to the display width so it spans the screen.
     */
    public void showShareDialog() {
        if (mShareDialog != null) {
            mShareDialog.show();
            Display d = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = mShareDialog.getWindow().getAttributes();
            p.width = d.getWidth();
            mShareDialog.getWindow().setAttributes(p);
        }
    }

    private void ShareSuccess() {
        IntegralApi.get().ShareSuccess(mContext, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onFailure(String msg) {
                showCustomToast(msg);
            }

            @Override
            public void onSuccess(String json, String msg) {
            }
        });
    }

    private void wb() {
        WbSdk.install(mContext, new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
    }


    /**
     * Passes every result on to UMShareAPI, so shares that come back through an activity result
     * can finish and reach the listener set in shareWeb.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
