/*
 * Category scoring entry screen that scans a code, looks it up and opens the scoring form for it.
 * initDate registers the activity as the scan result listener. Tapping imgScan calls Camera, and
 * the result arrives in setIScanResultListener, which stores the code and sends scanCodeQueary.
 * mHandler then routes the reply to scanCodeDetail on the main thread. A recognised code starts
 * ClassificationScoreActivity with an InspectionBean that carries the scanned code.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.base.BaseAct;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.InspectionBean;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.view.activity.address.CommunityChooseActivity;
import com.galnevan.staff.view.custom.YtoolsBar;

import org.xutils.common.util.LogUtil;

/**
 * 描述:分类评分
 */
public class InspectionTypeActivity extends BaseActivity implements BaseAct.IScanResultListener {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.imgDafen)
    ImageView imgDafen;
    @BindView(R.id.imgScan)
    ImageView imgScan;
    /**
     * Request tag for scanCodeQueary, matched against msg.what in mHandler.
     */
    private final int TAGSCANDETAIL = 1;
    /**
     * The last scanned code, kept so that scanCodeDetail can attach it to the bean built from the
     * reply.
     */
    private String barCode = "";
    /**
     * Static and public, so the value is shared by all instances. Each creation overwrites it and
     * onDestroy clears it, so a later score started elsewhere does not carry an old event.
     */
    public static String eventId;
    /**
     * Starts without an eventId extra, so initView sets eventId to null.
     */
    public static void startInspectionActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InspectionTypeActivity.class));
        AnimationUtils.animPage(activity, 0);

    }
    /**
     * Passes eventId as an extra, which initView copies into the static eventId field.
     */
    public static void startInspectionActivity(Activity activity,String eventId) {
        activity.startActivity(new Intent(activity, InspectionTypeActivity.class).putExtra("eventId",eventId));
        AnimationUtils.animPage(activity, 0);

    }
    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_inspectiontype;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("分类评分");
        mYtoolsBar.setRightText("评分记录");
        eventId=getIntent().getStringExtra("eventId");
    }

    @Override
    protected void initDate() {
        // Registers this activity so that scans started by Camera come back to
        // setIScanResultListener.
        setiScanResultListener(this);
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventId = null;
    }

    @OnClick({R.id.img_left, R.id.imgScan, R.id.imgDafen, R.id.tvGuize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.imgScan:
                Camera("扫码打分");
                break;
            case R.id.imgDafen:
                // Manual scoring goes through CommunityChooseActivity with the tag typeInspection.
                CommunityChooseActivity.startCommunityChooseActivity(this,"typeInspection");
                break;
            case R.id.tvGuize:
                ClassificationScoreMonthRecordActivity.startClassificationScoreMonthRecordActivity(this);
                break;
        }
    }


    @Override
    public void setIScanResultListener(String resoult) {

        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        barCode = resoult;
        Toast.makeText(this, barCode, Toast.LENGTH_SHORT).show();
        InspectionService.scanCodeQueary(this, TAGSCANDETAIL, resoult, mHandler);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGSCANDETAIL:
                    scanCodeDetail(msg);
                    break;
            }
        }
    };



    private void scanCodeDetail(Message m) {
        // arg1 1 with a non-null obj is a match, and 1 with a null obj shows an unrecognised-code
        // toast. arg1 2 shows obj as an error toast. Cases 1 and 2 both dismiss the progress
        // dialog.
        switch (m.arg1) {
            case 1:
                LogUtil.e(m.toString());
                if(m.obj != null) {
                    InspectionBean inspectionBean= (InspectionBean) m.obj;
                    // The reply bean gets the scanned code before it is serialized into the bundle
                    // under inspectionBean, the bundle ClassificationScoreActivity is started
                    // with.
                    inspectionBean.setBarcode(barCode);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("inspectionBean",inspectionBean);
                    ClassificationScoreActivity.startClassificationScoreActivity(this,bundle);
                }else {
                    Toast.makeText(this,"无法识别此编码",Toast.LENGTH_SHORT).show();
                }
                if (loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                break;
            case 2:
                Toast.makeText(this, m.obj + "", Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                break;
        }

    }
}
