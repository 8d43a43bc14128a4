/*
 * Shows the detail of one classification score record, identified by the "id" extra. Every resume
 * asks InspectionService.inspectiongarbageclassification for that id and posts the reply to
 * mHandler under TAGDETIAL. getDetial then fills the number, score, remarks and area text, and
 * shows up to three images from a comma-separated string. It also builds one tag label per
 * comma-separated tag inside rlContents. The imgs array from the last successful reply is shared
 * with onViewClicked, which opens a tapped image in ShowBigImageActivity at its position.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.ClassRecordDetailEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.view.custom.FelxBoxLayout;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.showbigimg.ShowBigImageActivity;

/**
 * 分类评分详情
 */

public class ClassificationScoreDetailsRecordActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvScoreDetails)
    TextView tvScoreDetails;
    @BindView(R.id.tvCommentShow)
    TextView tvCommentShow;
    @BindView(R.id.rlContents)
    FelxBoxLayout rlContents;
    @BindView(R.id.ivImgShow01)
    ImageView ivImgShow01;
    @BindView(R.id.ivImgShow02)
    ImageView ivImgShow02;
    @BindView(R.id.ivImgShow03)
    ImageView ivImgShow03;

    /**
     * Set from Bundle.getLong, which yields 0 when the key is absent; that value is then sent with
     * each detail request.
     */
    Long id;
    View view = null;
    /**
     * Holds the split image URLs from the latest successful reply; onViewClicked passes the whole
     * array and an index to the large-image screen.
     */
    private String[] imgs;

    /**
     * Request code sent with the detail call and matched against msg.what in mHandler.
     */
    private final int TAGDETIAL = 1;

    /**
     * Callers must put a long "id" into the bundle; initDate reads it.
     */
    public static void startClassificationScoreDetailsRecordActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ClassificationScoreDetailsRecordActivity.class).putExtras(bundle);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("分类评分详情");
    }

    @Override
    protected void initDate() {
        Bundle bundle = getIntent().getExtras();
        id = bundle.getLong("id");
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_classification_score_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is shown only when not already visible; the detail is fetched again on every
        // resume, so edits made elsewhere appear on return.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        InspectionService.inspectiongarbageclassification(this, TAGDETIAL, id, mHandler);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGDETIAL:
                    getDetial(msg);
                    break;
            }
        }
    };

    private void getDetial(android.os.Message message) {
        // arg1 of 1 means obj holds a ClassRecordDetailEntity. arg1 of 2 only dismisses the
        // dialog. Other values do nothing.
        switch (message.arg1) {
            case 1:
                // Old tag labels are removed first, because every resume reload adds the labels
                // again and they would otherwise pile up.
                rlContents.removeAllViews();
                ClassRecordDetailEntity mdetial = (ClassRecordDetailEntity) message.obj;
                String texts = "编号：" + TextUtils.getStringText(mdetial.getBarcode());
                tvNumber.setText(texts);
                tvScoreDetails.setText(TextUtils.getStringText(mdetial.getScore()));
                tvCommentShow.setText(TextUtils.getStringText(mdetial.getRemarks()));
                tvAddress.setText(mdetial.getAreaName() + "");

                // All three image views are hidden before the count check, so a reply with fewer
                // images does not leave earlier images showing.
                ivImgShow01.setVisibility(View.GONE);
                ivImgShow02.setVisibility(View.GONE);
                ivImgShow03.setVisibility(View.GONE);
                String mImgs = mdetial.getImage();
                if (mImgs != null) {
                    // For example "a.jpg,b.jpg" splits into two entries, showing the first two
                    // image views. An array longer than three matches no branch, so all three stay
                    // hidden.
                    imgs = mImgs.split(",");
                    if (imgs.length == 1) {
                        ivImgShow01.setVisibility(View.VISIBLE);
                        Glide.with(this).load(imgs[0]).into(ivImgShow01);
                    }
                    if (imgs.length == 2) {
                        ivImgShow01.setVisibility(View.VISIBLE);
                        ivImgShow02.setVisibility(View.VISIBLE);
                        Glide.with(this).load(imgs[0]).into(ivImgShow01);
                        Glide.with(this).load(imgs[1]).into(ivImgShow02);
                    }
                    if (imgs.length == 3) {
                        ivImgShow01.setVisibility(View.VISIBLE);
                        ivImgShow02.setVisibility(View.VISIBLE);
                        ivImgShow03.setVisibility(View.VISIBLE);
                        Glide.with(this).load(imgs[0]).into(ivImgShow01);
                        Glide.with(this).load(imgs[1]).into(ivImgShow02);
                        Glide.with(this).load(imgs[2]).into(ivImgShow03);
                    }
                }

                // A null or empty tag string hides the tag area. Otherwise "clean,sorted" becomes
                // two labels, added in order.
                if ((mdetial.getTags() == null || mdetial.getTags().equals(""))) {
                    rlContents.setVisibility(View.GONE);
                } else {
                    String[] coments = mdetial.getTags().split(",");
                    addTextView(coments);
                }

                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }

                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.img_left, R.id.ivImgShow01, R.id.ivImgShow02, R.id.ivImgShow03})
    public void onViewClicked(View view) {
        // Each image view can only be tapped while visible, and it is made visible only when imgs
        // has an entry at its index, so the indexes 0 to 2 below stay within the array.
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.ivImgShow01:
                ShowBigImageActivity.ImgShow(this, imgs, 0);
                break;
            case R.id.ivImgShow02:
                ShowBigImageActivity.ImgShow(this, imgs, 1);
                break;
            case R.id.ivImgShow03:
                ShowBigImageActivity.ImgShow(this, imgs, 2);
                break;
        }
    }

    /**
     * Adds one centered 14sp label per array entry to rlContents. All labels share one
     * LayoutParams object, with 20 px left and 10 px right margins. A null array adds nothing.
     */
    private void addTextView(String[] coments) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(20, 0, 10, 0);
        if (coments != null) {
            for (int i = 0; i < coments.length; i++) {
                TextView textView = new TextView(this);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14f);
                textView.setTextColor(getResources().getColor(R.color.colorTitleColor));
                textView.setBackgroundResource(R.drawable.ic_pingjia);
                // Appending "" makes a null entry display as the text "null" instead of failing.
                textView.setText(coments[i] + "");
                textView.setLayoutParams(layoutParams);
                rlContents.addView(textView);
            }
        }
    }

    @Override
    protected void initListeter() {

    }

    @Override
    protected int statusColor() {
        return 0;
    }
}
