/*
 * Shows one recycling order, fetched by the id passed in the starting intent, and lets the user
 * take the order while it is still pending. Both server calls go through RecoverySerivce with
 * mHandler. Replies come back as messages whose what is TAGORDERDETAIL or TAGCOMMIT and whose arg1
 * is 1 (payload in obj) or 2 (message text in obj). getorderDetail fills the text views, up to
 * three photos and a layout chosen by status; only the pending status wires btnCommit to the
 * snatch call, whose reply commitOrder handles. The photo paths kept in strings are reused when an
 * image is tapped to open the large viewer.
 */
package com.galnevan.staff.view.activity.mine.recovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterMingxi;
import com.galnevan.staff.api.RecoverySerivce;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.RecoveryDetailEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YListView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.showbigimg.ShowBigImageActivity;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mYListView)
    YListView mYListView;
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTimeReq)
    TextView tvTimeReq;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llMingxi)
    LinearLayout llMingxi;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.llTimeReq)
    LinearLayout llTimeReq;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.rlImageView)
    HorizontalScrollView rlImageView;
    @BindView(R.id.llYuyueTime)
    LinearLayout llYuyueTime;
    @BindView(R.id.tvYuyueTime)
    TextView tvYuyueTime;
    AdapterMingxi adapterMingxi = null;
    @BindView(R.id.tv_cash)
    TextView tv_cash;
    @BindView(R.id.tvYibi)
    TextView tvYibi;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.llGoodsInfo)
    LinearLayout llGoodsInfo;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    RecoveryDetailEntity recoveryDetailEntity;
    /**
     * Photo paths split from the order's comma-separated pic text in getorderDetail and passed
     * whole to the viewer on tap; stays null if the order has no photos.
     */
    private String[] strings;//用来存放所取的路径
    /**
     * Message codes: each request passes one of these to the service, and handleMessage routes the
     * reply by msg.what, so the two values must differ.
     */
    private final int TAGORDERDETAIL = 1;
    private final int TAGCOMMIT = 2;
    /**
     * Sum of the point values of the detail rows of a completed order; it starts at 0 and is only
     * ever added to.
     */
    double total = 0;//设置初始积分是0
    ArrayList<RecoveryDetailEntity.RecycleDetailListBean> listBean;

    /**
     * Built during field initialization, so it uses the looper of the thread creating the
     * activity, and its callbacks can update views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGORDERDETAIL:
                    getorderDetail(msg);
                    break;
                case TAGCOMMIT:
                    commitOrder(msg);
                    break;
            }
        }
    };

    public static void startOrderDetailActivity(Activity context, String id) {
        context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("id", id));
        // Starts the page transition right after startActivity, so it applies to this launch.
        AnimationUtils.animPage(context, 0);
    }

    @Override
    protected void initView() {

        mYtoolsBar.setTitle("订单详情");
    }

    @Override
    protected void initDate() {
        // The dialog stays up until getorderDetail gets a reply with arg1 1 or 2.
        loadingProgress.show();
        RecoverySerivce.getRecoveryDetail(this, TAGORDERDETAIL, getIntent().getStringExtra("id"), mHandler);


    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getorderDetail(Message msg) {
        switch (msg.arg1) {
            case 1:
                // arg1 1 means success, with the parsed order in obj.
                recoveryDetailEntity = (RecoveryDetailEntity) msg.obj;
                tvName.setText(TextUtils.getStringText(recoveryDetailEntity.getPublisher()));//姓名
                tvPhone.setText(TextUtils.getStringText(recoveryDetailEntity.getMobile()));//号码
                tvAddress.setText(TextUtils.getStringText(recoveryDetailEntity.getAddress()));//地址
                // The same date-and-time text goes to both the appointment row and the
                // requested-time row; which row is visible depends on the status set below.
                tvYuyueTime.setText(TextUtils.getStringText(recoveryDetailEntity.getRangeDate() + " " +
                        recoveryDetailEntity.getRangeTime()));//预约时间
                tvTimeReq.setText(TextUtils.getStringText(recoveryDetailEntity.getRangeDate() + " " +
                        recoveryDetailEntity.getRangeTime()));//预约时间
                tvTime.setText(TextUtils.getStringText(recoveryDetailEntity.getRecycleTime()));
                //设置所有的订单金额
                tv_cash.setText(TextUtils.getStringText(recoveryDetailEntity.getCash() + " " + "元"));
                //设置图片
                if (!android.text.TextUtils.isEmpty(recoveryDetailEntity.getPic())) {
                    // With one, two or three paths, the matching image views show them and the
                    // rest are hidden; four or more paths match no branch, so the views keep their
                    // current visibility.
                    strings = recoveryDetailEntity.getPic().split(",");
                    if (strings.length == 1) {
                        Glide.with(this).load(strings[0]).into(img1);
                        img1.setVisibility(View.VISIBLE);
                        img2.setVisibility(View.GONE);
                        img3.setVisibility(View.GONE);
                    } else if (strings.length == 2) {
                        Glide.with(this).load(strings[0]).into(img1);
                        Glide.with(this).load(strings[1]).into(img2);
                        img1.setVisibility(View.VISIBLE);
                        img2.setVisibility(View.VISIBLE);
                        img3.setVisibility(View.GONE);
                    } else if (strings.length == 3) {
                        Glide.with(this).load(strings[0]).into(img1);
                        Glide.with(this).load(strings[1]).into(img2);
                        Glide.with(this).load(strings[2]).into(img3);
                        img1.setVisibility(View.VISIBLE);
                        img2.setVisibility(View.VISIBLE);
                        img3.setVisibility(View.VISIBLE);
                    }
                } else {
                    img1.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                }
                //1等待接单，5已取消，6已完成，7已过期
                switch (recoveryDetailEntity.getPublishStatue()) {
                    case "1"://待接单
                        tvOrderState.setTextColor(getResources().getColor(R.color.colorTitleColor));
                        tvOrderState.setText("待接单");
                        tvInfo.setText("等待接单中，请尽快处理");
                        llTime.setVisibility(View.GONE);
                        llTimeReq.setVisibility(View.GONE);
                        llMingxi.setVisibility(View.GONE);
                        llYuyueTime.setVisibility(View.VISIBLE);
                        // Only a pending order gets a commit listener, so for any other status
                        // this code gives the button nothing to do.
                        btnCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Checks isShowing first, so show is not called again on a dialog
                                // that is already up.
                                if (!loadingProgress.isShowing()) {
                                    loadingProgress.show();
                                }
                                // Sends the order id, the current user's id from UserHelper and
                                // the order owner's id; the reply arrives tagged TAGCOMMIT and
                                // ends up in commitOrder.
                                RecoverySerivce.snatchorder(OrderDetailActivity.this, TAGCOMMIT,
                                        recoveryDetailEntity.getId() + "", UserHelper.getUserId(),
                                        recoveryDetailEntity.getUserId() + "", mHandler);
                            }
                        });
                        break;
                    case "5"://已取消
                    case "6"://已完成
                    case "7"://已过期
                        // Cancelled, completed and expired share one case and are told apart here;
                        // only a completed order shows the detail list.
                        if (recoveryDetailEntity.getPublishStatue().equals("6")) {
                            tvOrderState.setText("已完成");
                            tvOrderState.setTextColor(getResources().getColor(R.color.colorff7d33));
                            tvInfo.setText("回收订单已完成,感谢您的支持！");
                            llYuyueTime.setVisibility(View.GONE);
                            llMingxi.setVisibility(View.VISIBLE);
                            rlContent.setVisibility(View.GONE);
                            rlImageView.setVisibility(View.GONE);
                            llGoodsInfo.setVisibility(View.GONE);
                            // The list adapter and the point sum are set only when the order has
                            // detail rows; otherwise tvYibi still shows total, which is "0.0" on a
                            // first load.
                            if (recoveryDetailEntity.getRecycleDetailList().size() > 0) {
                                adapterMingxi = new AdapterMingxi(this, recoveryDetailEntity.getRecycleDetailList());
                                mYListView.setAdapter(adapterMingxi);
                                //获取到item个数
                                for (int i = 0; i < recoveryDetailEntity.getRecycleDetailList().size(); i++) {
                                    //获取每个item里面的金额
                                    total += recoveryDetailEntity.getRecycleDetailList().get(i).getTotalPoint();
                                }
                            }
                            //设置易币
                            tvYibi.setText(total + "");
                        } else if (recoveryDetailEntity.getPublishStatue().equals("5")) {
                            tvOrderState.setText("已取消");
                            tvOrderState.setTextColor(getResources().getColor(R.color.colorbackgroundred));
                            tvInfo.setText("回收订单已取消，谢谢您的支持！");
                            llYuyueTime.setVisibility(View.GONE);
                            llMingxi.setVisibility(View.GONE);
                            rlContent.setVisibility(View.GONE);
                            rlImageView.setVisibility(View.GONE);
                            llGoodsInfo.setVisibility(View.GONE);

                        } else if (recoveryDetailEntity.getPublishStatue().equals("7")) {
                            tvOrderState.setText("已过期");
                            tvOrderState.setTextColor(getResources().getColor(R.color.colorbackgroundred));
                            tvInfo.setText("回收订单已过期，谢谢您的支持！");
                            llYuyueTime.setVisibility(View.GONE);
                            llMingxi.setVisibility(View.GONE);
                            rlContent.setVisibility(View.GONE);
                            rlImageView.setVisibility(View.GONE);
                            llGoodsInfo.setVisibility(View.GONE);
                        }

                        break;
                }
                // Checks isShowing so dismiss runs only on a dialog that is up.
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            case 2:
                // arg1 2 carries the failure text in obj, and prefixing "" turns whatever obj
                // holds into a string for the toast.
                Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
        }
    }

    private void commitOrder(Message msg) {
        switch (msg.arg1) {
            case 1:
                // On success the screen closes after showing the server's message; on failure
                // (case 2) it stays open, so the button can be tapped again.
                loadingProgress.dismiss();
                Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 2:
                loadingProgress.dismiss();
                Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @OnClick({R.id.img1,R.id.img2,R.id.img3})
    public void onViewClicked(View view) {
        // Each image opens the viewer on the whole path array, starting at its own index, so
        // tapping img2 shows the second path first.
        switch (view.getId()) {
            case R.id.img1:
                ShowBigImageActivity.ImgShow(this,strings,0);
                break;
            case R.id.img2:
                ShowBigImageActivity.ImgShow(this,strings,1);
                break;
            case R.id.img3:
                ShowBigImageActivity.ImgShow(this,strings,2);
                break;

        }
    }

    @Override
    protected int getContentId() {
        // Layout that BaseActivity uses as this screen's content.
        return R.layout.staff_activity_order_detail;
    }

    @Override
    protected int statusColor() {
        return 0;
    }
}
