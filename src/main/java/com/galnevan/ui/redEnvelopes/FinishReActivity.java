/*
 * Shows the details of one task fetched by id and lets the user attach up to three photos and
 * submit them as the task's completion. onCreate reads the id and types extras, sets up the photo
 * strip and calls getDetail, whose result is stored in orderResult and drawn by setView.
 * Submitting uploads the photos with QiniuUtil and passes the returned URL string to
 * taskOrderExecuteTask. On success it posts RefreshReListEvent and then either closes the screen
 * or, for a logged-in user on task type 2, offers a dialog leading to getQuestion. imgList is
 * shared by the photo adapter, the camera result handler and the submit handler.
 */
package com.galnevan.ui.redEnvelopes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.DefaultObserverImp;
import com.galnevan.api.MessageApi;
import com.galnevan.api.TaskOrderApi;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.result.TaskOrderAppListResult;
import com.galnevan.api.vo.QuestionInfo;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.util.DateUtil;
import com.galnevan.common.util.DialogUtil;
import com.galnevan.common.util.PermissionCheckerUtil;
import com.galnevan.common.util.QiniuUtil;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.common.util.ToolBarUtil;
import com.galnevan.common.widget.CameraProtectActivity;
import com.galnevan.event.RefreshReListEvent;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.view.activity.mine.recovery.RecoveryActivity;
import com.galnevan.ui.booking.Adapter.BookingPhotoRecyclerAdapter;
import com.galnevan.ui.fuli.GainIntegralActivity;
import com.galnevan.ui.fuli.LuckyBagActivity;

import java.text.ParseException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务完成提交
 */
