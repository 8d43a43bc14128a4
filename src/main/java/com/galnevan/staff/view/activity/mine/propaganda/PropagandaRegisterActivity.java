/*
 * Loads one publicity record by the id extra, shows it, and lets the user fill in the
 * householder's name, phone, address and publicity text, add photos, and commit the form. initView
 * starts the detail request, initDate sets up the photo grid, and replies come back on mHandler,
 * where what is TAGDETAIL or TAGCOMMIT and arg1 is 1 for success or 2 for failure. On commit,
 * valite checks the four text fields, QiniuUtil uploads the picked photos, and its success
 * callback sends the form with the returned url and the publicity type of the loaded record.
 * stringArrayList holds the picked photo paths, and stringArrayListPic mirrors it with a "camera"
 * entry at the end for the grid.
 */
package com.galnevan.staff.view.activity.mine.propaganda;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.CustomHelper;
import com.jph.takephoto.model.TResult;
import com.galnevan.R;
import com.galnevan.staff.api.PropagandaService;
import com.galnevan.staff.base.BaseTakePhoto;
import com.galnevan.staff.bean.PropagandaDetailEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.DeviceState;
import com.galnevan.staff.utils.QiniuUtil;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import com.galnevan.staff.view.custom.PictureView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.showbigimg.ShowBigImageActivity;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 * description：宣传登记页面
 */

