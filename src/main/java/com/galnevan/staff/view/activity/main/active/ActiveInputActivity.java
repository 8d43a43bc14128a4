/*
 * Screen for recording an activity entry: on start it requests the activity's details by id and
 * fills the read-only fields, while staff attach photos and type a comment. Photos taken through
 * the take-photo base class go into a path list. That list is mirrored into a grid list ending in
 * a "camera" entry. Commit first uploads the photo paths through QiniuUtil and, only if the upload
 * succeeds, sends the id, the comment and the returned URL string to ActiveService. Both replies
 * come back as Messages on mHandler, which routes them by what, and each reply handler closes the
 * loading dialog its request opened.
 */
package com.galnevan.staff.view.activity.main.active;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jph.takephoto.CustomHelper;
import com.jph.takephoto.model.TResult;
import com.galnevan.R;
import com.galnevan.staff.api.ActiveService;
import com.galnevan.staff.base.BaseTakePhoto;
import com.galnevan.staff.bean.ActiveDetailEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.QiniuUtil;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import com.galnevan.staff.view.custom.PictureView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.showbigimg.ShowBigImageActivity;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 * 活动信息录入
 */
public class ActiveInputActivity extends BaseTakePhoto {
    /**
     * Set by initDate from the "activityId" intent extra (0 when absent) and read by initDate, the
     * gift-release button and the commit.
     */
    static Long activityId = 0l;
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mPictureView)
    PictureView mPictureView;
    @BindView(R.id.tvActiveName)
    TextView tvActiveName;
    @BindView(R.id.tvActiveContent)
    TextView tvActiveContent;
    @BindView(R.id.tvEmployee)
    TextView tvEmployee;
    @BindView(R.id.tvGiftTotal)
    TextView tvGiftTotal;
    @BindView(R.id.tvGiftResidue)
    TextView tvGiftResidue;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    /**
     * Sends no extra, so initDate reads the default 0 and loads the details for id 0, replacing
     * any id a previous launch stored in the static field.
     */
    public static void startActiveInputActivity(Activity activity) {
        Intent intent = new Intent(activity, ActiveInputActivity.class);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * Bundle.getLong gives 0 when the key is missing. The id is stored statically and also passed
     * as an intent extra, and the extra is what initDate actually reads.
     */
    public static void startActiveInputActivity(Activity activity, Bundle bundle) {
        activityId = bundle.getLong("activityId");
        Intent intent = new Intent(activity, ActiveInputActivity.class);
        intent.putExtra("activityId", activityId.longValue());
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_active_input;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("活动信息录入");
        mYtoolsBar.setRightText("礼品发放");
    }

    /**
     * stringArrayList holds only the compressed photo paths, in the order taken, and is what gets
     * previewed and uploaded. stringArrayListPic is the grid's list: the same paths plus a
     * trailing "camera" entry. Both stay null until initDate runs.
     */
    ArrayList<String> stringArrayList = null;
    ArrayList<String> stringArrayListPic = null;

    @Override
    protected void initDate() {
        stringArrayList = new ArrayList<>();
        stringArrayListPic = new ArrayList<>();
        // Starting with just the "camera" entry shows a grid holding only the add-photo cell.
        stringArrayListPic.add("camera");
        mPictureView.updataListData(stringArrayListPic);
        // Read again from the intent, so the detail request uses the id this launch carried,
        // defaulting to 0.
        activityId = getIntent().getLongExtra("activityId", 0L);
        getActiveDetail(activityId);
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The right-hand toolbar text opens gift release for the same activity id.
        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("activityId", activityId);
                GiftReleaseActivity.startGiftReleaseActivity(ActiveInputActivity.this, bundle);
            }
        });
        mPictureView.setiPictureListener(new PictureView.IPictureListener() {
            @Override
            public void setCameraListener() {
                // Tapping the camera cell hands the base class's TakePhoto instance to
                // CustomHelper. The outcome arrives later in takeSuccess, takeFail or takeCancel.
                CustomHelper.setTakePhoto(getTakePhoto());
            }

            @Override
            public void setPictureDeteleListener(int position) {
                //在这里更新回调回来的影片照片
                stringArrayListPic.clear();
                // The position indexes the path list, which matches the grid because the grid
                // lists the same paths in the same order with "camera" last. Example: paths [a, b]
                // and grid [a, b, camera]; deleting position 0 leaves paths [b] and grid [b,
                // camera].
                stringArrayList.remove(position);
                for (int j = 0; j < stringArrayList.size(); j++) {
                    stringArrayListPic.add(stringArrayList.get(j));
                }
                stringArrayListPic.add("camera");
                mPictureView.updataListData(stringArrayListPic);
            }

            @Override
            public void setPictureListener(int position) {
                //图片预览
                ShowBigImageActivity.ImgShow(ActiveInputActivity.this, stringArrayList, position);
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the static id as it stands at click time.
                getActiveCommit(activityId);
            }
        });
    }

    /**
     * 回调执行函数 获得照片地址
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Keeps the compressed file's path, which is what the grid, the preview and the upload
        // use.
        stringArrayList.add(result.getImage().getCompressPath());
        LogUtil.e("str:" + stringArrayList.size());
        // The grid list is rebuilt from scratch rather than inserted into, so "camera" stays last.
        // Example: paths [a] plus a new b gives grid [a, b, camera].
        stringArrayListPic.clear();
        for (int i = 0; i < stringArrayList.size(); i++) {
            stringArrayListPic.add(stringArrayList.get(i));
        }
        stringArrayListPic.add("camera");
        mPictureView.updataListData(stringArrayListPic);
    }

    /**
     * Failure and cancel only delegate to the base class, so the photo lists stay unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }


    /**
     * Message what codes that tell mHandler which request a reply belongs to. They need only be
     * distinct within this handler.
     */
    private final int TAGACTIVEDETAIL = 0x01;
    private final int TAGACTIVECOMMIT = 0x02;
    /**
     * Built on the thread that creates the activity, so handleMessage and the view updates it
     * triggers run on that thread's looper. Any what other than the two tags is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGACTIVEDETAIL:
                    showActiveDetail(msg);
                    break;
                case TAGACTIVECOMMIT:
                    activityCommitResult(msg);
                    break;
            }
        }
    };


    /**
     * 网络请求数据
     */
    private void getActiveDetail(long activityId) {
        // The check keeps a repeated request from showing the loading dialog again while it is
        // already up.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // Passing the tag and mHandler lets the reply be routed to showActiveDetail.
        ActiveService.getActiveDetail(this, TAGACTIVEDETAIL, activityId, mHandler);
    }

    /**
     * 网络请求数据
     */
    private void getActiveCommit(final long activityId) {
        // Only the upload failure branch and activityCommitResult close the dialog opened here.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }


        new QiniuUtil(this, stringArrayList, new QiniuUtil.OnQiniuUploadListener() {
            @Override
            public void success(String picUrls) {
                // The comment is read when the upload finishes, not when the button was pressed,
                // so edits made during the upload are what get sent. The id is sent as a string.
                ActiveService.activeEnteringCommit(ActiveInputActivity.this, TAGACTIVECOMMIT, activityId + "", et_comment.getText().toString(), picUrls, mHandler);
            }

            @Override
            public void failure(String msg) {
                // 上传失败（或没有照片）时关闭加载框并提示，不提交
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }).upload();

    }


    /**
     * 显示数据
     */
    private void showActiveDetail(Message msg) {
        // arg1 1 means success and 2 means failure. Any other value matches neither case and
        // leaves the loading dialog showing.
        switch (msg.arg1) {
            case 1:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                // A success with no body closes the dialog but leaves the fields as laid out.
                if (msg.obj != null) {
                    fillData((ActiveDetailEntity) msg.obj);
                }
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                // Shows msg.obj as text. The dialog cannot be dismissed by touching outside it, so
                // the only way out is the confirm button, which closes this screen.
                dialog.showDialog("温馨提示", "" + msg.obj, "", "确定", true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setiDialogOnclick(new DialogCustomUtils.IDialogOnclick() {
                    @Override
                    public void setPositiveButton() {
                        ActiveInputActivity.this.finish();
                    }

                    @Override
                    public void setNegativeButton() {

                    }
                });
                break;
        }
    }

    private void fillData(ActiveDetailEntity entity) {
        tvActiveName.setText(entity.getActivityName());//活动名称
        tvActiveContent.setText(entity.getActivityDescribe());//活动描述
        tvEmployee.setText(entity.getActivityEmployees());//参与员工
        // Appending an empty string turns each count into text before it is displayed.
        tvGiftTotal.setText(entity.getTotalGift() + "");//礼品总数
        tvGiftResidue.setText(entity.getResidueGift() + "");//礼品剩余

    }


    /***
     * 录入请求结果处理
     */
    private void activityCommitResult(Message message) {
        // Success confirms with a toast and closes the screen. Failure keeps the screen open with
        // the photos and comment in place, so the user can commit again.
        switch (message.arg1) {
            case 1:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(getApplicationContext(), "活动信息录入成功！", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(getApplicationContext(), "活动信息录入失败！", Toast.LENGTH_SHORT).show();
                break;
        }
    }


}
