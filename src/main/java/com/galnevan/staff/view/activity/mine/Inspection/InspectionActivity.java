/*
 * Inspection scoring menu. Each tile click in onViewClicked starts the matching screen: category
 * scoring, area scoring or facility scoring. The patrol tile only shows a toast with the
 * to_be_continue string. The back control and the toolbar's left arrow both close the screen.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.view.custom.YtoolsBar;

/**
 * 描述:巡检评分
 */
public class InspectionActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;

    /**
     * Takes no extras, since this screen reads no input data.
     */
    public static void startInspectionActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InspectionActivity.class));
        AnimationUtils.animPage(activity, 0);

    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_inspection;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("巡检评分");

    }

    /**
     * Nothing to load, as all the content comes from the layout.
     */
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
    }


    /**
     * Invoked through InspectionActivity_ViewBinding for each of the five ids.
     */
    @OnClick({R.id.img_left, R.id.flLayout, R.id.qyLayout, R.id.sbLayout, R.id.xcLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.flLayout://分类评分
                InspectionTypeActivity.startInspectionActivity(this);
                break;
            case R.id.qyLayout://区域评分
                // Area scoring is started with an empty Bundle, so it receives no extras.
                TransportationChooseSiteActivity.startTransportationChooseSiteActivity(this,new Bundle());
                break;
            case R.id.sbLayout://设施评分
                FacilityChooseSiteActivity.startFacilityChooseSiteActivity(this);
                break;
            case R.id.xcLayout://巡查评分
                ShowUtil.showToast(R.string.to_be_continue);
                break;
        }
    }
}
