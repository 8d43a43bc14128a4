/*
 * A drop-down popup built from the pop_home_page_more layout offers two actions, and the popup
 * itself listens to both rows. Each click closes the popup before acting. The message row opens
 * NewsActivity only once the session check passes, and the feedback row hands the activity to
 * FeedbackAPI.
 */
package com.galnevan.ui.popWindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.ui.news.NewsActivity;

/**
 * 首页右上角“更多”菜单：消息中心、意见反馈
 */
public class HomePageFragmentMorePop extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;

    public HomePageFragmentMorePop(Activity activity) {
        // The true last argument makes the popup focusable, so it takes touch and key input while
        // shown.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_home_page_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.mActivity = activity;
        setOutsideTouchable(true);
        // On older platform versions, outside touches dismiss a PopupWindow only when it has a
        // background, and colour 0 keeps that background fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        view.findViewById(R.id.popMsgTv).setOnClickListener(this);
        view.findViewById(R.id.popFeedbackTv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the switch so it closes even when the login check below
        // returns early.
        dismiss();
        switch (v.getId()) {
            case R.id.popMsgTv:
                // If the session check fails, nothing is opened from here.
                if (!Session.get(mActivity).checkStateToLogin(mActivity)) {
                    return;
                }
                mActivity.startActivity(new Intent(mActivity, NewsActivity.class));
                break;
            case R.id.popFeedbackTv:
                FeedbackAPI.openFeedbackActivity(mActivity);
                break;
        }
    }
}
