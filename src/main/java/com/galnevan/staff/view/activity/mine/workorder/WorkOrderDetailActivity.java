/*
 * Shows one work order fetched by the "id" intent extra and lets the assigned staff member either
 * submit feedback on it or hand it to another employee. initDate sends the detail request through
 * WorkOrderSerevice, and the reply comes back through mHandler, which routes by msg.what.
 * getworkDetail fills the views and stores orderId and userId. The commit button later sends these
 * two values along with the typed feedback. The order state picks the layout: state 1 splits on
 * whether the assigned employee id equals the logged-in user id, and state 2 shows the finished
 * feedback, grade and labels. Reassignment starts another screen with request code 2 and returns
 * through onActivityResult.
 */
package com.galnevan.staff.view.activity.mine.workorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.staff.api.WorkOrderSerevice;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.WorkEntity;
import com.galnevan.staff.interfaces.OnCustomStarListenter;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.utils.Utils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.CustomStar;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import com.galnevan.staff.view.custom.FelxBoxLayout;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.showbigimg.ShowBigImageActivity;

import java.util.ArrayList;

public class WorkOrderDetailActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.rlFankui)
    RelativeLayout rlFankui;
    @BindView(R.id.tvWorkOlderNum)
    TextView tvWorkOlderNum;
    @BindView(R.id.tvWorkType)
    TextView tvWorkType;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvstate)
    TextView tvstate;
    @BindView(R.id.tvTijiaoren)
    TextView tvTijiaoren;
    @BindView(R.id.tvFenpeiRen)
    TextView tvFenpeiRen;
    @BindView(R.id.tvZhiPaiRen)
    TextView tvZhiPaiRen;
    @BindView(R.id.tvstate2)
    TextView tvstate2;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvBeizhu)
    TextView tvBeizhu;
    @BindView(R.id.tvdes)
    TextView tvdes;
    @BindView(R.id.tvChuliRen)
    TextView tvChuliRen;
    @BindView(R.id.llfeedback)
    LinearLayout llfeedback;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.rlpingjia)
    FelxBoxLayout rlpingjia;
    @BindView(R.id.mCustomStar)
    CustomStar mCustomStar;
    @BindView(R.id.rlButton)
    RelativeLayout rlButton;
    @BindView(R.id.ivPhoto01)
    ImageView ivPhoto01;
    @BindView(R.id.ivPhoto02)
    ImageView ivPhoto02;
    @BindView(R.id.ivPhoto03)
    ImageView ivPhoto03;
    @BindView(R.id.tvFankui)
    TextView tvFankui;
    @BindView(R.id.etFeedBack)
    EditText etFeedBack;
    @BindView(R.id.tvJiedanshijian)
    TextView tvJiedanshijian;


    /**
     * Request tags handed to WorkOrderSerevice and matched against msg.what in mHandler; a reply
     * carrying any other value falls through the switch untouched.
     */
    private final int TAGWORKDETAIL = 1;//获取详情
    private final int TAGWORKUPDATE = 2;//修改工单状态
    private final int TAGWORKFEEDBACK = 3;//工单反馈

    /**
     * Image URLs from the detail reply, split on commas; the three photo slots show entries 0 to
     * 2, and taps open the viewer at those indices.
     */
    ArrayList<String> imgsList;//存放图片的的list
    /**
     * orderId and userId stay empty until a detail reply arrives, so a commit made before then
     * sends empty strings for both.
     */
    private String orderId = "";
    private String orderNo = "";
    /**
     * Written only by onActivityResult after a reassignment.
     */
    private String empolyeeID = "";//员工ID
    private String empolyeeName = "";//员工名字
    /**
     * Read from the intent in initView and forwarded with every feedback submission.
     */
    private String eventId = "";
    private String userId = "";

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_work_order_detail;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        imgsList = new ArrayList<>();
        // The grade stays at 0 unless a reply for another assignee or for a completed order sets
        // the stored user grade.
        mCustomStar.setScore(0);
        // The spinner shown here is dismissed by getworkDetail in both of its reply cases.
        loadingProgress.show();
        eventId = getIntent().getStringExtra("eventId");
    }

    @Override
    protected void initDate() {
        mYtoolsBar.setTitle("工单详情");

        // The "id" extra is the order id the detail request looks up.
        WorkOrderSerevice.workorderDetail(this, TAGWORKDETAIL, getIntent().getStringExtra("id"), mHandler);
    }

    @Override
    protected void initListeter() {
        // Each star change writes the listener's text into tvstate2.
        mCustomStar.setOnCustomStarListenter(new OnCustomStarListenter() {
            @Override
            public void setCustomListener(int score, String str) {
                tvstate2.setText(str);
            }
        });
        mYtoolsBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //提交   反馈
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is shown only when hidden; workorderFeedback dismisses it on either
                // result.
                if (!loadingProgress.isShowing()) {
                    loadingProgress.show();
                }
                // Sends the order id, the logged-in user id, the submitter id from the detail
                // reply, the feedback text as typed (possibly empty) and eventId.
                WorkOrderSerevice.workorderFeedback(WorkOrderDetailActivity.this, TAGWORKFEEDBACK,
                        orderId, UserHelper.getUserId(), userId, etFeedBack.getText().toString(), eventId, mHandler);
            }
        });

    }

    /**
     * A Handler built with no Looper argument binds to the thread that constructs the activity,
     * the main thread, so the reply handlers can touch views directly; the TAGWORKUPDATE case does
     * nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGWORKDETAIL:
                    getworkDetail(msg);
                    break;
                case TAGWORKUPDATE:

                    break;
                case TAGWORKFEEDBACK:
                    workorderFeedback(msg);
                    break;
            }
        }
    };

    /**
     * 获取工单详情
     */
    private void getworkDetail(Message msg) {
        // arg1 1 means obj holds a WorkEntity; arg1 2 means no order was found.
        switch (msg.arg1) {
            case 1:
                WorkEntity workEntity = (WorkEntity) msg.obj;
                if (workEntity != null) {
                    userId = workEntity.getUserId();
                    // addAll appends, so a second reply on the same screen would put its URLs
                    // after the first reply's URLs.
                    imgsList.addAll(Utils.getImgsList(workEntity.getUserImgurl(), ","));
                    tvWorkOlderNum.setText(TextUtils.getStringText(workEntity.getOrderNo()));//工单号
                    orderNo = workEntity.getOrderNo();
                    // Type 1 gets one label and every other value gets the other label.
                    if (workEntity.getType() != 1) {
                        tvWorkType.setText("正常");
                    } else {
                        tvWorkType.setText("故障维修");//工单类型
                    }
                    // Concatenating with "" turns the numeric id into a string, for example 42
                    // becomes "42".
                    orderId = workEntity.getId() + "";
                    tvContent.setText(TextUtils.getStringText(workEntity.getDescription()));//下单内容
                    // Slots 2 and 3 are hidden first, and slot 1 is hidden when the list is empty;
                    // then the block matching the exact size shows slots again. With 2 URLs, slots
                    // 1 and 2 load and slot 3 stays hidden. With 4 or more URLs no block matches,
                    // so slot 1 keeps its layout visibility with no image loaded.
                    if (imgsList.size() == 0) {
                        ivPhoto01.setVisibility(View.GONE);
                    }
                    ivPhoto02.setVisibility(View.GONE);
                    ivPhoto03.setVisibility(View.GONE);
                    if (imgsList.size() == 1) {
                        // thumbnail(0.1f) makes Glide show a one-tenth-size copy while the full
                        // image loads.
                        Glide.with(this).load(imgsList.get(0)).thumbnail(0.1f).into(ivPhoto01);
                        ivPhoto01.setVisibility(View.VISIBLE);
                        ivPhoto02.setVisibility(View.GONE);
                        ivPhoto03.setVisibility(View.GONE);
                    }
                    if (imgsList.size() == 2) {
                        Glide.with(this).load(imgsList.get(0)).thumbnail(0.1f).into(ivPhoto01);
                        Glide.with(this).load(imgsList.get(1)).thumbnail(0.1f).into(ivPhoto02);

                        ivPhoto01.setVisibility(View.VISIBLE);
                        ivPhoto02.setVisibility(View.VISIBLE);
                        ivPhoto03.setVisibility(View.GONE);
                    }
                    if (imgsList.size() == 3) {
                        Glide.with(this).load(imgsList.get(0)).thumbnail(0.1f).into(ivPhoto01);
                        Glide.with(this).load(imgsList.get(1)).thumbnail(0.1f).into(ivPhoto02);
                        Glide.with(this).load(imgsList.get(2)).thumbnail(0.1f).into(ivPhoto03);

                        ivPhoto01.setVisibility(View.VISIBLE);
                        ivPhoto02.setVisibility(View.VISIBLE);
                        ivPhoto03.setVisibility(View.VISIBLE);
                    }
                    tvTime.setText(TextUtils.getStringText(workEntity.getCreateDate()));//下单时间
                    tvAddress.setText(TextUtils.getStringText(workEntity.getUserAddress()));//地址
                    tvTijiaoren.setText(TextUtils.getStringText(workEntity.getUserName()));//提交人
                    tvPhone.setText(TextUtils.getStringText(workEntity.getUserPhone()));//联系电话
                    tvFenpeiRen.setText(TextUtils.getStringText(workEntity.getEmpolyeeName()));
                    // The same name goes into both fields; the assignee branch below overwrites
                    // tvZhiPaiRen with a tap prompt.
                    tvZhiPaiRen.setText(TextUtils.getStringText(workEntity.getEmpolyeeName()));
                    tvJiedanshijian.setText(TextUtils.getStringText(workEntity.getDealTime()));
                    tvBeizhu.setText("反馈内容：" + TextUtils.getStringText(workEntity.getUserFeedback()));
                    tvChuliRen.setText(TextUtils.getStringText(workEntity.getDistributionName()));
                    Log.e("工单详情", "getEmployeeId：" + workEntity.getEmployeeId() + ",userId:" + UserHelper.getUserId());
                    // Only states 1 and 2 change the layout; any other state leaves the views as
                    // the layout defines them.
                    switch (workEntity.getOrderState()) {
                        case 1:
                            // Compares the assigned employee id with the logged-in user id to
                            // choose between the editable layout and the read-only layout.
                            if (workEntity.getEmployeeId().equals(UserHelper.getUserId())) {
                                rlFankui.setVisibility(View.GONE);
                                tvdes.setText("工单已指派给您，请尽快处理");
                                tvstate.setText("待处理");
                                rlButton.setVisibility(View.VISIBLE);
                                etFeedBack.setVisibility(View.VISIBLE);
                                tvFankui.setVisibility(View.GONE);
                                tvstate.setTextColor(getResources().getColor(R.color.colorF89800));
                                tvZhiPaiRen.setText("将任务指派给其他人>");
                                // This listener is attached only in the assignee branch. It passes
                                // orderId and the original eventId extra, and request code 2 is
                                // the one onActivityResult handles.
                                tvZhiPaiRen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivityForResult(new Intent(WorkOrderDetailActivity.this, YuanGongActivity.class)
                                                .putExtra("orderId", orderId)
                                                .putExtra("eventId", getIntent().getStringExtra("eventId")), 2);
                                    }
                                });
                            } else {
                                rlFankui.setVisibility(View.GONE);
                                tvdes.setText("您的工单已经分配给别人");
                                tvstate.setText("待处理");
                                tvstate.setTextColor(getResources().getColor(R.color.colorF89800));
                                rlButton.setVisibility(View.GONE);
                                etFeedBack.setVisibility(View.GONE);
                                tvFankui.setVisibility(View.VISIBLE);
                                // Another employee holds the order, so the handler's feedback text
                                // and the user's grade are shown read-only.
                                tvFankui.setText(workEntity.getDealFeedback());
                                mCustomStar.setScore(workEntity.getUserGrade());
                            }

                            break;
                        case 2:
                            rlFankui.setVisibility(View.VISIBLE);
                            tvdes.setText("您的工单已经处理完成");
                            tvstate.setText("已完成");
                            tvstate.setTextColor(getResources().getColor(R.color.colorgreen));
                            rlButton.setVisibility(View.GONE);
                            etFeedBack.setVisibility(View.GONE);
                            tvFankui.setVisibility(View.VISIBLE);
                            tvFankui.setText(workEntity.getDealFeedback());
                            mCustomStar.setScore(workEntity.getUserGrade());
                            // The stored labels become chips in rlpingjia.
                            addTextView(workEntity.getLables());
                            break;
                    }
                }

                loadingProgress.dismiss();
                break;
            case 2:
                //无数据
                loadingProgress.dismiss();
                // The dialog cannot be dismissed by tapping outside it, so the user must press the
                // positive button, which closes the screen.
                dialog.setCanceledOnTouchOutside(false);
                dialog.showDialog("温馨提示", "查不到该工单信息", "", "确定", true);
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
     * 提交反馈
     */
    private void workorderFeedback(Message msg) {
        // On success the screen shows a toast and closes. On failure it shows msg.obj as text in a
        // toast and stays open, so the user can submit again.
        switch (msg.arg1) {
            case 1:
                Toast.makeText(WorkOrderDetailActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                finish();
                break;
            case 2:
                Toast.makeText(WorkOrderDetailActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK is handled. With data, the new assignee's name is
        // shown, tvZhiPaiRen stops responding to taps, and the button row and feedback area are
        // hidden. Without data, only the two fields are reset and the views stay as they were.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {//工单已经转单
                    if (data != null) {
                        empolyeeID = data.getStringExtra("empolyeeID");
                        empolyeeName = data.getStringExtra("empolyeeName");
                        tvZhiPaiRen.setText(TextUtils.getStringText(empolyeeName));
                        tvZhiPaiRen.setClickable(false);
                        rlButton.setVisibility(View.GONE);
                        llfeedback.setVisibility(View.GONE);
                    } else {

                        empolyeeID = "";
                        empolyeeName = "将任务指派给其他人>";
                    }
                }
                break;
        }

    }


    /**
     * Builds one centered chip per label with 14sp text. Every chip shares one LayoutParams object
     * whose margins are 20px on the left and 10px on the right. A null list adds nothing.
     */
    private void addTextView(ArrayList<String> list) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 0, 10, 0);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                TextView textView = new TextView(this);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.colorTitleColor));
                textView.setBackgroundResource(R.drawable.ic_pingjia);
                textView.setText(list.get(i) + "");
                textView.setLayoutParams(params);
                rlpingjia.addView(textView);
            }
        }

    }

    @OnClick({R.id.ivPhoto01, R.id.ivPhoto02, R.id.ivPhoto03})
    public void onViewClicked(View view) {
        // Passes the whole URL list plus the tapped slot's index; a slot is only visible when its
        // index exists in the list.
        switch (view.getId()) {
            case R.id.ivPhoto01:
                ShowBigImageActivity.ImgShow(this, imgsList, 0);
                break;
            case R.id.ivPhoto02:
                ShowBigImageActivity.ImgShow(this, imgsList, 1);
                break;
            case R.id.ivPhoto03:
                ShowBigImageActivity.ImgShow(this, imgsList, 2);
                break;
        }
    }

    /**
     * The extra keys "id" and "eventId" must match the keys read in initDate and initView.
     */
    public static void startWorkOrderDetailActivity(Activity activity, String id, String eventId) {
        activity.startActivity(new Intent(activity, WorkOrderDetailActivity.class).putExtra("id", id).putExtra("eventId", eventId));
        AnimationUtils.animPage(activity, 0);

    }
}