public class PropagandaRegisterActivity extends BaseTakePhoto {


    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.etNameRight)
    EditText etNameRight;
    @BindView(R.id.ivNameClear)
    ImageView ivNameClear;
    @BindView(R.id.etPhoneRight)
    EditText etPhoneRight;
    @BindView(R.id.ivPhoneClear)
    ImageView ivPhoneClear;
    @BindView(R.id.etAddressRight)
    EditText etAddressRight;
    @BindView(R.id.ivAddressClear)
    ImageView ivAddressClear;
    @BindView(R.id.tvPropagandaTitle)
    TextView tvPropagandaTitle;
    @BindView(R.id.etPropagandaDetails)
    EditText etPropagandaDetails;
    @BindView(R.id.tvPropagandaDetails)
    TextView tvPropagandaDetails;
    @BindView(R.id.ivImgShow01)
    ImageView ivImgShow01;
    @BindView(R.id.ivImgShow02)
    ImageView ivImgShow02;
    @BindView(R.id.ivImgShow03)
    ImageView ivImgShow03;
    @BindView(R.id.mPictureView)
    PictureView mPictureView;
    @BindView(R.id.btnCommit)
    Button btnCommit;


    /**
     * Image URLs of the loaded record, split on commas; it stays null when the record has no
     * images, and the thumbnail clicks pass it to the big-image viewer.
     */
    private String[] imgs;


    /**
     * Puts no eventId extra, so initView sets eventId to the null that getStringExtra returns for
     * a missing key, and the commit sends that value.
     */
    public static void startPropagandaRegisterActivity(Activity activity, String id) {
        activity.startActivity(new Intent(activity, PropagandaRegisterActivity.class).putExtra("id", id));
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * The eventId passed here is not used on this page except to be sent unchanged in the commit
     * request.
     */
    public static void startPropagandaRegisterActivity(Activity activity, String id, String eventId) {
        activity.startActivity(new Intent(activity, PropagandaRegisterActivity.class).putExtra("id", id).putExtra("eventId", eventId));
        AnimationUtils.animPage(activity, 0);

    }

    /**
     * Local paths of the picked photos, in pick order; this list is uploaded on commit and shown
     * in the big-image viewer.
     */
    ArrayList<String> stringArrayList = null;
    /**
     * The list the picture grid shows: the same paths in the same order, followed by one "camera"
     * entry, rebuilt after each add or delete.
     */
    ArrayList<String> stringArrayListPic = null;

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_propaganda_register;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        // The name clear icon starts visible; after that the name watcher shows or hides it by
        // text length.
        ivNameClear.setVisibility(View.VISIBLE);
        mYtoolsBar.setTitle(R.string.str_title_propagandaregister);
        // The extras are read before the request because id is the key of the detail query.
        id = getIntent().getStringExtra("id");
        eventId = getIntent().getStringExtra("eventId");

        // The progress shown here is dismissed in getProDetail on success or failure.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // The reply arrives on mHandler with what set to TAGDETAIL.
        PropagandaService.getProDetail(this,TAGDETAIL, id, mHandler);
    }

    @Override
    protected void initDate() {
        // takeSuccess and the delete listener use both lists without null checks, so the lists
        // must exist before either of them runs.
        stringArrayList = new ArrayList<>();
        stringArrayListPic = new ArrayList<>();
        // With no photos picked, the grid holds only the "camera" entry.
        stringArrayListPic.add("camera");
        mPictureView.updataListData(stringArrayListPic);
    }

    @Override
    protected void initListeter() {
        etNameRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the name field holds at least one character.
                if (charSequence.length() > 0) {
                    ivNameClear.setVisibility(View.VISIBLE);
                } else {
                    ivNameClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPropagandaDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The toast shows on every change once the text reaches 100 characters or more;
                // the text itself is not cut here.
                if (charSequence.length() >= 100) {
                    Toast.makeText(getApplicationContext(), "宣传内容不能超过100字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mPictureView.setiPictureListener(new PictureView.IPictureListener() {
            @Override
            public void setCameraListener() {
                // The picked image comes back through takeSuccess.
                CustomHelper.setTakePhoto(getTakePhoto());
            }

            @Override
            public void setPictureDeteleListener(int pos) {
                // pos is a grid index; it removes the path at the same index in stringArrayList.
                // This matches because every grid entry before "camera" is the path at that index,
                // e.g. deleting pos 1 from [a, b, camera] leaves [a, camera].
                stringArrayListPic.clear();
                stringArrayList.remove(pos);
                for (int i = 0; i < stringArrayList.size(); i++) {
                    stringArrayListPic.add(stringArrayList.get(i));
                }
                stringArrayListPic.add("camera");
                mPictureView.updataListData(stringArrayListPic);

            }

            @Override
            public void setPictureListener(int pos) {
                // Opens the viewer on the picked photos, starting at the tapped one.
                ShowBigImageActivity.ImgShow(PropagandaRegisterActivity.this, stringArrayList, pos);
            }
        });
    }


    /**
     * Set by getProDetail on a successful load; the commit reads its publicity type, so committing
     * depends on the detail having loaded.
     */
    PropagandaDetailEntity propagandaDetailEntity;
    /**
     * The record id from the intent; it keys both the detail query and the commit.
     */
    private String id;


    /**
     * Fills the fields from the loaded record. The "" + prefix turns each value into a String, and
     * a null name, phone or address becomes an empty field.
     */
    private void addDataToView(PropagandaDetailEntity propagandaDetailEntity) {
        if (propagandaDetailEntity == null)
            return;
        etNameRight.setText(propagandaDetailEntity.getResidentMasterName() == null ? "" : "" + propagandaDetailEntity.getResidentMasterName());
        etPhoneRight.setText(propagandaDetailEntity.getPhone() == null ? "" : "" + propagandaDetailEntity.getPhone());
        etAddressRight.setText(propagandaDetailEntity.getAddress() == null ? "" : "" + propagandaDetailEntity.getAddress());
        tvPropagandaDetails.setText("" + propagandaDetailEntity.getPublicityContent());
        String publicityImages = propagandaDetailEntity.getPublicityImages();
        // publicityImages is a comma-separated list. Up to 3 entries fill thumbnails, e.g.
        // "a,b" shows 01 and 02. With 4 or more entries the first three are shown, and imgs
        // keeps them all.
        if (!TextUtils.isNull(publicityImages)) {
            imgs = publicityImages.split(",");
            // The three checks are separate ifs, but only one can match, because the length ranges
            // do not overlap.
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
        // Any exception from the type label lookup is logged, and the title keeps its layout text.
        try {

            tvPropagandaTitle.setText(DeviceState.getProType(propagandaDetailEntity.getPublicityType()));
        } catch (Exception e) {
            LogUtil.d(e.getMessage());

        }


    }

    @OnClick({R.id.img_left, R.id.btnCommit, R.id.ivNameClear, R.id.ivImgShow01, R.id.ivImgShow02, R.id.ivImgShow03})
    public void onViewClicked(View view) {
        // Dispatches the clicks that the ViewBinding class routes here.
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btnCommit:
                // valite returns true only when all four text fields are non-empty.
                if(valite()){
                    loadingProgress.show();
                    // Uploads the picked paths; success gets back a url and failure an error text.
                    new QiniuUtil(this,stringArrayList,new QiniuUtil.OnQiniuUploadListener(){
                        @Override
                        public void success(String url) {
                            // propagandaDetailEntity must be non-null here, since its publicity
                            // type is read. The current user's id goes with the form, and the
                            // reply arrives on mHandler with what set to TAGCOMMIT.
                            PropagandaService.getProCommit(PropagandaRegisterActivity.this,TAGCOMMIT,id,etNameRight.getText().toString(),
                                    etPhoneRight.getText().toString(),etAddressRight.getText().toString(),
                                    propagandaDetailEntity.getPublicityType(),etPropagandaDetails.getText().toString(),
                                    url,eventId, UserHelper.getUserInfo().getId(),mHandler);
                        }

                        @Override
                        public void failure(String error) {
                            // Photos are not required: with none picked the form is committed
                            // without images.
                            if (stringArrayList.isEmpty()) {
                                success("");
                                return;
                            }
                            // When photos were picked and the upload fails, the progress is
                            // hidden, the error is shown, and the form is not sent.
                            if(loadingProgress.isShowing()){
                                loadingProgress.dismiss();
                            }
                            Toast.makeText(getApplicationContext(),error,Toast.LENGTH_SHORT).show();
                        }
                    }).upload();


                }

                break;
            case R.id.ivNameClear:
                etNameRight.setText("");
                break;
            case R.id.ivImgShow01:
                // Each thumbnail opens the viewer at its own index, 0 to 2. addDataToView makes a
                // thumbnail visible only when imgs has that many entries.
                ShowBigImageActivity.ImgShow(PropagandaRegisterActivity.this, imgs, 0);
                break;
            case R.id.ivImgShow02:
                ShowBigImageActivity.ImgShow(PropagandaRegisterActivity.this, imgs, 1);
                break;
            case R.id.ivImgShow03:
                ShowBigImageActivity.ImgShow(PropagandaRegisterActivity.this, imgs, 2);
                break;
        }
    }

    private String img = "";
    private String eventId = "";
    /**
     * These what codes tell the commit and detail replies apart on the one shared handler.
     */
    private final int TAGCOMMIT = 1;
    private final int TAGDETAIL = 2;

    /*<结果处理>*/
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message mMessage) {
            super.handleMessage(mMessage);
            // On a commit reply, arg1 is 1 for success, with the server text in obj, or 2 for
            // failure.
            switch (mMessage.what) {
                case TAGCOMMIT:
                    switch(mMessage.arg1) {
                        // On success the server message is shown and the page closes.
                        case 1:
                            if (loadingProgress.isShowing())
                                loadingProgress.dismiss();
                            Toast.makeText(PropagandaRegisterActivity.this, mMessage.obj + "", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case 2:
                            Toast.makeText(PropagandaRegisterActivity.this, "登记失败", Toast.LENGTH_SHORT).show();
                            if (loadingProgress.isShowing())
                                loadingProgress.dismiss();
                            break;
                    }
                    break;
                case TAGDETAIL:
                    // Detail replies are handled in getProDetail.
                    getProDetail(mMessage);
                    break;

            }
        }

    };

    /*获取详情*/
    private void getProDetail(Message mMessage) {
        // arg1 is 1 for a successful query and 2 for a failed one.
        switch (mMessage.arg1) {
            case 1:
                // A successful reply with no object counts as not found: a dialog is shown whose
                // confirm button closes the page.
                if (mMessage.obj != null) {
                    propagandaDetailEntity = (PropagandaDetailEntity) mMessage.obj;
                    addDataToView(propagandaDetailEntity);
                    if (loadingProgress.isShowing()) {
                        loadingProgress.dismiss();
                    }
                } else {
                    dialog.showDialog("温馨提示", "查询不到该宣传信息", "", "确定", true);
                    // Touching outside the dialog does not close it, so the user can only leave
                    // through the confirm button.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setiDialogOnclick(new DialogCustomUtils.IDialogOnclick() {
                        @Override
                        public void setPositiveButton() {
                            finish();
                        }

                        @Override
                        public void setNegativeButton() {

                        }
                    });
                }
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                // On failure, the text in obj is shown, and confirming closes the page.
                dialog.showDialog("温馨提示", mMessage.obj + "", "", "确定", true);
                dialog.setCanceledOnTouchOutside(false);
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
        }
    }

    /**
     * Checks name, phone, address and publicity text in that order. The first empty one gets a
     * toast and the method returns false. Only emptiness is checked, not format.
     */
    private boolean valite() {
        if (android.text.TextUtils.isEmpty(etNameRight.getText().toString())) {
            Toast.makeText(this, "请输入户主姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (android.text.TextUtils.isEmpty(etPhoneRight.getText().toString())) {
            Toast.makeText(this, "请输入户主电话", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (android.text.TextUtils.isEmpty(etAddressRight.getText().toString())) {
            Toast.makeText(this, "请输入户主住址", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (android.text.TextUtils.isEmpty(etPropagandaDetails.getText().toString())) {
            Toast.makeText(this, "请输入宣传详情", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed path is the one added, so it is what gets uploaded and previewed.
        stringArrayList.add(result.getImage().getCompressPath());
        LogUtil.e("str:"+stringArrayList.size());
        // Rebuilds the grid list the same way as the delete listener, keeping "camera" last, e.g.
        // [a] becomes [a, camera].
        stringArrayListPic.clear();
        for (int i = 0; i < stringArrayList.size(); i++) {
            stringArrayListPic.add(stringArrayList.get(i));
        }
        stringArrayListPic.add("camera");
        mPictureView.updataListData(stringArrayListPic);
    }
}
