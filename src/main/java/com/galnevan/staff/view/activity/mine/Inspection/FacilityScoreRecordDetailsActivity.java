/*
 * Shows the detail of one facility score record. The caller's bundle supplies a serialized
 * inspection check entry and a point name, and initDate reads them to fill a provisional site
 * label. Every onResume asks InspectionService for the full detail by the entry's secondId. The
 * reply comes back through mHandler on the main thread, where getFacilityDetail overwrites the
 * labels, shows up to three photos and rebuilds one row per deduction item. The photo URLs stay in
 * strings so that tapping a thumbnail can open the large image viewer at the matching index.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.FacilityDetailEntity;
import com.galnevan.staff.bean.SheshiBean;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.Utils;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.showbigimg.ShowBigImageActivity;

import java.util.ArrayList;

/**
 * 描述:设施评分记录详情
 */
public class FacilityScoreRecordDetailsActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llScores)
    LinearLayout llScores;
    /**
     * The entry passed in by the caller under the extra key inspectCheckEntitiesBean; its secondId
     * keys every detail request.
     */
    SheshiBean.InspectCheckEntitiesBean inspectCheckEntitiesBean;
    ArrayList<String> listData;
    /**
     * Photo URLs from the last successful reply, split on commas. They are shared between the
     * thumbnail loader and onViewClicked, which hands the whole array to the viewer.
     */
    private String[] strings;
    @BindView(R.id.ivImgShow01)
    ImageView ivImgShow01;
    @BindView(R.id.ivImgShow02)
    ImageView ivImgShow02;
    @BindView(R.id.ivImgShow03)
    ImageView ivImgShow03;
    /**
     * The bundle must hold the serialized entry under inspectCheckEntitiesBean and a pointName
     * string, because initDate reads both. AnimationUtils.animPage runs on the calling activity
     * right after the start request.
     */
    public static void startFacilityScoreRecordDetailsActivity(Activity activity, Bundle bundle){
        activity.startActivity(new Intent(activity,FacilityScoreRecordDetailsActivity.class).putExtras(bundle));
        AnimationUtils.animPage(activity, 0);
    }
    @Override
    protected int getContentId() {
        return R.layout.staff_activity_facility_score_record_details;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("设施评分详情");
        listData = new ArrayList<>();
    }

    @Override
    protected void initDate() {
        inspectCheckEntitiesBean =(SheshiBean.InspectCheckEntitiesBean) getIntent().getSerializableExtra("inspectCheckEntitiesBean");
        // Provisional label built from the intent, e.g. point A and amenity B give "A-B". A
        // successful reply replaces it with the area name and the amenity name from the server.
        tvSite.setText(getIntent().getStringExtra("pointName")+"-"+inspectCheckEntitiesBean.getAmenityName());
    }


    @Override
    protected int statusColor() {
        return 0;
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




    /**
     * Request tag passed to InspectionService and matched against msg.what in mHandler to route
     * the reply.
     */
    private final int TAGFACILITY = 1;



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the detail is fetched again after returning
        // from the image viewer or any other screen. The progress dialog is shown only if it is
        // not already up.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        InspectionService.inspectionfacilitiesDetail(this, TAGFACILITY, inspectCheckEntitiesBean.getSecondId()+"", mHandler);
    }

    /**
     * Created as a field on the main thread, so it uses that thread's looper and handleMessage can
     * update views directly. Replies with any other what value are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGFACILITY:
                    getFacilityDetail(msg);
                    break;
            }
        }
    };

    private void getFacilityDetail(Message m) {
        // arg1 1 is handled as success with a FacilityDetailEntity in obj, and arg1 2 as failure,
        // with obj shown as a toast. Both branches dismiss the progress dialog.
        switch (m.arg1) {
            case 1:
                // Clears the rows from the previous load first; otherwise each resume would append
                // another copy of every deduction row.
                llScores.removeAllViews();
                FacilityDetailEntity facilityDetailEntity ;
                facilityDetailEntity=(FacilityDetailEntity) m.obj;
                // Prefixing with a string literal turns each value into text, so a null field
                // shows as null rather than throwing.
                tvSite.setText(""+facilityDetailEntity.getAmenityAreaName()+"-"+facilityDetailEntity.getAmenityName());
                tvScore.setText(""+facilityDetailEntity.getInspeScore());
                tvRemark.setText(""+facilityDetailEntity.getScoreRemak());
                tvAddress.setText(""+facilityDetailEntity.getAreaName());
                if (facilityDetailEntity.getInspeImg() != null) {
                    // Splits the comma-separated URL list. Each loop pass redraws the thumbnails,
                    // so the final state matches the last index reached: "a,b" runs i=0 and then
                    // i=1, ending with a and b visible and the third thumbnail hidden. URLs after
                    // the third are split but not shown.
                    strings=facilityDetailEntity.getInspeImg().split(",");
                    int imgMac = strings.length;
                    for (int i = 0; i < imgMac; i++) {
                        switch (i) {
                            case 0:
                                Glide.with(this).load(strings[0]).into(ivImgShow01);
                                ivImgShow02.setVisibility(View.GONE);
                                ivImgShow03.setVisibility(View.GONE);
                                break;
                            case 1:
                                Glide.with(this).load(strings[0]).into(ivImgShow01);
                                ivImgShow02.setVisibility(View.VISIBLE);
                                Glide.with(this).load(strings[1]).into(ivImgShow02);
                                ivImgShow03.setVisibility(View.GONE);
                                break;
                            case 2:
                                Glide.with(this).load(strings[0]).into(ivImgShow01);
                                ivImgShow02.setVisibility(View.VISIBLE);
                                Glide.with(this).load(strings[1]).into(ivImgShow02);
                                ivImgShow03.setVisibility(View.VISIBLE);
                                Glide.with(this).load(strings[2]).into(ivImgShow03);
                                break;

                        }
                    }
                } else {
                    // With no image field at all, every thumbnail is hidden.
                    ivImgShow01.setVisibility(View.GONE);
                    ivImgShow02.setVisibility(View.GONE);
                    ivImgShow03.setVisibility(View.GONE);

                }

                // Adds one row per deduction item in list order; a null list leaves llScores
                // empty.
                if(facilityDetailEntity.getClassgistDTOS()!=null){
                    for (int i=0;i<facilityDetailEntity.getClassgistDTOS().size();i++){
                        addView(facilityDetailEntity.getClassgistDTOS().get(i));
                    }
                }
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }

                break;
            case 2:
                Toast.makeText(FacilityScoreRecordDetailsActivity.this, m.obj + "", Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
        }
    }

    /**
     * The row is inflated with no parent, so the root layout params from the item layout are not
     * applied. The explicit MATCH_PARENT by WRAP_CONTENT params make each row span the width of
     * llScores.
     */
    private void addView(FacilityDetailEntity.ClassgistDTOSBean scoreList) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.item_deduct_score_02, null);
        TextView tvDeductItem = (TextView) view.findViewById(R.id.tvDeductItem);
        TextView tvDeductScore = (TextView) view.findViewById(R.id.tvDeductScore);
        TextView tvDeductNum = (TextView) view.findViewById(R.id.tvDeductNum);
        tvDeductItem.setText(""+scoreList.getCheckName());
        tvDeductNum.setText(""+scoreList.getCount());
        // The score column shows the result of Utils.getNumA_X_NumB for the item's score and
        // count, both passed as strings; e.g. score 2 and count 3 go in as "2" and "3".
        tvDeductScore.setText("" +Utils.getNumA_X_NumB(""+scoreList.getScore(),""+scoreList.getCount()));
        view.setLayoutParams(layoutParams);
        llScores.addView(view);
    }



    /**
     * Each thumbnail opens ShowBigImageActivity with the full URL array, starting at its own
     * position 0, 1 or 2.
     */
    @OnClick({R.id.ivImgShow01, R.id.ivImgShow02, R.id.ivImgShow03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivImgShow01:
                ShowBigImageActivity.ImgShow(this, strings, 0);
                break;
            case R.id.ivImgShow02:
                ShowBigImageActivity.ImgShow(this, strings, 1);
                break;
            case R.id.ivImgShow03:
                ShowBigImageActivity.ImgShow(this, strings, 2);
                break;
        }
    }
}
