/*
 * Shows and edits the user's avatar, gender and birthday. initView asks ApiService for the user
 * info, and mHandler passes the reply to getUserInfo, which fills the avatar, the sex row, the
 * birthday and the shared gender and ImgUrl fields. The popup callbacks and the date picker change
 * those same fields and views. A picked photo is uploaded through QiniuUtil, and the returned key
 * replaces ImgUrl. The commit button sends ImgUrl, gender and the birthday text back through
 * ApiService; success closes the screen and failures show a toast.
 */
package com.galnevan.staff.view.activity.mine.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.CustomHelper;
import com.jph.takephoto.model.TResult;
import com.galnevan.R;
import com.galnevan.staff.api.ApiService;
import com.galnevan.staff.base.BaseTakePhoto;
import com.galnevan.staff.bean.UserEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.PopwindowAndDialogUtils;
import com.galnevan.staff.utils.QiniuUtil;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.CircleImageView;
import com.galnevan.staff.view.custom.PopuWindowUtils;
import com.galnevan.staff.view.custom.RowView;
import com.galnevan.staff.view.custom.YtoolsBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

public class PersonInfoActivity extends BaseTakePhoto {


    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.img_Picture)
    CircleImageView img_Picture;
    @BindView(R.id.rvSex)
    RowView rvSex;
    @BindView(R.id.rvBirth)
    RowView rvBirth;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    PopuWindowUtils popuWindowUtils;
    View btnView;
    SimpleDateFormat simpleDateFormat;
    /**
     * Request tags that mHandler matches against msg.what to choose the reply handler: 1 for the
     * update, 2 for the first load.
     */
    private final int TAGUPATAUSERINFO = 1;
    private final int TAGUSERINFO = 2;
    /**
     * 0 stands for the 男 choice and 1 for any other. It starts at 0, and both the loaded profile
     * and each sex choice overwrite it.
     */
    int gender = 0;

    public static void startPersonInfoActivity(Activity activity) {
        Intent intent = new Intent(activity, PersonInfoActivity.class);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }


    @Override
    protected void initView() {

        mYtoolsBar.getTitle().setText(getResources().getString(R.string.str_personInfo));

        rvSex.getTitle().setText(getResources().getString(R.string.str_sex));
        rvBirth.getTitle().setText(getResources().getString(R.string.str_birth));

        // The birthday stays empty until the profile reply fills it.
        rvBirth.getContentText().setText("");

        btnCommit.setText("确定修改");
        // Must exist before initListeter runs, because that method registers its callback on it;
        // onDestroy releases it.
        popuWindowUtils = PopuWindowUtils.getGetInstance(this);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // getUserInfo dismisses this dialog for reply code 1 or 2.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        ApiService.getUserInfo(this, TAGUSERINFO, UserHelper.getUserId(),
                mHandler);

    }

    @Override
    protected void initDate() {
        // takeSuccess clears and refills this list, so it must exist before a photo result
        // arrives.
        imgList = new ArrayList<>();
    }


    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // One listener serves both the avatar and the sex row, so each callback branches on the id
        // of the view that opened the popup.
        popuWindowUtils.setPopupWindowOnclick(new PopuWindowUtils.IpopupWindow() {
            @Override
            public void cameraOnclick(View view, String s) {
                switch (view.getId()) {
                    case R.id.img_Picture:
                        CustomHelper.setTakePhoto(getTakePhoto());
                        break;
                    case R.id.rvSex:
                        // For the sex row, the chosen text is shown as it is and mapped to gender:
                        // "男" gives 0, and "女" or any other text gives 1.
                        rvSex.getContentText().setText(s);
                        if (s.equals("男")) {
                            gender = 0;
                        } else {
                            gender = 1;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void galleryOnclick(View view, String s) {
                switch (view.getId()) {
                    case R.id.img_Picture:
                        CustomHelper.setTakGalleryePhoto(getTakePhoto());
                        break;
                    case R.id.rvSex:
                        rvSex.getContentText().setText(s);
                        if (s.equals("男")) {
                            gender = 0;
                        } else {
                            gender = 1;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void cancellOnclick(View view, String s) {
                // Cancel only closes the popup and changes nothing.
                popuWindowUtils.dissPopupWindow();
            }
        });
    }


    @OnClick({R.id.img_Picture, R.id.rvSex, R.id.rvBirth, R.id.btnCommit})
    public void onViewClicked(View view) {
        btnView = view;
        switch (view.getId()) {
            case R.id.img_Picture:
                //选择图片
                popuWindowUtils.showPopupWindow(view, "拍照", "从相册选择图片", "取消");
                break;
            case R.id.rvSex:
                //选择性别
                popuWindowUtils.showPopupWindow(view, "男", "女", "取消");
                break;
            case R.id.rvBirth:
                //选择生日
                PopwindowAndDialogUtils.getDatePicker(this, rvBirth.getContentText(), "yyyy-MM-dd");
                break;
            case R.id.btnCommit:
                //提交修改
                if (!loadingProgress.isShowing()) {
                    loadingProgress.show();
                }
                commit();
                break;
            default:
        }
    }

    private void commit() {
        // Sends the current values as they stand. ImgUrl is the loaded avatar or the key of the
        // last successful upload, and an empty birthday row sends an empty string.
        ApiService.updataUserInfo(this, TAGUPATAUSERINFO, UserHelper.getUserId(),
                ImgUrl, gender, rvBirth.getContentText().getText().toString(), mHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getUserInfo(Message msg) {
        switch (msg.arg1) {
            case 1:
                loadingProgress.dismiss();
                // A null payload on success leaves the screen unchanged, with the dialog already
                // dismissed.
                if (msg.obj != null) {
                    UserEntity userEntity = (UserEntity) msg.obj;
                    gender = userEntity.getGender();
                    Glide.with(this).load(userEntity.getHeadImg()).placeholder(R.drawable.ic_head).into(img_Picture);
                    ImgUrl = userEntity.getHeadImg();
                    // Display and submission map gender differently. 0 shows 男 and any nonzero
                    // value shows 女, but gender keeps the raw value. So a loaded 2 shows 女 yet is
                    // sent back as 2 unless the user picks again.
                    if (userEntity.getGender() != 0) {
                        rvSex.getContentText().setText("女");

                    } else {
                        rvSex.getContentText().setText("男");
                    }

                    // A null birthday is shown as empty text.
                    rvBirth.getContentText().setText(userEntity.getBirthday() != null ? userEntity.getBirthday() + "" : "");
                }
                break;
            case 2:
                Toast.makeText(this, TextUtils.getStringText(msg.obj.toString()) + "", Toast.LENGTH_SHORT).show();
                loadingProgress.dismiss();
                break;
        }
    }

    /**
     * 个人信息修改回显
     *
     * @param msg
     */
    private void updataUserInfo(Message msg) {

        // arg1 1 dismisses the dialog, shows a success toast and closes the screen. arg1 2
        // dismisses it and shows the server text from msg.obj, which is cast to String here. Other
        // values leave the dialog up.
        if (msg.arg1 == 1) {
            if (loadingProgress.isShowing()) {
                loadingProgress.dismiss();
            }
            Toast.makeText(this, "修改成功!", Toast.LENGTH_SHORT).show();
            finish();
        } else if (msg.arg1 == 2) {
            if (loadingProgress.isShowing()) {
                loadingProgress.dismiss();
            }
            Toast.makeText(this, TextUtils.getStringText((String) msg.obj), Toast.LENGTH_SHORT).show();
        }

    }


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dispatches on the request tag; replies with an unknown what are dropped.
            switch (msg.what) {
                case TAGUPATAUSERINFO:
                    updataUserInfo(msg);
                    break;
                case TAGUSERINFO:
                    getUserInfo(msg);
                    break;
                default:
            }
        }
    };

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_person_info;
    }

    @Override
    protected int statusColor() {
        return 0;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        popuWindowUtils.destoryPopupWindow();
    }

    File file = null;
    ArrayList<String> imgList = null;

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Empty until the profile load or an upload sets it; commit sends whichever value was set
     * last.
     */
    String ImgUrl = "";

    /**
     * 选择图片或者拍照图片成功后回调
     *
     * @param result
     */
    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        // The local compressed image is shown at once, before the upload finishes.
        img_Picture.setImageBitmap(BitmapFactory.decodeFile(result.getImage().getCompressPath()));
        // Each pick replaces the list, so QiniuUtil receives only the newest path.
        imgList.clear();
        imgList.add(result.getImage().getCompressPath());
        LogUtil.d(result.getImage().getCompressPath());
        file = null;
        file = new File(result.getImage().getCompressPath());
        QiniuUtil qiniuUtil = new QiniuUtil(this, imgList, new QiniuUtil.OnQiniuUploadListener() {
            @Override
            public void success(String key) {
                // On success, the upload key becomes the avatar value for commit and is loaded
                // into the avatar view, replacing the local preview.
                ImgUrl = key;
                Glide.with(getApplicationContext()).load(ImgUrl).into(img_Picture);
            }

            @Override
            public void failure(String error) {

                // On failure ImgUrl keeps its previous value, so a later commit still sends the
                // old avatar.
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
        qiniuUtil.upload();
    }


}
