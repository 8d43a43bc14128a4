/*
 * Shows the outcome of a finished recovery: the total passed in by the caller and, below it, the
 * detail lines fetched for the given record id. startSuccessActivity puts both values into the
 * intent, and initView reads them back. initDate starts the detail request with mHandler and
 * attaches the adapter to an empty list. mHandler routes the reply to getDetail, which refills the
 * adapter. The back arrow and the confirm button both just finish.
 */
package com.galnevan.staff.view.activity.mine.recovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterMingxi;
import com.galnevan.staff.api.RecoverySerivce;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.RecoveryDetailEntity;
import com.galnevan.staff.view.custom.YListView;
import com.galnevan.staff.view.custom.YtoolsBar;

import java.util.ArrayList;

public class RecoverySuccessActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mYListView)
    YListView mYListView;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    ArrayList<RecoveryDetailEntity.RecycleDetailListBean> listBean;
    @BindView(R.id.tvYibi)
    TextView tvYibi;

    /**
     * This is the what value that mHandler switches on; it is passed with the detail request so
     * the reply reaches getDetail.
     */
    private final int TAGDETAIL = 1;
    AdapterMingxi adapterMingxi;

    public static void startSuccessActivity(Activity activity, String toalPrice,String id){

        Bundle bundle = new Bundle();
        bundle.putString("totalPrice",toalPrice);
        bundle.putString("id",id);
        activity.startActivity(new Intent(activity,RecoverySuccessActivity.class).putExtras(bundle));
    }
    @Override
    protected int getContentId() {
        return R.layout.staff_activity_success2;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("回收");
        btnCommit.setText("确定");
        // initDate sends this id with its request, so it must be read before initDate runs.
        id = getIntent().getStringExtra("id");
        tvYibi.setText(getIntent().getStringExtra("totalPrice"));

        listBean = new ArrayList<>();
    }
    String id;
    @Override
    protected void initDate() {
        RecoverySerivce.getRecoveryDetail(this,TAGDETAIL,id,mHandler);
        // The adapter starts over the empty listBean; rows appear only once getDetail calls
        // updata.
        adapterMingxi = new AdapterMingxi(this, listBean);
        mYListView.setAdapter(adapterMingxi);
    }
    /**
     * Dispatches by msg.what; only TAGDETAIL is handled, and any other what value is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGDETAIL:
                    getDetail(msg);
                    break;
            }
        }

    };
    private void getDetail(Message msg) {
        // arg1 of 1 carries a RecoveryDetailEntity in obj; 2 carries an error shown as a toast;
        // any other value is ignored and leaves the progress dialog as it was.
        switch (msg.arg1) {
            case 1:
                RecoveryDetailEntity recoveryDetailEntity = (RecoveryDetailEntity) msg.obj;
                // Only a non-empty detail list replaces the adapter contents; an empty one leaves
                // the list blank.
                if (recoveryDetailEntity.getRecycleDetailList().size() > 0) {
                    adapterMingxi.updata(this, recoveryDetailEntity.getRecycleDetailList());
                }
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                break;
            case 2:
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                Toast.makeText(this, msg.obj +"" , Toast.LENGTH_SHORT).show();
                break;
        }
    }
    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int statusColor() {
        return 0;
    }

}
