/*
 * Shows one order's goods and customer details and lets staff confirm the exchange. The launcher
 * copies the OnLineOrderDetailsEntity from the bundle into the static info. initView reads info to
 * fill the views and orderCode. Confirming calls affirmUserOrder. The reply on mHandler either
 * opens the success screen on tab 0 and closes this one, or shows a failure toast.
 */
package com.galnevan.staff.view.activity.mine.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.staff.api.GiftService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.OnLineOrderDetailsEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;

public class ScanTwoCodeExchangeActivity extends BaseActivity{

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.ivGoodsImg)
    ImageView ivGoodsImg;
    @BindView(R.id.tvGoodsOrderCode)
    TextView tvGoodsOrderCode;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserAccount)
    TextView tvUserAccount;
    @BindView(R.id.btnAffirm)
    Button btnAffirm;

    /**
     * msg.what tag that marks the confirm reply.
     */
    private final int TAGAFFIRMEXCHANGEGIFT = 1;
    /**
     * Static so the launcher can hand the order over; it keeps its last value across launches.
     */
    static OnLineOrderDetailsEntity info;
    /**
     * Stays empty unless info was present when the view was set up.
     */
    String orderCode = "";

    public static void startScanTwoCodeExchangeActivity(Activity activity,Bundle bundle) {
        activity.startActivity(new Intent(activity,
                ScanTwoCodeExchangeActivity.class));
        info = (OnLineOrderDetailsEntity) bundle.getSerializable("onLineOrderDetailsEntity");
        AnimationUtils.animPage(activity,0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_scan_two_code_exchange;
    }

    @Override
    protected void initView() {

        mYtoolsBar.setTitle("兑换");

        // With no order, the views keep their layout defaults and orderCode stays empty.
        if(info != null){
            tvGoodsName.setText(info.getName());
            Glide.with(this).load(info.getImage()).into(ivGoodsImg);
            tvGoodsOrderCode.setText(info.getOrderCode());
            tvUserName.setText(info.getTrueName());
            tvUserAccount.setText(info.getUserPhone());
            orderCode = info.getOrderCode();

        }
    }
    @Override
    protected void initDate() {

    }

    @Override
    protected void initListeter() {

        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user id and orderCode; the reply reaches mHandler tagged 1.
                GiftService.affirmUserOrder(getParent(),TAGAFFIRMEXCHANGEGIFT,
                        UserHelper.getUserInfo().getId(),orderCode,mHandler);
            }
        });
    }

    @Override
    protected int statusColor() {
        return 0;
    }


    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TAGAFFIRMEXCHANGEGIFT:
                    showResult(msg);
                    break;
            }
        }
    };

    private void showResult(Message msg) {
        // arg1 of 1 means success and 2 means failure.
        switch (msg.arg1){
            case 1:

                Toast.makeText(getApplicationContext(),"礼品兑换成功！",Toast.LENGTH_SHORT).show();
                // Passes 0, so the record screen reached from the success page opens on tab 0.
                GiveSuccessActivity.startGiveSuccessActivity(ScanTwoCodeExchangeActivity.this,0);
                // Closed so that back from the success screen does not return to this order.
                finish();
            break;

            // The screen stays open after a failure, so confirm can be tapped again.
            case 2:
                if(loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                Toast.makeText(getApplicationContext(),"赠送礼品失败！",Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
