/*
 * Shows the details of one cleanup score. The entry passed in the launching Intent supplies an id,
 * and each onResume asks InspectionService for the matching record. The reply arrives on mHandler,
 * which fills the text fields, up to three photo thumbnails and one row per deducted item. The
 * photo URLs stay in strings, so tapping a thumbnail opens the full-size viewer on the whole list
 * at that index. A failure reply shows its message in a toast and in a dialog whose confirm button
 * closes the screen. Both outcomes dismiss the loading dialog that was shown before the request.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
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
import com.galnevan.staff.bean.InspectionQinyunEntity;
import com.galnevan.staff.bean.SheshiBean;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.showbigimg.ShowBigImageActivity;

public class TransportationScoreDetailsActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;

    @BindView(R.id.tvAddress)
    TextView tvAddress;//小区

    @BindView(R.id.tvSite)
    TextView tvSite;//设施

    @BindView(R.id.tvPinfen)
    TextView tvPinfen;//统计分数

    @BindView(R.id.tvScoreDetails)
    TextView tvScoreDetails;//评分总分

    @BindView(R.id.tvCommentShow)
    TextView tvCommentShow;//评价内容

    @BindView(R.id.ivImgShow01)
    ImageView ivImgShow01;

    @BindView(R.id.ivImgShow02)
    ImageView ivImgShow02;

    @BindView(R.id.ivImgShow03)
    ImageView ivImgShow03;

    @BindView(R.id.llScores)
    LinearLayout llScores;//扣分项

    /**
     * Photo URLs from the last successful reply, split on commas; onViewClicked reads them again
     * to open the large-image viewer.
     */
    private String[] strings;

    /**
     * Serves both as the request code passed to InspectionService and as the arg1 of a successful
     * reply, so the handler tests it against msg.what and again against msg.arg1.
     */
    private final int TAGFACILITY = 1;//巡检

    /**
     * Set in initView from the Intent extra; its second id keys every detail request made in
     * onResume.
     */
    SheshiBean.InspectCheckEntitiesBean inspectCheckEntitiesBean;//清云设施实体

    /**
     * Copies the caller's bundle into the Intent, so the bundle must carry the serializable entry
     * under "inspectCheckEntitiesBean" that initView reads; then applies the page animation to the
     * calling activity.
     */
    public static void startTransportationScoreDetailsActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, TransportationScoreDetailsActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("清运评分详情");
        // The entry must be present, because the next line and onResume both dereference it.
        inspectCheckEntitiesBean = (SheshiBean.InspectCheckEntitiesBean) getIntent().getSerializableExtra("inspectCheckEntitiesBean");
        // Interim text until a reply arrives and getFacilityDetail overwrites it with the area
        // name.
        tvAddress.setText("" + inspectCheckEntitiesBean.getAmenityareaName());
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initListeter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the progress dialog only if it is not already visible; both reply branches dismiss
        // it.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // Runs on every resume, so returning from the image viewer reloads the record; the id
        // becomes a String by concatenation.
        InspectionService.iinspectionpickupfacilitiesDetail(this, TAGFACILITY, inspectCheckEntitiesBean.getSecondId() + "", mHandler);
    }

    /**
     * Built with the looper of the thread that creates the activity, so getFacilityDetail runs
     * there and may touch views; messages whose what is not TAGFACILITY are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TAGFACILITY) {
                getFacilityDetail(msg);
            }
        }
    };

    private void getFacilityDetail(Message msg) {
        // arg1 selects the outcome: TAGFACILITY carries an InspectionQinyunEntity in obj, and 2
        // carries an error message.
        int tag = msg.arg1;
        switch (tag) {
            case TAGFACILITY:
                // Drops the rows of an earlier reply, because each resume reloads the record and
                // addView only appends.
                llScores.removeAllViews();
                InspectionQinyunEntity inspectionQinyunEntity = (InspectionQinyunEntity) msg.obj;
                tvAddress.setText(TextUtils.getStringText(inspectionQinyunEntity.getAreaName()));
                tvSite.setText(TextUtils.getStringText(inspectionQinyunEntity.getAmenityareaName()));
                tvScoreDetails.setText(TextUtils.getStringText(inspectionQinyunEntity.getCleanupScore()));
                tvCommentShow.setText(TextUtils.getStringText(inspectionQinyunEntity.getRemarks()));

                if (inspectionQinyunEntity.getCheckImg() != null) {
                    strings = inspectionQinyunEntity.getCheckImg().split(",");
                    int size = strings.length;
                    // Each pass redraws every thumbnail seen so far, so the pass for the last
                    // index up to 2 decides the result. For "a,b", pass 0 shows only the first
                    // view, and pass 1 adds the second and keeps the third hidden. Indexes from 3
                    // up match no case, so at most three thumbnails show while strings keeps every
                    // URL.
                    for (int i = 0; i < size; i++) {
                        switch (i) {
                            case 0:
                                ivImgShow01.setVisibility(View.VISIBLE);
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
                    ivImgShow01.setVisibility(View.GONE);
                    ivImgShow02.setVisibility(View.GONE);
                    ivImgShow03.setVisibility(View.GONE);
                }

                // Adds one inflated row per deducted item, in list order.
                if (inspectionQinyunEntity.getClassgistDTOS() != null) {
                    for (int i = 0; i < inspectionQinyunEntity.getClassgistDTOS().size(); i++) {
                        addView(inspectionQinyunEntity.getClassgistDTOS().get(i).getCheckName(), inspectionQinyunEntity.getClassgistDTOS().get(i).getScore());
                    }
                }

                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }

                break;
            // On failure, obj is shown as text and the thumbnails are hidden; the dialog's confirm
            // button closes the activity, and its cancel action does nothing.
            case 2://失败
                ivImgShow01.setVisibility(View.GONE);
                ivImgShow02.setVisibility(View.GONE);
                ivImgShow03.setVisibility(View.GONE);
                Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                dialog.showDialog("温馨提示", "" + msg.obj, "", "确定", true);
                // Touching outside the dialog dismisses it without closing the activity.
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

                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }

                break;
        }
    }


    /**
     * The row is inflated without a parent, so it gets no layout params from its XML root. They
     * are set here to full width and wrap-content height before the row is appended to llScores.
     */
    private void addView(String deductItem, int deductScore) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);//使用LayoutParams设置布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_deduct_score, null);
        TextView tvDeductItem = view.findViewById(R.id.tvDeductItem);
        TextView tvDeductScore = view.findViewById(R.id.tvDeductScore);
        tvDeductItem.setText(deductItem);
        // Concatenation turns the int score into text; setText(int) would treat the number as a
        // resource id.
        tvDeductScore.setText(deductScore + "");
        view.setLayoutParams(layoutParams);
        llScores.addView(view);
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected int getContentId() {
        // Layout that BaseActivity inflates; it must contain every id bound in the _ViewBinding
        // class.
        return R.layout.staff_activity_transportation_score_details;
    }

    /**
     * The back arrow closes the screen, and each thumbnail opens the viewer with the full URL
     * array at its own index.
     */
    @OnClick({R.id.img_left, R.id.ivImgShow01, R.id.ivImgShow02, R.id.ivImgShow03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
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