public class FinishReActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fields filled by ButterKnife.bind through FinishReActivity_ViewBinding; they are null before
     * onCreate binds them and again after unbind.
     */
    @BindView(R.id.ivReturn)
    ImageView ivReturn;
    @BindView(R.id.ivFinish)
    ImageView ivFinish;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRightBtn)
    TextView tvRightBtn;
    @BindView(R.id.ivRightBtn)
    ImageView ivRightBtn;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.photoRecyclerView)
    RecyclerView photoRecyclerView;
    @BindView(R.id.reCommitBtn)
    Button reCommitBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.addTv)
    TextView addTv;
    @BindView(R.id.finishRePrice)
    TextView finishRePrice;
    @BindView(R.id.finishReContent)
    TextView finishReContent;
    @BindView(R.id.finishReTime)
    TextView finishReTime;
    @BindView(R.id.recyclerOrderLayout)
    LinearLayout recyclerOrderLayout;
    @BindView(R.id.reTypeName)
    TextView reTypeName;
    @BindView(R.id.finishReTimeslot)
    TextView finishReTimeslot;
    @BindView(R.id.llt_finishReTimeslot)
    LinearLayout llt_finishReTimeslot;



    /**
     * Task id and type string from the launching intent, passed unchanged to taskOrderTaskDetail;
     * the id is also sent with the submission.
     */
    private String id;
    private String types;
    /**
     * Holds whichever confirm dialog is showing; the post-submit dialog and the getQuestion
     * failure dialog both assign it, and their click handlers dismiss through this field.
     */
    private Dialog gainIntegralDialog;

    private BookingPhotoRecyclerAdapter mBookingPhotoRecyclerAdapter;
    /**
     * Photo paths backing the adapter, where a trailing null stands for the add-photo slot; starts
     * as [null] and grows to at most three entries.
     */
    private ArrayList<String> imgList;
    private TaskOrderAppListResult orderResult;
    /**
     * Stays -1 until setView copies orderResult.taskType, so a submission that finishes before the
     * detail loads never takes the type-2 path.
     */
    private int m_taskType = -1;// 类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_finish);

        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        types = getIntent().getStringExtra("types");

        // With no id there is nothing to fetch, so the screen closes before any view setup or
        // request.
        if (TextUtils.isNull(id)) {
            finish();
            return;
        }

        ToolBarUtil.setRightBtn(this, R.string.text_my_red_envelopes, 1);
        initPhotoListView();

        getDetail();

    }

    private void initPhotoListView() {
        imgList = new ArrayList<>();
        // Seeds the list with the null add slot so the strip shows a single add entry before any
        // photo exists.
        imgList.add(null);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        photoRecyclerView.setLayoutManager(manager);
        mBookingPhotoRecyclerAdapter = new BookingPhotoRecyclerAdapter(mContext, imgList);
        photoRecyclerView.addItemDecoration(mBookingPhotoRecyclerAdapter.getSpaceItemDecoration(30));
        photoRecyclerView.setAdapter(mBookingPhotoRecyclerAdapter);
        mBookingPhotoRecyclerAdapter.addPictureListener(new BookingPhotoRecyclerAdapter.PictureListener() {
            @Override
            public void getPhotos() {
                // Opens the camera screen only when checkCamera returns true; the result comes
                // back with request code 0xCA to onActivityResult.
                if (PermissionCheckerUtil.checkCamera(FinishReActivity.this)) {
                    Intent intent = new Intent(mContext, CameraProtectActivity.class);
                    intent.putStringArrayListExtra("imgList", imgList);
                    startActivityForResult(intent, 0xCA);
                }
            }

            @Override
            public void changView() {

            }

            @Override
            public void onClose(String imagePath) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new path replaces the trailing null slot, and a new slot is appended only while size
        // is below three. Trace: [null] -> [a, null] -> [a, b, null] -> [a, b, c]; at three
        // entries no slot is added, and a further result would overwrite c.
        if (requestCode == 0xCA && resultCode == Activity.RESULT_OK) {
            // For an empty list the path is appended followed by a fresh add slot.
            if (imgList.size() == 0) {
                imgList.add(data.getStringExtra("image_path"));
                imgList.add(null);
            } else {
                imgList.set(imgList.size() - 1, data.getStringExtra("image_path"));
                if (imgList.size() < 3)
                    imgList.add(null);
            }
            notifyGridViewAdapter();
        }
    }

    /**
     * Refreshes the whole strip, since a result can both replace one item and append another.
     */
    private void notifyGridViewAdapter() {
        if (mBookingPhotoRecyclerAdapter != null)
            mBookingPhotoRecyclerAdapter.notifyDataSetChanged();
    }

    /***
     * 任务详情
     */
    private void getDetail() {
        TaskOrderApi.get().taskOrderTaskDetail(id, types).subscribe(new DefaultObserverImp<RequestResult<TaskOrderAppListResult>>() {
            @Override
            public void onNext(RequestResult<TaskOrderAppListResult> result) {
                // Stops the callback from touching views once the activity is finishing.
                if (isFinishing()) return;
                // On valid data the detail is kept in orderResult, which setView reads; otherwise
                // only a toast appears and the views keep their layout defaults.
                if (result.checkResultData(true)) {
                    orderResult = result.data;
                    setView();
                } else {
                    ShowUtil.showToast("没有查到任务红包具体信息!");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isFinishing()) return;
                super.onErrorToast(e, "获取详情失败");
            }
        });
    }

    private void setView() {
        m_taskType =orderResult.taskType;
        finishRePrice.setText(orderResult.getRewardByWay());

        finishReContent.setText(orderResult.getOrderName());

        String startDate;
        String finishDate;
        startDate = orderResult.beginTime;
        finishDate = orderResult.finishTime;

//        任务类型ID
        reTypeName.setText(TaskOrderApi.getReTypeName(orderResult.taskType));

        // Reformats both times from yyyy-MM-dd HH:mm:ss to yyyy/MM/dd HH:mm, leaving empty values
        // as they are. If the begin time fails to parse, the finish conversion is skipped too and
        // both raw strings are shown.
        try {
            startDate = android.text.TextUtils.isEmpty(startDate) ? startDate : DateUtil.timeConvertForAnotherType("yyyy/MM/dd HH:mm","yyyy-MM-dd HH:mm:ss",orderResult.beginTime);
            finishDate = android.text.TextUtils.isEmpty(finishDate) ? finishDate : DateUtil.timeConvertForAnotherType("yyyy/MM/dd HH:mm","yyyy-MM-dd HH:mm:ss",orderResult.finishTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isNull(orderResult.creatorName)) {
            nameTv.setText(orderResult.creatorName);
            String phone = orderResult.creatorPhone;
            // The number is shown only when longer than seven characters, so substring(7) never
            // runs past the end; an 11-digit number keeps its first three and last four digits
            // with four stars between.
            if (!TextUtils.isNull(phone) && phone.length() > 7) {
                nameTv.append("  ");
                // mask the digits at positions 3..6
                nameTv.append(phone.substring(0, 3) + "****" + phone.substring(7));
            }
        }
        addTv.setText(orderResult.areaName);

        // Shows the range as start~finish; a missing time prints as null or as an empty side.
        finishReTime.setText(String.format("%s~%s", startDate, finishDate));

        ToolBarUtil.setTitle(this, orderResult.getOrderName());

        // The row is shown only to staff users on task type 0; onViewClicked checks login and
        // staff again before opening RecoveryActivity.
        recyclerOrderLayout.setVisibility((UserMsgInfo.get().isStuff() && orderResult.taskType==0) ? View.VISIBLE : View.GONE);
        String times = orderResult.startTime;
        // Start times shorter than four characters count as absent and hide the whole timeslot
        // row.
        if (android.text.TextUtils.isEmpty(times) || times.length() < 4) {
            llt_finishReTimeslot.setVisibility(View.GONE);
        } else
            finishReTimeslot.setText(times);//订单归属时间段



    }


    /**
     * Sends the uploaded URL string with the task id. Both callbacks close the loading dialog and
     * re-enable the submit button that onViewClicked disabled.
     */
    private void taskOrderExecuteTask(String imageUrls) {
        TaskOrderApi.get().taskOrderExecuteTask(imageUrls, id).subscribe(new DefaultObserverImp<RequestResult<String>>() {
            @Override
            public void onNext(RequestResult<String> result) {
                if (isFinishing()) return;
                dismissLoadingDialog();
                reCommitBtn.setEnabled(true);
                if (result.checkResultByCode(true)) {
                    result.showMessage("提交成功");
                    EventBus.getDefault().post(new RefreshReListEvent(true));
                    // The screen stays open for a logged-in user on task type 2 so the dialog
                    // below can attach to it; every other successful submission closes it.
                    if (!(Session.get().isLogin() && m_taskType==2))
                        FinishReActivity.this.finish();
                }
                // This check sits outside the result-code test, so the dialog appears with the
                // server message whenever the user is logged in and the task type is 2.
                if (Session.get().isLogin() && m_taskType==2){
                    gainIntegralDialog = DialogUtil.getPopupConfirmDialog2(mContext, result.message, "答题赚分", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()){
                                case R.id.btnConfirm:
                                    getQuestion();
                                    gainIntegralDialog.dismiss();
                                    break;
                                case R.id.btnCancel:
                                    gainIntegralDialog.dismiss();
                                    break;
                            }
                        }
                    });
                    gainIntegralDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isFinishing()) return;
                dismissLoadingDialog();
                reCommitBtn.setEnabled(true);
                super.onErrorToast(e, "提交失败");
            }
        });
    }


    /**
     * Handles clicks routed to this listener without checking the view: it opens MineREActivity
     * and closes this screen.
     */
    @Override
    public void onClick(View v) {
        startActivity(MineREActivity.class);
        finish();
    }

    @OnClick({R.id.reCommitBtn, R.id.recyclerOrderLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reCommitBtn:
                // A size of one means only the null add slot is present, so no photo has been
                // taken yet.
                if (imgList.size() <= 1) {
                    ShowUtil.showToast("请先上传图片!");
                    return;
                }
                // The button stays disabled until the upload failure path or a
                // taskOrderExecuteTask callback enables it again, blocking repeat submissions
                // meanwhile.
                showLoadingDialog(false);
                reCommitBtn.setEnabled(false);

                // Uploads a copy so imgList and the adapter keep their add slot; remove(Object)
                // drops the first null, which is the trailing slot.
                ArrayList<String> list = new ArrayList<>(imgList);
                if (list.contains(null)) {
                    list.remove(null);
                }

                new QiniuUtil(mContext, list, new QiniuUtil.OnQiniuUploadListener() {
                    @Override
                    public void success(String imageUrls) {
                        if (isFinishing()) return;
                        // Submission continues with the URL string the uploader returns.
                        taskOrderExecuteTask(imageUrls);
                    }

                    @Override
                    public void failure() {
                        if (isFinishing()) return;
                        dismissLoadingDialog();
                        ShowUtil.showToast("图片上传失败");
                        reCommitBtn.setEnabled(true);
                    }
                }).upload();
                break;

            case R.id.recyclerOrderLayout:
                if (Session.get().isLogin() && UserMsgInfo.get().isStuff()) {
                    RecoveryActivity.startRecoveryActivity(this, 4);
                }
                break;
        }
    }

    /**
     * 获取题目
     */
    private void getQuestion() {
        // Result code "0" only shows a toast; any other code opens GainIntegralActivity with the
        // returned question. On failure a second dialog, stored in gainIntegralDialog, offers
        // LuckyBagActivity instead.
        MessageApi.get().getAdAnswerQuestionInfo(mContext, new ApiConfig.ApiRequestListener<QuestionInfo>() {
            @Override
            public void onSuccess(String resultCode, QuestionInfo questionInfo) {
                dismissLoadingDialog();
                if ("0".equals(resultCode)) {
                    showCustomToast("今天答题已完");
                } else {
                    Intent intent = new Intent(mContext, GainIntegralActivity.class);
                    intent.putExtra("questionInfo", questionInfo);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                gainIntegralDialog = DialogUtil.getPopupConfirmDialog2(mContext, message, "知识分类答题", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btnConfirm:
                                startActivity(LuckyBagActivity.class);
                                gainIntegralDialog.dismiss();
                                break;
                            case R.id.btnCancel:
                                gainIntegralDialog.dismiss();
                                break;
                        }
                    }
                });
                gainIntegralDialog.show();
            }
        });
    }

}
