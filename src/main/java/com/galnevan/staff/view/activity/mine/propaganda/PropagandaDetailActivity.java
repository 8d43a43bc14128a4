/*
 * Shows one publicity record's details. A caller puts the record id into the intent, and initView
 * reads it, shows the loading dialog and asks PropagandaService for the detail, passing mHandler
 * and the tag TAGDETAIL. The reply comes back as a Message on mHandler, which hands it to
 * getProDetail. When arg1 is 1, msg.obj is a PropagandaDetailEntity that fills the text fields and
 * up to three images in each of two image rows; when arg1 is 2, msg.obj is an error text shown as
 * a toast. The split image URL arrays are kept in fields so onViewClicked can open the full-size
 * viewer on the tapped slot.
 */
package com.galnevan.staff.view.activity.mine.propaganda;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.staff.api.PropagandaService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.PropagandaDetailEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.DeviceState;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.showbigimg.ShowBigImageActivity;

import org.xutils.common.util.LogUtil;

public class PropagandaDetailActivity extends BaseActivity {


    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.ivOne)
    ImageView ivOne;
    @BindView(R.id.ivTow)
    ImageView ivTow;
    @BindView(R.id.ivThree)
    ImageView ivThree;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.ivImgShow01)
    ImageView ivImgShow01;
    @BindView(R.id.ivImgShow02)
    ImageView ivImgShow02;
    @BindView(R.id.ivImgShow03)
    ImageView ivImgShow03;

    /**
     * Starts as "0", then initView replaces it with the "id" extra that
     * startPropagandaDetailActivity puts in.
     */
    String id = "0";
    /**
     * strings holds the split publicity image URLs and imgs holds the split feedback image URLs.
     * Each stays null until a successful reply carries the matching image string.
     */
    private String[] strings;
    private String[] imgs;


    /**
     * The id travels under the key "id", the same key initView reads. AnimationUtils.animPage is
     * then called on the caller with 0.
     */
    public static void startPropagandaDetailActivity(Activity activity, String id) {
        activity.startActivity(new Intent(activity, PropagandaDetailActivity.class).putExtra("id", id));
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * Passed to PropagandaService with the request and matched against msg.what in mHandler. A
     * reply carrying any other what value is dropped, so this value and the service's reply must
     * agree.
     */
    private final int TAGDETAIL = 1;

    @Override
    protected void initDate() {

    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("宣传详情");
        id = getIntent().getStringExtra("id");
        // The dialog stays up until getProDetail handles a reply whose arg1 is 1 or 2; any other
        // arg1 leaves it showing.
        loadingProgress.show();
        PropagandaService.getProDetail(this, TAGDETAIL, id, mHandler);
    }

    @Override
    protected void initListeter() {

    }

    /**
     * Routes service replies by msg.what. Any tag other than TAGDETAIL is ignored, and so is a
     * reply that arrives after the screen is destroyed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case TAGDETAIL:
                    getProDetail(msg);
                    break;

                default:
                    break;
            }

        }
    };

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_propaganda_detail;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    /**
     * arg1 selects the outcome. With 1, msg.obj is cast to PropagandaDetailEntity and fills the
     * screen; with 2, msg.obj is the text to toast; any other value changes nothing.
     */
    private void getProDetail(Message msg) {
        switch (msg.arg1) {
            case 1:
                PropagandaDetailEntity propagandaDetailEntity = (PropagandaDetailEntity) msg.obj;
                // Most text fields go through TextUtils.getStringText. The publicity type is a
                // code, and DeviceState.getProType turns it into display text.
                tvName.setText(TextUtils.getStringText(propagandaDetailEntity.getResidentMasterName()));
                tvPhone.setText(TextUtils.getStringText(propagandaDetailEntity.getPhone()));
                tvAddress.setText(TextUtils.getStringText(propagandaDetailEntity.getAddress()));
                tvType.setText(DeviceState.getProType(propagandaDetailEntity.getPublicityType()));
                tvTime.setText(TextUtils.getStringText(propagandaDetailEntity.getPublicityDate()));
                // String concatenation makes a null content show as the text "null". Feedback is
                // null-checked first, so with no feedback tvContent2 keeps its layout text.
                tvContent.setText(propagandaDetailEntity.getPublicityContent() + "");
                if (propagandaDetailEntity.getPublicityFeedback() != null) {
                    tvContent2.setText(propagandaDetailEntity.getPublicityFeedback() + "");
                }
                // TextUtils.isNull decides whether any publicity images exist. If none exist, the
                // else branch hides the whole llContent block and all three thumbnails.
                if (!TextUtils.isNull(propagandaDetailEntity.getPublicityImages())) {
                    LogUtil.d(propagandaDetailEntity.getPublicityImages() + "");
                    // Images arrive as one comma-separated string. For example, "a.jpg,b.jpg"
                    // gives 2 entries, so ivOne and ivTow are shown and ivThree is hidden. With 4
                    // or more entries the first 3 are laid out. The array is kept in a field so
                    // that a tap opens the viewer on the same list.
                    strings = propagandaDetailEntity.getPublicityImages().split(",");
                    if (strings.length == 1) {
                        ivOne.setVisibility(View.VISIBLE);
                        ivTow.setVisibility(View.GONE);
                        ivThree.setVisibility(View.GONE);
                        Glide.with(this).load(strings[0]).into(ivOne);
                    } else if (strings.length == 2) {
                        ivOne.setVisibility(View.VISIBLE);
                        ivTow.setVisibility(View.VISIBLE);
                        ivThree.setVisibility(View.GONE);
                        Glide.with(this).load(strings[0]).into(ivOne);
                        Glide.with(this).load(strings[1]).into(ivTow);
                    } else if (strings.length >= 3) {
                        ivOne.setVisibility(View.VISIBLE);
                        ivTow.setVisibility(View.VISIBLE);
                        ivThree.setVisibility(View.VISIBLE);
                        Glide.with(this).load(strings[0]).into(ivOne);
                        Glide.with(this).load(strings[1]).into(ivTow);
                        Glide.with(this).load(strings[2]).into(ivThree);
                    }

                } else {
                    LogUtil.d("GONE");
                    llContent.setVisibility(View.GONE);
                    ivThree.setVisibility(View.GONE);
                    ivOne.setVisibility(View.GONE);
                    ivTow.setVisibility(View.GONE);
                }


                // Feedback images use the same comma split, but here slots are only ever switched
                // to VISIBLE. Slots that are not filled keep whatever visibility the layout gives
                // them. For example, "x.jpg" gives length 1, so only ivImgShow01 is shown and
                // loaded. A null string skips the block and leaves imgs null.
                String feedbackImg = propagandaDetailEntity.getFeedbackImg();
                if (feedbackImg != null) {
                    imgs = feedbackImg.split(",");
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
                    if (imgs.length >= 3) {
                        ivImgShow01.setVisibility(View.VISIBLE);
                        ivImgShow02.setVisibility(View.VISIBLE);
                        ivImgShow03.setVisibility(View.VISIBLE);
                        Glide.with(this).load(imgs[0]).into(ivImgShow01);
                        Glide.with(this).load(imgs[1]).into(ivImgShow02);
                        Glide.with(this).load(imgs[2]).into(ivImgShow03);
                    }
                }


                // Both outcome branches close the dialog only if it is still showing, so a second
                // reply does nothing extra.
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            case 2:
                // On failure the fields keep their layout values. Only the toast and the dialog
                // change.
                Toast.makeText(this, msg.obj + "", Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;

            default:
                break;
        }
    }

    /**
     * img_left closes the screen. Each thumbnail opens ShowBigImageActivity with its own whole
     * array and its slot index: tapping ivTow passes strings and 1, and tapping ivImgShow03 passes
     * imgs and 2. With four or more publicity images, the viewer therefore receives entries that
     * no thumbnail shows.
     */
    @OnClick({R.id.img_left, R.id.ivOne, R.id.ivTow, R.id.ivThree, R.id.ivImgShow01, R.id.ivImgShow02, R.id.ivImgShow03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.ivOne:
                ShowBigImageActivity.ImgShow(this, strings, 0);
                break;
            case R.id.ivTow:
                ShowBigImageActivity.ImgShow(this, strings, 1);
                break;
            case R.id.ivThree:
                ShowBigImageActivity.ImgShow(this, strings, 2);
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
            default:
                break;
        }
    }
}
