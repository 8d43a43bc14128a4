/*
 * Scores one facility point. It loads a list of check items, shows each as a toggle button spread
 * over two columns, lets the user attach up to three photos, and submits. Submission has two
 * steps: the photos are uploaded first through QiniuUtil, and only its success callback sends the
 * scores, photo list and comment through InspectionService. Both network replies come back to
 * mHandler, keyed by TAGPOINTS or TAGCOMMIT in msg.what and by arg1 1 for success or 2 for
 * failure. listBeans is shared by the load, the toggle buttons that write each item's count into
 * it, and the commit that sends it as is.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jph.takephoto.CustomHelper;
import com.jph.takephoto.model.TResult;
import com.galnevan.R;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.base.BaseTakePhoto;
import com.galnevan.staff.bean.FacilityPointEntity;
import com.galnevan.staff.bean.SheshiBean;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.QiniuUtil;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.NewPictureView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.ui.booking.Adapter.BookingPhotoRecyclerAdapter;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

public class TransportationScoreActivity extends BaseTakePhoto {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvSiteTransportation)
    TextView tvSiteTransportation;
    @BindView(R.id.tvAddressTransportation)
    TextView tvAddressTransportation;
    @BindView(R.id.mPictureView)
    NewPictureView mPictureView;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.llQingyun)
    LinearLayout llQingyun;
    @BindView(R.id.llQingyun1)
    LinearLayout llQingyun1;
    @BindView(R.id.llQingyun2)
    LinearLayout llQingyun2;
    @BindView(R.id.et_comment)
    EditText et_comment;
    /**
     * Photo slots for the picture view. A trailing null is the empty add slot, so the list holds
     * either three paths or fewer paths followed by one null.
     */
    ArrayList<String> stringArrayListPic = null;
    private final int TAGPOINTS = 1;
    private final int TAGCOMMIT = 2;
    /**
     * Null until the first successful load. The toggles edit its entries in place, so what the
     * user toggled is exactly what commit sends.
     */
    private ArrayList<FacilityPointEntity.ListBean> listBeans;
    /**
     * Read from the intent in initView; commit takes the amenity area id and amenity code from it.
     */
    SheshiBean.InspectCheckEntitiesBean inspectCheckEntitiesBean;

    public static void startTransportationScoreActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, TransportationScoreActivity.class);
        // The bundle must carry the inspectCheckEntitiesBean and pointName extras that initView
        // reads.
        activity.startActivity(intent.putExtras(bundle));
        AnimationUtils.animPage(activity, 0);

    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_transportation_score;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        inspectCheckEntitiesBean = (SheshiBean.InspectCheckEntitiesBean) getIntent().getSerializableExtra("inspectCheckEntitiesBean");
        tvSiteTransportation.setText("" + getIntent().getStringExtra("pointName"));
        tvAddressTransportation.setText("" + UserHelper.getQuartyName());

    }

    @Override
    protected void initDate() {
        mYtoolsBar.setTitle("清运评分");
        stringArrayListPic = new ArrayList<>();
        // Starts with only the empty add slot, so the picture view shows a button for the first
        // photo.
        stringArrayListPic.add(null);
        mPictureView.updataListData(stringArrayListPic);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the items until they have loaded once, so returning from the camera or picker
        // keeps the toggles not yet sent.
        if (listBeans == null) {
            if (!loadingProgress.isShowing()) {
                loadingProgress.show();
            }
            InspectionService.facilityPoint(this, TAGPOINTS, 2, mHandler);
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGPOINTS:
                    facilityPoint(msg);
                    break;
                case TAGCOMMIT:
                    CommitPinfen(msg);
                    break;
            }
        }
    };

    private void facilityPoint(Message msg) {
        switch (msg.arg1) {
            case 1:
                FacilityPointEntity obj = (FacilityPointEntity) msg.obj;
                listBeans = obj.getList();
                // A null list skips rebuilding the buttons but still closes the dialog. listBeans
                // stays null, so the next resume fetches again.
                if (obj.getList() != null) {
                    // Clears both columns first so a repeated load does not stack a second set of
                    // buttons.
                    llQingyun1.removeAllViews();
                    llQingyun2.removeAllViews();
                    for (int i = 0; i < obj.getList().size(); i++) {
                        // Passes the item's index in listBeans, which the button's click handler
                        // uses to write back the count.
                        addView(obj.getList().get(i).getCheckName(), i, obj.getList().get(i).getCount());
                    }
                }
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                // On failure, msg.obj carries the message shown to the user.
                Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();

                break;
        }
    }

    private void CommitPinfen(Message msg) {
        switch (msg.arg1) {
            // Success finishes the activity, so the commit button is left disabled while the
            // screen closes.
            case 1:
                Toast.makeText(this, "评分成功", Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                finish();
                break;
            case 2:
                Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                // Re-enabled only on failure, so the user can retry after a rejected submit.
                btnCommit.setEnabled(true);

                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
        }
    }

    @Override
    protected void initListeter() {
        mPictureView.setPictureListener(new BookingPhotoRecyclerAdapter.PictureListener() {
            @Override
            public void getPhotos() {
                CustomHelper.setTakePhoto(getTakePhoto());
            }

            @Override
            public void changView() {

            }

            @Override
            public void onClose(String str) {

            }
        });
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
    }

    private void commit() {
        // Stays disabled for the whole upload-then-submit sequence and is turned back on only by
        // an upload failure or a failed submit reply.
        btnCommit.setEnabled(false);
        // Works on a copy so that dropping the empty slot does not change what the picture view
        // shows.
        ArrayList<String> upList = new ArrayList<>(stringArrayListPic);
        if (upList.contains(null)) {
            // takeSuccess keeps the add slot only at the end, so at most one null is present and a
            // single remove clears it.
            upList.remove(null);
        }
        QiniuUtil qiniuUtil = new QiniuUtil(this, upList, new QiniuUtil.OnQiniuUploadListener() {
            @Override
            public void success(String list) {
                if (!loadingProgress.isShowing()) {
                    loadingProgress.show();
                }
                InspectionService.qingyunCommit(TransportationScoreActivity.this, TAGCOMMIT, inspectCheckEntitiesBean.getAmenityareaId(),
                        inspectCheckEntitiesBean.getAmenityCode(), listBeans, UserHelper.getUserId(), list, et_comment.getText().toString(), mHandler);

            }

            @Override
            public void failure(String error) {
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                btnCommit.setEnabled(true);

            }
        });
        qiniuUtil.upload();

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Example: starting from [null], the first photo replaces the last slot to give [p1], and
        // because size 1 is below 3 a new null gives [p1, null]. The second photo gives [p1, p2,
        // null], and the third gives [p1, p2, p3] with no add slot appended. An empty list instead
        // gets the path followed by a fresh add slot.
        if (stringArrayListPic.size() == 0) {
            stringArrayListPic.add(result.getImage().getCompressPath());
            stringArrayListPic.add(null);
        } else {
            stringArrayListPic.set(stringArrayListPic.size() - 1, result.getImage().getCompressPath());
            int length = stringArrayListPic.size();
            if (length < 3) {
                stringArrayListPic.add(null);
            }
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

    private void addView(String checkName, int position, int Count) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so layout params are set explicitly below before the view is
        // added.
        View view = LayoutInflater.from(this).inflate(R.layout.staff_qingyunview, null);
        Button btnAnswer = (Button) view.findViewById(R.id.btnAnswer);
        btnAnswer.setText(checkName);
        // A count of zero starts the button unselected and any other count starts it selected; the
        // boolean tag mirrors that state and is what each click flips.
        if (Count == 0) {
            btnAnswer.setBackgroundColor(getResources().getColor(R.color.white));
            btnAnswer.setTextColor(getResources().getColor(R.color.color_26c6da));
            btnAnswer.setTag(false);
        } else {
            btnAnswer.setBackgroundColor(getResources().getColor(R.color.color_26c6da));
            btnAnswer.setTextColor(getResources().getColor(R.color.white));
            btnAnswer.setTag(true);
        }

        btnAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the tag and stores 1 or 0 as the item's count. A loaded count of 3
                // therefore becomes 0 after one toggle and 1 after a second.
                btnAnswer.setTag(!(boolean) btnAnswer.getTag());
                if ((boolean) btnAnswer.getTag()) {
                    listBeans.get(position).setCount(1);
                    btnAnswer.setBackgroundResource(R.drawable.ic_bg_btn_click);
                } else {
                    listBeans.get(position).setCount(0);
                    btnAnswer.setBackgroundResource(R.drawable.ic_bg_btn_notclick);

                }
                // Logs every item's count after each toggle.
                for (int i = 0; i < listBeans.size(); i++) {
                    LogUtil.d("Count" + listBeans.get(i).getCount());
                }
            }
        });
        view.setLayoutParams(params);
        int count1 = llQingyun1.getChildCount();
        int count2 = llQingyun2.getChildCount();
        // Adds to the shorter column, and to the first column on a tie, so items 0, 2 and 4 land
        // in llQingyun1 and items 1 and 3 in llQingyun2.
        if (count1 <= count2) {
            llQingyun1.addView(view);
        } else {
            llQingyun2.addView(view);
        }
    }


}
