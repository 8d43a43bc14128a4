/*
 * Lists the current user's facility scoring records page by page in a CustomRefreshView. initDate
 * fetches page 1, pull-to-refresh clears the list and fetches page 1 again, and load-more asks for
 * the next page while the pages fetched so far cover less than total. Replies arrive on mHandler:
 * arg1 1 brings an InspectionRecordBean whose items are appended to listBeans and whose total
 * updates the limit, and arg1 2 brings an error text. A failed page rolls pageNum back so the next
 * load-more requests the same page again; the paging arithmetic assumes 20 records per page.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterXunjianRecord;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.InspectionRecordBean;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

public class FacilityScoreRecordActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;
    @BindView(R.id.tvAddressTransportation)
    TextView tvAddressTransportation;

    public static void startFacilityScoreRecordActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FacilityScoreRecordActivity.class));
        AnimationUtils.animPage(activity,0);
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("评分记录");
        // The header text comes from UserHelper.getQuartyName().
        tvAddressTransportation.setText(UserHelper.getQuartyName());

        // The handler appends each page to listBeans and hands the whole list back through updata.
        adapterXunjianRecord=new AdapterXunjianRecord(this,listBeans);
        mCustomRefreshView.setAdapter(adapterXunjianRecord);
    }

    ArrayList<InspectionRecordBean.ListBean> listBeans=null;

    @Override
    protected void initDate() {
        listBeans=new ArrayList<>();
        if (!loadingProgress.isShowing()){
            loadingProgress.show();
        }
        InspectionService.shishiPinfen(this,TAGRECORD, UserHelper.getUserId(),pageNum,mHandler);
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 加载更多事件
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Cleared before the request so the page 1 reply replaces the rows instead of
                // adding to them.
                listBeans.clear();
                pageNum=1;
                InspectionService.shishiPinfen(FacilityScoreRecordActivity.this,TAGRECORD,UserHelper.getUserId(),pageNum,mHandler);
            }

            @Override
            public void onLoadMore() {
                // With 20 per page and total 45: page 1 gives 20<45 and loads page 2, 40<45 loads
                // page 3, then 60 is not below 45, so onNoMore is called.
                if (pageNum*20<total){
                    pageNum++;
                    InspectionService.shishiPinfen(FacilityScoreRecordActivity.this,TAGRECORD,UserHelper.getUserId(),pageNum,mHandler);
                }else {
                    mCustomRefreshView.onNoMore();
                }
            }
        });
    }
    @Override
    protected int getContentId() {
        return R.layout.staff_activity_facility_score_record;
    }

    AdapterXunjianRecord adapterXunjianRecord;
    /**
     * The only msg.what value mHandler handles; each call of shishiPinfen here passes it.
     */
    private final int TAGRECORD=1;
    private int total=0;
    private int pageNum=1;

    Handler mHandler=new Handler(){
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TAGRECORD:
                    switch (msg.arg1){
                        case 1:
                            InspectionRecordBean inspectionRecordBean= (InspectionRecordBean) msg.obj;
                            // total arrives as a string; a value that is not an integer makes
                            // Integer.valueOf throw NumberFormatException.
                            total=Integer.valueOf(inspectionRecordBean.getTotal());
                            if (inspectionRecordBean.getList().size()>0){
                                for (int i=0;i<inspectionRecordBean.getList().size();i++){
                                    listBeans.add(inspectionRecordBean.getList().get(i));
                                }
                                adapterXunjianRecord.updata(FacilityScoreRecordActivity.this,listBeans);
                                // Uses > rather than >=, so with total 40 on page 2 nothing is
                                // called here and the next onLoadMore reports no more instead.
                                if (pageNum*20>total) {
                                    mCustomRefreshView.onNoMore();
                                }
                            }else {
                                // An empty page still refreshes the adapter with the rows already
                                // held and sets the empty text.
                                adapterXunjianRecord.updata(FacilityScoreRecordActivity.this,listBeans);
                                mCustomRefreshView.setEmptyView("暂无更多数据");
                            }
                            if (loadingProgress.isShowing()){
                                loadingProgress.dismiss();
                            }
                            // Ends the refresh or load indicator; the error branch does the same.
                            mCustomRefreshView.complete();// 完成刷新
                            break;
                        case 2:
                            Toast.makeText(FacilityScoreRecordActivity.this, ""+msg.obj,Toast.LENGTH_SHORT).show();
                            if (loadingProgress.isShowing()){
                                loadingProgress.dismiss();
                            }
                            mCustomRefreshView.setEmptyView(""+msg.obj);
                            // Rolls back the page that failed, e.g. a failed load of page 3
                            // returns pageNum to 2 so the next load-more requests page 3 again;
                            // page 1 is never lowered.
                            if (pageNum>1){
                                pageNum--;
                            }
                            mCustomRefreshView.complete();// 完成刷新
                            break;
                    }
                    break;
            }
        }
    };

}
