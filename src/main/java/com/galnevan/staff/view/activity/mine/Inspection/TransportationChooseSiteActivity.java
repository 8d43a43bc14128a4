/*
 * Lets the user pick a facility point in a community. Each resume fetches the list from
 * InspectionService with the current community code, and mHandler passes the result to the
 * adapter. The code starts as the user's stored community code in initDate. It is replaced when
 * CommunityChooseActivity returns a different community through onActivityResult. Android delivers
 * that result before onResume, so the next fetch already uses the new code. The toolbar's right
 * text opens the score record screen, and img_left closes the activity.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterTransportation;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.AddressEntity;
import com.galnevan.staff.bean.SheshiBean;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.address.CommunityChooseActivity;
import com.galnevan.staff.view.custom.YtoolsBar;

import java.util.ArrayList;

public class TransportationChooseSiteActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvAddressTransportation)
    TextView tvAddressTransportation;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created over a null list in initView; the handler's success branch later gives it the
     * fetched list through updata.
     */
    AdapterTransportation adapterTransportation;
    /**
     * Serves both as the request tag passed to InspectionService and as the message what the
     * handler switches on, so the two must stay equal.
     */
    private final int TAGSPORT = 1;
    ArrayList<SheshiBean> sheshiBeanArrayList = null;

    /**
     * Community code sent with each fetch; it is empty until initDate reads it from UserHelper.
     */
    String code = "";

    public static void startTransportationChooseSiteActivity(Activity activity, Bundle bundle){
        Intent intent=new Intent(activity,TransportationChooseSiteActivity.class);
        activity.startActivity(intent);
        // The page animation is applied to the calling activity right after startActivity.
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_transportation_choose_site;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("选择设施点");
        mYtoolsBar.setRightText("评分记录");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterTransportation=new AdapterTransportation(this, sheshiBeanArrayList);
        mRecyclerView.setAdapter(adapterTransportation);

    }

    @Override
    protected void initDate() {
        // Concatenating with an empty string means a null name shows as the text null rather than
        // failing.
        tvAddressTransportation.setText(""+ UserHelper.getQuartyName());
        code=UserHelper.getQuartyCode();
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransportationScoreRecordActivity.startTransportationScoreRecordActivity(TransportationChooseSiteActivity.this,null);

            }
        });
        tvAddressTransportation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen community comes back in onActivityResult as request code 1 with an
                // "address_Entity" extra.
                CommunityChooseActivity.startCommunityChooseActivity(TransportationChooseSiteActivity.this,"tran");

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the progress dialog once per fetch; the handler dismisses it on both success and
        // failure.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // Runs on every resume, including the return from the community picker, so the list
        // reloads each time the screen comes back into view.
        InspectionService.inspect(this, TAGSPORT,code,1,mHandler);
    }

    /**
     * Runs on the main thread. msg.what selects the request, and any what other than TAGSPORT is
     * ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGSPORT:
                    getFacilityList(msg);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the community picker's answer; a cancelled pick leaves the title,
        // label and code unchanged.
        if(requestCode==1&&resultCode==RESULT_OK){
            Bundle bundle = data.getExtras();
            if(bundle!=null){
                AddressEntity addressEntity= (AddressEntity) bundle.getSerializable("address_Entity");
                if(addressEntity!=null){
                    mYtoolsBar.setTitle(""+addressEntity.getName() );
                    tvAddressTransportation.setText(""+addressEntity.getName());
                    code=addressEntity.getCode();
                }else{
                    code=UserHelper.getQuartyCode();
                }
            }
        }
    }

    private void getFacilityList(Message msg) {
        // arg1 1 means success, with msg.obj holding the facility list. arg1 2 means failure and
        // only closes the progress dialog, so the previous list stays on screen.
        switch (msg.arg1) {
            case 1:
                ArrayList<SheshiBean> obj = (ArrayList<SheshiBean>) msg.obj;
                adapterTransportation.updata(this,obj);
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }

                break;
        }

    }

    /**
     * Only img_left is bound here, and the binding class attaches it through a debouncing
     * listener.
     */
    @OnClick(R.id.img_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:

                finish();
                break;
        }
    }
}
