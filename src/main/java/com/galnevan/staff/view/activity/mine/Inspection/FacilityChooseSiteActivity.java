/*
 * Lists the facility points of a chosen area so they can be scored. The area code starts as the
 * user's stored area and its name is shown in tvAddressFacility; tapping it opens
 * CommunityChooseActivity, and a result for request code 1 carrying an AddressEntity replaces the
 * code and reloads. Each load shows the progress dialog and calls InspectionService.inspect with
 * TAGFACILITY, and mHandler passes the reply to getFacilityList, which puts the returned list in a
 * new adapter and dismisses the dialog. The right toolbar text opens FacilityScoreRecordActivity.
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

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterFacilityChooseSite;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.AddressEntity;
import com.galnevan.staff.bean.SheshiBean;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.address.CommunityChooseActivity;
import com.galnevan.staff.view.custom.YtoolsBar;

import java.util.ArrayList;

public class FacilityChooseSiteActivity extends BaseActivity {
    /*******
     * 选择设施点
     *********/
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvAddressFacility)
    TextView tvAddressFacility;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    AdapterFacilityChooseSite adapterFacilityChooseSite;
    /**
     * Replaced by the reply's list on success rather than refilled.
     */
    ArrayList<SheshiBean> sheshiBeanArrayList;
    /**
     * what code of inspect replies; mHandler ignores any other.
     */
    private final int TAGFACILITY = 1;
    /**
     * Area code sent to inspect; set in initDate and replaced after a community choice.
     */
    String code = "";

    public static void startFacilityChooseSiteActivity(Activity context) {
        context.startActivity(new Intent(context, FacilityChooseSiteActivity.class));
        AnimationUtils.animPage(context, 0);
    }


    @Override
    protected int getContentId() {
        return R.layout.staff_activity_facility_choose_site;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("设施点选择");
        mYtoolsBar.setRightText("评分记录");
    }

    @Override
    protected void initDate() {
        sheshiBeanArrayList = new ArrayList<>();
        // An empty adapter is attached first so the list has one before the first reply.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterFacilityChooseSite = new AdapterFacilityChooseSite(this);
        mRecyclerView.setAdapter(adapterFacilityChooseSite);
        // Starts from the user's stored area and shows its stored name.
        code = UserHelper.getQuartyCode();
        tvAddressFacility.setText(UserHelper.getQuartyName());
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TAGFACILITY) {
                getFacilityList(msg);

            }
        }
    };

    private void getFacilityList(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (sheshiBeanArrayList != null) {
                    sheshiBeanArrayList.clear();
                }
                // A non-empty list gets a new adapter; an empty one keeps the current adapter and
                // only calls notifyDataSetChanged on it.
                sheshiBeanArrayList = (ArrayList<SheshiBean>) msg.obj;
                if (sheshiBeanArrayList.size() > 0) {
                    adapterFacilityChooseSite = new AdapterFacilityChooseSite(this, sheshiBeanArrayList);
                    mRecyclerView.setAdapter(adapterFacilityChooseSite);
                } else {
                    adapterFacilityChooseSite.notifyDataSetChanged();
                }
                // Closes the dialog opened before the request in onResume or onActivityResult.
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            // Failure leaves the list as it was and only closes the dialog.
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
        }
    }


    @Override
    protected void initListeter() {
        // The left arrow closes the screen.
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FacilityScoreRecordActivity.startFacilityScoreRecordActivity(FacilityChooseSiteActivity.this);
            }
        });
        tvAddressFacility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes "tran" and expects the chosen area back in onActivityResult with request
                // code 1.
                CommunityChooseActivity.startCommunityChooseActivity(FacilityChooseSiteActivity.this, "tran");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so a facility just scored shows as done. The progress dialog
        // is shown before each request, and both reply branches dismiss it.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        InspectionService.inspect(this, TAGFACILITY, code, 0, mHandler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; a cancelled choice keeps the current
        // area.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                AddressEntity addressEntity = (AddressEntity) bundle.getSerializable("address_Entity");
                // A bundle without address_Entity falls back to the stored area code while leaving
                // the shown name unchanged.
                if (addressEntity != null) {
                    mYtoolsBar.setTitle("" + addressEntity.getName());
                    tvAddressFacility.setText("" + addressEntity.getName());
                    code = addressEntity.getCode();
                } else {
                    code = UserHelper.getQuartyCode();
                }
                // Android calls onResume right after this, so the list is requested a second time
                // there with the same code.
                if (!loadingProgress.isShowing()) {
                    loadingProgress.show();
                }
                InspectionService.inspect(this, TAGFACILITY, code, 0, mHandler);
            }
        }
    }

    @Override
    protected int statusColor() {
        return 0;
    }
}
