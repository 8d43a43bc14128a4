/*
 * Collects a score for one record, identified either by a barcode or by a resident id: a star
 * rating, up to four toggled label buttons, a comment of at most 200 characters and attached
 * photos. Photos are uploaded first through QiniuUtil, and the URL it returns is then sent with
 * the doubled rating, the comma-joined label text and the comment through
 * InspectionService.typeRecordCommit, whose result arrives on mHandler. The commit button is
 * disabled on click and enabled again only when the upload or the submission fails; a successful
 * submission closes the screen. The photo list uses a trailing null as the add-photo slot, and
 * commit strips it before uploading.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.CustomHelper;
import com.jph.takephoto.model.TResult;
import com.galnevan.R;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.base.BaseTakePhoto;
import com.galnevan.staff.bean.InspectionBean;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.QiniuUtil;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.CRatingBar;
import com.galnevan.staff.view.custom.NewPictureView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.ui.booking.Adapter.BookingPhotoRecyclerAdapter;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

public class ClassificationScoreActivity extends BaseTakePhoto {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.textViewDeviceNumber)
    TextView textViewDeviceNumber;
    @BindView(R.id.textViewTakeDate)
    TextView textViewTakeDate;
    @BindView(R.id.tv_residentname)
    TextView tv_residentname;
    @BindView(R.id.textViewAddress)
    TextView textViewAddress;
    @BindView(R.id.mRatingBar)
    CRatingBar ratingBar;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.button_label_01)
    Button button_label_01;
    @BindView(R.id.button_label_02)
    Button button_label_02;
    @BindView(R.id.button_label_03)
    Button button_label_03;
    @BindView(R.id.button_label_04)
    Button button_label_04;
    @BindView(R.id.mPictureView)
    NewPictureView mPictureView;
    /**
     * Selection state of the four label buttons; each click flips one flag and getlabelInfo
     * recomputes colours and text from all four.
     */
    boolean isLabel1 = false;
    boolean isLabel2 = false;
    boolean isLabel3 = false;
    boolean isLabel4 = false;
    /**
     * Per-label text fragments; any fragment after the first selected one carries a leading comma,
     * so labelStr is their plain concatenation.
     */
    String lab1 = "";
    String lab2 = "";
    String lab3 = "";
    String lab4 = "";
    String labelStr = "";
    private final int TAGSCORDDETIAL = 1;
    /**
     * Score sent on commit: twice the star rating, truncated to int; it stays 0 if the rating is
     * never changed.
     */
    private int scroe;
    private String barcode = "";
    /**
     * The what code for the submit request; mHandler reacts only to messages carrying this code.
     */
    private final int TAGCOMMIT = 2;
    /**
     * Local photo paths shown by the picture view; a null entry marks the add-photo slot, and the
     * list is created in initDate.
     */
    ArrayList<String> stringArrayListPic = null;

    /**
     * Passes the caller's bundle through as extras; initDate looks in it for a serialized
     * InspectionBean under the key inspectionBean.
     */
    public static void startClassificationScoreActivity(Activity activity, Bundle bundle) {
        activity.startActivity(new Intent(activity, ClassificationScoreActivity.class).putExtras(bundle));
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * Barcode-only entry: initDate takes the barcode from the extras and leaves the detail text
     * views as the layout set them.
     */
    public static void startClassificationScoreActivity(Activity activity, String barcode) {

        activity.startActivity(new Intent(activity, ClassificationScoreActivity.class).putExtra("barcode", barcode));
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * A state of ins selects the first toolbar title in initView; any other value, or no state,
     * selects the second.
     */
    public static void startClassificationScoreActivity(Activity activity, String barcode, String state) {
        activity.startActivity(new Intent(activity, ClassificationScoreActivity.class).putExtra("barcode", barcode).putExtra("state", state));
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * Resident entry: with no bean and no barcode extra, initDate takes the resident branch and
     * shows the passed address.
     */
    public static void startClassificationScoreActivity(Activity activity, String residentId, String state, String address) {
        activity.startActivity(new Intent(activity, ClassificationScoreActivity.class).putExtra("residentId", residentId).putExtra("state", state).putExtra("address", address));
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * Sent with the submission; starts as the eventId extra and is replaced in initDate by
     * InspectionTypeActivity.eventId when that is non-empty.
     */
    private String eventId = "";
    /**
     * Sent with the submission; set only on the path with neither a bean nor a barcode, otherwise
     * it stays empty.
     */
    private String residentId = "";
    @Override
    protected void initView() {
        eventId = getIntent().getStringExtra("eventId");
        // hasExtra is checked first so a missing state never reaches equals.
        if (getIntent().hasExtra("state") && getIntent().getStringExtra("state").equals("ins")) {
            mYtoolsBar.setTitle("选户评分");
        } else {
            mYtoolsBar.setTitle("扫描结果");
        }
        et_comment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
    }

    @Override
    protected void initDate() {
        // The static field on InspectionTypeActivity wins over the intent extra when it is set;
        // any exception while reading it resets eventId to empty.
        try {
            if (!TextUtils.isEmpty(InspectionTypeActivity.eventId)){
                eventId = InspectionTypeActivity.eventId;
            }
        }catch (Exception e){
            eventId = "";
        }
        // Start with only the placeholder so the picture view offers a single add-photo slot.
        stringArrayListPic = new ArrayList<>();
        stringArrayListPic.add(null);
        // Runs once with every label off, painting all four buttons as unselected and setting
        // labelStr to empty.
        getlabelInfo();
        mPictureView.updataListData(stringArrayListPic);
        // With no extras at all, none of the branches runs and barcode and residentId keep their
        // empty initial values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            InspectionBean bean = (InspectionBean) bundle.getSerializable("inspectionBean");
            // Bean path: barcode comes from the bean and residentId stays "". Barcode path: barcode
            // comes from the intent and residentId stays "". Otherwise residentId comes from the
            // intent and barcode stays "".
            if (bean != null) {
                barcode = bean.getBarcode();
                Log.e("-- barcode01 ", "==   " + barcode + " == ");
                textViewDeviceNumber.setText(bean.getTerminalNo() + "");
                // An empty operate date shows fixed placeholder text instead.
                textViewTakeDate.setText(!TextUtils.isEmpty(bean.getOperateYmd()) ? bean.getOperateYmd() : "[定时定点]");
                textViewAddress.setText(bean.getFullName());
                tv_residentname.setText(bean.getUserName());
            } else if (bundle.containsKey("barcode")) {
                barcode = bundle.getString("barcode");
            } else {
                residentId = getIntent().getStringExtra("residentId");
                LogUtil.d(residentId+"----residentId");
                textViewDeviceNumber.setText("选户打分");
                textViewTakeDate.setText("[定时定点]");
                textViewAddress.setText(getIntent().getStringExtra("address"));
            }
        }
    }

    @Override
    protected void initListeter() {
        mPictureView.setPictureListener(new BookingPhotoRecyclerAdapter.PictureListener() {
            @Override
            public void getPhotos() {
                // Each tap on the add slot hands the photo helper this activity's TakePhoto;
                // results come back in takeSuccess.
                CustomHelper.setTakePhoto(getTakePhoto());
            }

            @Override
            public void changView() {

            }

            @Override
            public void onClose(String path) {

            }
        });
        ratingBar.setOnRatingChangeListener(new CRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Maps stars to an integer score: 3.5 stars gives 7 and 4 stars gives 8; the cast
                // drops any fraction left after doubling.
                scroe = (int) (RatingCount * 2);
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_classification_score;
    }

    @Override
    protected int statusColor() {
        return 0;
    }


    @OnClick({R.id.img_left, R.id.button_label_01, R.id.button_label_02, R.id.button_label_03, R.id.button_label_04, R.id.btnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;

            case R.id.button_label_01:
                isLabel1 = !isLabel1;
                getlabelInfo();
                break;
            case R.id.button_label_02:
                isLabel2 = !isLabel2;
                getlabelInfo();
                break;
            case R.id.button_label_03:
                isLabel3 = !isLabel3;
                getlabelInfo();
                break;
            case R.id.button_label_04:
                isLabel4 = !isLabel4;
                getlabelInfo();
                break;
            case R.id.btnCommit:
                // Disabled before the upload starts so repeated taps cannot send twice; the
                // failure paths enable it again.
                view.setEnabled(false);
                commit();
                break;
        }
    }

    private void commit(){
        //到七牛上传图片
        ArrayList<String> stringArrayListPicCopy = new ArrayList<>(stringArrayListPic);
        if (stringArrayListPicCopy.contains(null)){
            // remove(Object) drops only the first null; takeSuccess never leaves more than one, so
            // the copy ends up holding only paths. With no photos taken, the copy is empty.
            stringArrayListPicCopy.remove(null);
        }
        new QiniuUtil(ClassificationScoreActivity.this, stringArrayListPicCopy, new QiniuUtil.OnQiniuUploadListener() {
            @Override
            public void success(String url) {
                // The progress dialog appears only after the upload has succeeded, and it stays up
                // until mHandler handles the reply.
                if (!loadingProgress.isShowing()) {
                    loadingProgress.show();
                }
                // UserHelper supplies the submitter's id, name and mobile; scroe, the comment and
                // labelStr are read now, so any change made while the upload ran is included.
                InspectionService.typeRecordCommit(ClassificationScoreActivity.this, TAGCOMMIT, residentId, UserHelper.getUserId(),
                        UserHelper.getUserInfo().name, UserHelper.getUserInfo().mobile, barcode, url,
                        scroe, et_comment.getText().toString(), labelStr,eventId, mHandler);
            }

            @Override
            public void failure(String errorMsg) {
                // On upload failure, hide any progress, show the upload's error message and allow
                // another commit.
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                findViewById(R.id.btnCommit).setEnabled(true);
            }
        }).upload();
    }

    /**
     * Repaints all four buttons and rebuilds labelStr. Each selected label contributes its button
     * text through the project's TextUtils.getStringText, with a leading comma only when an
     * earlier label is already selected; with labels 2 and 4 selected, lab2 is text2, lab3 is
     * empty and lab4 is ,text4, giving text2,text4.
     */
    private void getlabelInfo() {
        if (isLabel1) {
            button_label_01.setBackgroundResource(R.drawable.bg_btn_alreadyclick);
            button_label_01.setTextColor(getResources().getColor(R.color.colorWhite));
            lab1 = com.galnevan.staff.utils.TextUtils.getStringText(button_label_01.getText().toString());
        } else {
            button_label_01.setBackgroundResource(R.drawable.bg_btn_notclick);
            button_label_01.setTextColor(getResources().getColor(R.color.color323232));
            lab1 = "";
        }
        if (isLabel2) {
            button_label_02.setBackgroundResource(R.drawable.bg_btn_alreadyclick);
            button_label_02.setTextColor(getResources().getColor(R.color.colorWhite));
            if (lab1 == "") {
                lab2 = com.galnevan.staff.utils.TextUtils.getStringText(button_label_02.getText().toString());
            } else {
                lab2 = "," + com.galnevan.staff.utils.TextUtils.getStringText(button_label_02.getText().toString());
            }
        } else {
            button_label_02.setBackgroundResource(R.drawable.bg_btn_notclick);
            button_label_02.setTextColor(getResources().getColor(R.color.color323232));
            lab2 = "";
        }
        if (isLabel3) {
            button_label_03.setBackgroundResource(R.drawable.bg_btn_alreadyclick);
            button_label_03.setTextColor(getResources().getColor(R.color.colorWhite));
            if ((lab1 + lab2).isEmpty()) {
                lab3 = com.galnevan.staff.utils.TextUtils.getStringText(button_label_03.getText().toString());
            } else {
                lab3 = "," + com.galnevan.staff.utils.TextUtils.getStringText(button_label_03.getText().toString());
            }
        } else {
            button_label_03.setBackgroundResource(R.drawable.bg_btn_notclick);
            button_label_03.setTextColor(getResources().getColor(R.color.color323232));
            lab3 = "";
        }
        if (isLabel4) {
            button_label_04.setBackgroundResource(R.drawable.bg_btn_alreadyclick);
            button_label_04.setTextColor(getResources().getColor(R.color.colorWhite));
            if ((lab1 + lab2 + lab3).isEmpty()) {
                lab4 = com.galnevan.staff.utils.TextUtils.getStringText(button_label_04.getText().toString());
            } else {
                lab4 = "," + com.galnevan.staff.utils.TextUtils.getStringText(button_label_04.getText().toString());
            }
        } else {
            button_label_04.setBackgroundResource(R.drawable.bg_btn_notclick);
            button_label_04.setTextColor(getResources().getColor(R.color.color323232));
            lab4 = "";
        }
        labelStr = lab1 + lab2 + lab3 + lab4;
        LogUtil.d(labelStr);
    }

    /**
     * Receives the submission result from InspectionService. arg1 1 means success: toast msg.obj
     * and close the screen. arg1 2 means failure: toast msg.obj and re-enable commit. Any other
     * what or arg1 leaves the dialog and the disabled button as they are.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGCOMMIT:
                    switch (msg.arg1) {
                        case 1:
                            Toast.makeText(ClassificationScoreActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();
                            }
                            finish();
                            break;
                        case 2:
                            if (loadingProgress.isShowing()) {
                                loadingProgress.dismiss();
                            }
                            Toast.makeText(ClassificationScoreActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                            findViewById(R.id.btnCommit).setEnabled(true);
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        LogUtil.d(result.getImage().getCompressPath());
        // An empty list gets the path followed by a new placeholder. Otherwise the trailing slot
        // is overwritten: starting from [null], three photos give [p1, null], then [p1, p2, null],
        // then [p1, p2, p3], and a fourth photo replaces p3.
        if (stringArrayListPic.size() == 0) {
            stringArrayListPic.add(result.getImage().getCompressPath());
            stringArrayListPic.add(null);
        } else {
            // the last slot is the "add photo" placeholder; keep at most three entries
            stringArrayListPic.set(stringArrayListPic.size() - 1, result.getImage().getCompressPath());
            if (stringArrayListPic.size() < 3)
                stringArrayListPic.add(null);
        }
        mPictureView.updataListData(stringArrayListPic);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }
}
