/*
 * Shows one resident appeal and lets staff pick one of two statuses, add a remark and submit.
 * initDate requests the appeal detail for the residentId extra. Replies reach mHandler, which
 * routes them by msg.what and fills the labels, the radio choice and up to three photos. The
 * loaded record's id and the current appealStatus are shared fields, and the commit button sends
 * them with the remark. A commit reply with arg1 1 closes the screen, and tapping a photo opens
 * the full-screen viewer on the split image list.
 */
package com.galnevan.staff.view.activity.main.household;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.staff.api.HouseHoldService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.AppealEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.showbigimg.ShowBigImageActivity;

import org.xutils.common.util.LogUtil;

public class AppealActivity extends BaseActivity {


    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYoolsBar;
    @BindView(R.id.tvShengsuRen)
    TextView tvShengsuRen;
    @BindView(R.id.tvOldAddress)
    TextView tvOldAddress;
    @BindView(R.id.tvOldHouseHold)
    TextView tvOldHouseHold;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.rbOk)
    RadioButton rbOk;
    @BindView(R.id.rbNo)
    RadioButton rbNo;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.imgPic)
    ImageView imgPic;
    @BindView(R.id.imgPic2)
    ImageView imgPic2;
    @BindView(R.id.imgPic3)
    ImageView imgPic3;

    /**
     * Request tags are passed to HouseHoldService and come back as msg.what, which is how mHandler
     * routes each reply, so the two values must stay distinct.
     */
    private final int TAGAPPEALDETAIL = 0x01;
    private final int TAGAPPEALCOMMIT = 0x02;
    /**
     * Image URLs from the last loaded detail, split on commas; stays null when the detail has no
     * images, and is handed whole to the full-screen viewer together with the tapped index.
     */
    private String[] strings;
    private String images = "";
    /**
     * Status sent on commit: 1 while rbOk is checked, 2 otherwise; starts at 1 and is overwritten
     * by the loaded record's status.
     */
    private String appealStatus = "1";
    /**
     * Id of the loaded appeal record, sent with the commit; it stays empty until the detail reply
     * arrives, so a commit before then sends an empty id.
     */
    private String id = "";


    @Override
    protected int getContentId() {
        return R.layout.staff_activity_appeal;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    /**
     * The residentId extra put here is the one initDate reads to request the detail.
     */
    public static void startAppealActivity(Activity activity, String residentId) {
        activity.startActivity(new Intent(activity, AppealActivity.class).putExtra("residentId", residentId));
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected void initView() {
        mYoolsBar.setTitle("申诉处理");
    }

    @Override
    protected void initDate() {
        // The progress dialog is shown only if not already up; the handler branch that receives
        // the reply dismisses it.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        HouseHoldService.residentappeal(this, TAGAPPEALDETAIL, getIntent().getStringExtra("residentId"), mHandler);
    }

    @Override
    protected void initListeter() {
        mYoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loadingProgress.isShowing()) {
                    loadingProgress.show();
                }
                // Sends the loaded record id, the typed remark and the status chosen in the radio
                // group; the reply arrives on mHandler tagged TAGAPPEALCOMMIT.
                HouseHoldService.AppealCommit(AppealActivity.this, TAGAPPEALCOMMIT,
                        id,
                        etRemark.getText().toString(),
                        appealStatus,
                        mHandler);
            }
        });
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a status code: rbOk gives 1 and any other checked id
                // gives 2. This also fires when the detail load checks a button, so if the checked
                // button changes, a loaded status is rewritten to 1 or 2.
                if (rbOk.getId() == checkedId) {
                    appealStatus = "1";
                } else {
                    appealStatus = "2";
                }
                LogUtil.d(appealStatus + "---审核状态");
            }
        });
    }

    /**
     * Created without an explicit Looper, so it runs on the thread that constructs the activity,
     * which is the main thread, and that is where the reply handlers update views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGAPPEALDETAIL:
                    getAppealDetial(msg);
                    break;
                case TAGAPPEALCOMMIT:
                    AppealCommit(msg);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * With arg1 1, msg.obj holds an AppealEntity whose first list entry fills the screen; with
     * arg1 2, msg.obj is a message to toast. A null entity only toasts a failure and returns.
     */
    private void getAppealDetial(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (msg.obj == null){
                    Toast.makeText(AppealActivity.this,"获取数据失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                AppealEntity appealEntity = (AppealEntity) msg.obj;
                id = appealEntity.getList().get(0).getId() + "";
                tvShengsuRen.setText(TextUtils.getStringText(appealEntity.getList().get(0).getUserName()));
                tvOldAddress.setText(TextUtils.getStringText(appealEntity.getList().get(0).getResidentFullName()));
                tvOldHouseHold.setText(TextUtils.getStringText(appealEntity.getList().get(0).getOriginalResidentName()));
                tvTime.setText(TextUtils.getStringText(appealEntity.getList().get(0).getCreateDate()));
                // The radio choice below reuses this value: exactly "1" checks rbOk, and any other
                // value checks rbNo.
                appealStatus = appealEntity.getList().get(0).getAppealStatus();
                if (appealStatus.equals("1")) {
                    rbOk.setChecked(true);
                } else {
                    rbNo.setChecked(true);
                }
                // An empty or null images string hides all three photo views, so none of them can
                // be tapped while strings is null.
                if (!android.text.TextUtils.isEmpty(appealEntity.getList().get(0).getImages())) {
                    // The number of URLs picks the layout. For example, "u1,u2" splits to length
                    // 2, which loads imgPic and imgPic2 and hides imgPic3.
                    strings = appealEntity.getList().get(0).getImages().split(",");
                    int length = strings.length;
                    for (int i = 0; i < strings.length; i++) {
                        switch (length) {
                            case 1:
                                Glide.with(this).load(strings[0]).into(imgPic);
                                imgPic2.setVisibility(View.GONE);
                                imgPic3.setVisibility(View.GONE);
                                break;
                            case 2:
                                Glide.with(this).load(strings[0]).into(imgPic);
                                Glide.with(this).load(strings[1]).into(imgPic2);
                                imgPic3.setVisibility(View.GONE);
                                break;
                            case 3:
                                Glide.with(this).load(strings[0]).into(imgPic);
                                Glide.with(this).load(strings[1]).into(imgPic2);
                                Glide.with(this).load(strings[2]).into(imgPic3);
                                break;
                        }
                    }


                } else {
                    imgPic.setVisibility(View.GONE);
                    imgPic2.setVisibility(View.GONE);
                    imgPic3.setVisibility(View.GONE);
                }

                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            case 2:
                // The failure text is msg.obj concatenated with an empty string, so a null obj
                // shows as the text null.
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
     * With arg1 1, the reply text is toasted and the screen closes; with arg1 2, only the text is
     * toasted and the screen stays open.
     */
    private void AppealCommit(Message msg) {
        switch (msg.arg1) {
            case 1:
                Toast.makeText(this, msg.obj + "", Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                finish();
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(this, msg.obj + "", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;

        }
    }

    /**
     * Each photo passes its fixed index, 0 to 2, to the viewer together with the whole URL array.
     */
    @OnClick({R.id.imgPic, R.id.imgPic2, R.id.imgPic3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgPic:
                ShowBigImageActivity.ImgShow(this, strings, 0);
                break;
            case R.id.imgPic2:
                ShowBigImageActivity.ImgShow(this, strings, 1);
                break;
            case R.id.imgPic3:
                ShowBigImageActivity.ImgShow(this, strings, 2);
                break;
            default:
                break;
        }
    }
}
