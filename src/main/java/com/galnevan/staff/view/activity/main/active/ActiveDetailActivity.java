/*
 * Shows one activity's details: name, description, staff, gift counts, remarks and up to three
 * images. initDate takes the id from the launching intent and requests the detail through
 * ActiveService. The reply arrives on mHandler, and showActiveDetail either fills the views
 * through fillData or shows a dialog whose confirm button closes the screen. The id lives in a
 * static field that the launchers, initDate and the right-hand title button, which opens
 * ReleaseRecordctivity, all read or write.
 */
package com.galnevan.staff.view.activity.main.active;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.staff.api.ActiveService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.ActiveDetailEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.showbigimg.ShowBigImageActivity;

/**
 * 活动详情
 */
public class ActiveDetailActivity extends BaseActivity {

    /**
     * Static, so it is shared across instances and keeps the last id that was set.
     */
    static long activityId;
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvActiveName)
    TextView tvActiveName;
    @BindView(R.id.tvActiveContent)
    TextView tvActiveContent;
    @BindView(R.id.tvActiveEmployee)
    TextView tvActiveEmployee;
    @BindView(R.id.tvGiftTotal)
    TextView tvGiftTotal;
    @BindView(R.id.tvGiftResidue)
    TextView tvGiftResidue;
    @BindView(R.id.tvActiveComment)
    TextView tvActiveComment;
    @BindView(R.id.ivImgShow01)
    ImageView ivImgShow01;
    @BindView(R.id.ivImgShow02)
    ImageView ivImgShow02;
    @BindView(R.id.ivImgShow03)
    ImageView ivImgShow03;

    /**
     * Image addresses from the last detail reply, split on commas. onViewClicked passes the whole
     * array to the big-image viewer.
     */
    private String[] images;

    private final int TAGACTIVEDETAIL = 1;

    /**
     * Does not set activityId, so it reopens whichever id was last stored by the Bundle overload
     * or by initDate.
     */
    public static void startActiveDetailActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ActiveDetailActivity.class).putExtra("activityId", activityId));
        AnimationUtils.animPage(activity, 0);
    }

    public static void startActiveDetailActivity(Activity activity, Bundle bundle) {
        // Stored in the field and in the intent; initDate reads the intent so a restored screen keeps its id.
        activityId = bundle.getLong("activityId");
        activity.startActivity(new Intent(activity, ActiveDetailActivity.class).putExtra("activityId", activityId));
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_active_detail;
    }


    @Override
    protected void initView() {
        mYtoolsBar.setTitle("活动详情");
        mYtoolsBar.setRightText("发放记录");
    }

    @Override
    protected void initDate() {
        // The field value is used only as the fallback when the intent has no extra under this
        // key.
        activityId = getIntent().getLongExtra("activityId", activityId);
        getActiveDetail(activityId);
    }

    @Override
    protected void initListeter() {
        //标题栏点击事件
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the current id on to ReleaseRecordctivity in a Bundle under the same key.
                Bundle bundle = new Bundle();
                bundle.putLong("activityId", activityId);
                ReleaseRecordctivity.startReleaseRecordctivity(ActiveDetailActivity.this, bundle);
            }
        });

    }


    private void getActiveDetail(long activityId) {
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        ActiveService.getActiveDetail(this, TAGACTIVEDETAIL, activityId, mHandler);
    }


    @Override
    protected int statusColor() {
        return 0;
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGACTIVEDETAIL: // 获取活动详情
                    showActiveDetail(msg);
                    break;
                default:
                    break;
            }
        }
    };

    private void showActiveDetail(Message msg) {

        // arg1 1 means success with an ActiveDetailEntity in msg.obj. arg1 2 means failure with
        // the message in msg.obj. The progress dialog is dismissed in both cases.
        switch (msg.arg1) {
            case 1:

                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }

                // A success with no body leaves the views as they were.
                if (msg.obj != null) {
                    ActiveDetailEntity activeDetailEntity = (ActiveDetailEntity) msg.obj;
                    fillData(activeDetailEntity);

                }

                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }

                // The message object becomes the dialog text. The positive button closes the
                // screen, and the negative one does nothing.
                dialog.showDialog("温馨提示", msg.obj + "", "", "确定", true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setiDialogOnclick(new DialogCustomUtils.IDialogOnclick() {
                    @Override
                    public void setPositiveButton() {
                        finish();
                    }

                    @Override
                    public void setNegativeButton() {

                    }
                });

                break;

            default:

                break;
        }

    }


    /**
     * The text fields go through TextUtils.getStringText, while the gift counts become strings by
     * concatenation.
     */
    private void fillData(ActiveDetailEntity activeDetailEntity) {
        tvActiveName.setText(TextUtils.getStringText(activeDetailEntity.getActivityName()));
        tvActiveContent.setText(TextUtils.getStringText(activeDetailEntity.getActivityDescribe()));
        tvActiveEmployee.setText(TextUtils.getStringText(activeDetailEntity.getActivityEmployees()));
        tvGiftTotal.setText(activeDetailEntity.getTotalGift() + "");
        tvGiftResidue.setText(activeDetailEntity.getResidueGift() + "");
        tvActiveComment.setText(TextUtils.getStringText(activeDetailEntity.getRemarks()));


        // Images arrive as one comma-separated string. For example, "a,b" splits into two entries,
        // so ivImgShow01 and ivImgShow02 are made visible and load entries 0 and 1. Only lengths
        // of exactly one, two or three match a branch, so other counts make no view visible here.
        if (!android.text.TextUtils.isEmpty(activeDetailEntity.getImages())) {

            images = activeDetailEntity.getImages().split(",");
            if (images.length == 1) {

                ivImgShow01.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(images[0]).into(ivImgShow01);

            }

            if (images.length == 2) {

                ivImgShow01.setVisibility(View.VISIBLE);
                ivImgShow02.setVisibility(View.VISIBLE);

                Glide.with(getApplicationContext()).load(images[0]).into(ivImgShow01);
                Glide.with(getApplicationContext()).load(images[1]).into(ivImgShow02);

            }

            if (images.length == 3) {

                ivImgShow01.setVisibility(View.VISIBLE);
                ivImgShow02.setVisibility(View.VISIBLE);
                ivImgShow03.setVisibility(View.VISIBLE);

                Glide.with(getApplicationContext()).load(images[0]).into(ivImgShow01);
                Glide.with(getApplicationContext()).load(images[1]).into(ivImgShow02);
                Glide.with(getApplicationContext()).load(images[2]).into(ivImgShow03);

            }

        }

    }

    /**
     * Each thumbnail opens the viewer at its own index in images.
     */
    @OnClick({R.id.ivImgShow01, R.id.ivImgShow02, R.id.ivImgShow03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivImgShow01:

                ShowBigImageActivity.ImgShow(ActiveDetailActivity.this, images, 0);
                break;
            case R.id.ivImgShow02:

                ShowBigImageActivity.ImgShow(ActiveDetailActivity.this, images, 1);
                break;
            case R.id.ivImgShow03:

                ShowBigImageActivity.ImgShow(ActiveDetailActivity.this, images, 2);
                break;
            default:
                break;
        }
    }
}
