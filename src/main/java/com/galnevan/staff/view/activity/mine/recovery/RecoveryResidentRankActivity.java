/*
 * Shows a paged ranking list for the staff member's first responsible community over a chosen time
 * range. A search from ResidentRankView copies its begin and end strings, resets to page 1 and
 * asks RecoverySerivce for the ranking. The reply returns through mHandler to getRecoveryRankList,
 * which fills listBeans and hands it to the view's adapter. Here pageNum holds the next page to
 * fetch and only advances after a page arrives. The pages value from the last reply bounds
 * load-more.
 */
package com.galnevan.staff.view.activity.mine.recovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.api.RecoverySerivce;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.AddressEntity;
import com.galnevan.staff.bean.RecoverybyResidentEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.ResidentRankView;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

public class RecoveryResidentRankActivity extends BaseActivity {

    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.mResidentRankView)
    ResidentRankView mResidentRankView;

    /**
     * Starts the screen for a result with request code 1, and initDate passes state on to
     * ResidentRankView. The other overload sets no extra, so the view receives null.
     */
    public static void startRecoveryResidentRankActivity(Activity activity,String state){
        activity.startActivityForResult(new Intent(activity, RecoveryResidentRankActivity.class).putExtra("state",state),1);
        AnimationUtils.animPage(activity,0);
    }

    public static void startRecoveryResidentRankActivity(Activity activity){
        activity.startActivity(new Intent(activity, RecoveryResidentRankActivity.class));
        AnimationUtils.animPage(activity,0);
    }
    @Override
    protected int getContentId() {
        return R.layout.staff_activity_recovery_rank;
    }

    @Override
    protected void initView() {

    }

    String areaName_responsibleCommunity = "";
    /**
     * Community code sent with every rank request; initDate keeps only the first entry of the
     * user's comma-separated list, so "A01,B02" becomes "A01".
     */
    String areaCode_responsibleCommunity = "";
    private final int TAGQUEARTER = 1;
    private final int TAGAREA = 2;
    private final int TAGRANK = 3;
    private final int TAGEXCHANGEAREAMSG = 4;
    int position = 0;
    int listpos = 0;
    private int onClickstate = 0;
    boolean isFirst = true;
    /**
     * Next page to request; getRecoveryRankList increments it after each page it adds.
     */
    private int pageNum = 1;
    /**
     * Page count from the last reply; load-more only sends requests while pageNum <= pages.
     */
    private int pages = 0;
    int page = 0;
    /**
     * Range sent with refresh and load-more; each search replaces it with the view's begin and end
     * text, so later pages use the range of the last search.
     */
    String m_startTime = "2019-01-01 00:00:00";
    String m_endTime = "2019-06-01 00:00:00";
    ArrayList<RecoverybyResidentEntity.ListBean> listBeans = null;
    AddressEntity addressEntity = null;
    @Override
    protected void initDate() {
        listBeans = new ArrayList<>();
        mResidentRankView.setState(getIntent().getStringExtra("state"));
        areaCode_responsibleCommunity = UserHelper.getUserInfo().responsibleCommunity;
        if(areaCode_responsibleCommunity != null && areaCode_responsibleCommunity.split(",").length>0){
            areaCode_responsibleCommunity = areaCode_responsibleCommunity.split(",")[0];
        }
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    /**
     * Only TAGRANK replies are processed; other what values fall through unhandled.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case TAGRANK:
                    getRecoveryRankList(msg);
                    break;
            }
        }
    };
    @Override
    protected void initListeter() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mResidentRankView.setiResidentRankListener(new ResidentRankView.IResidentRankListener() {
            @Override
            public void setSearchListener() {
                if(!loadingProgress.isShowing()){
                    loadingProgress.show();
                }
                // The range is captured at search time, so paging keeps using it even if the
                // view's fields change afterwards.
                m_startTime = mResidentRankView.getBeginStr() ;
                m_endTime = mResidentRankView.getEndStr() ;
                mResidentRankView.showRankView();
                pageNum = 1;
                RecoverySerivce.getRankInfo(RecoveryResidentRankActivity.this, TAGRANK, areaCode_responsibleCommunity, m_startTime, m_endTime, "3",pageNum, mHandler);
            }
        });
        mResidentRankView.getmCustomRefreshView().setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                RecoverySerivce.getRankInfo(RecoveryResidentRankActivity.this, TAGRANK, areaCode_responsibleCommunity, m_startTime, m_endTime, "3",pageNum, mHandler);
            }

            @Override
            public void onLoadMore() {
                // pageNum already points one past the last loaded page. With pages 3, loads
                // request 2 and then 3; after that pageNum is 4 and nothing more is requested.
                if(pageNum <= pages){
                    RecoverySerivce.getRankInfo(RecoveryResidentRankActivity.this, TAGRANK, areaCode_responsibleCommunity, m_startTime, m_endTime, "3",pageNum, mHandler);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getRecoveryRankList(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (pageNum == 1) {
                    listBeans.clear();
                }
                // A missing body on page 1 shows the empty view over the cleared list; on later
                // pages the loaded rows stay.
                if (msg.obj == null) {
                    mResidentRankView.getmCustomRefreshView().setEmptyView("查询不到相关数据哦");
                    loadingProgress.dismiss();
                    mResidentRankView.getmCustomRefreshView().complete();
                    return;
                }
                RecoverybyResidentEntity recoverybyResidentEntity = (RecoverybyResidentEntity) msg.obj;
                pages = recoverybyResidentEntity.getPages();
                // A page count of 0 is treated as no results and shows the empty view without
                // changing pageNum.
                if (pages != 0) {
                    for (int i = 0; i < recoverybyResidentEntity.getList().size(); i++) {
                        listBeans.add((recoverybyResidentEntity.getList().get(i)));
                    }
                    // Ends load-more once the page just added is the last one, as with pageNum 3
                    // and pages 3.
                    if (pageNum >= pages) {
                        mResidentRankView.getmCustomRefreshView().onNoMore();
                    }

                    mResidentRankView.getAdapterRecoveryResRankInfo().updata(this, listBeans);
                    if(loadingProgress.isShowing()){
                        loadingProgress.dismiss();
                    }
                    mResidentRankView.getmCustomRefreshView().complete();

                    // Because the increment happens only here, an empty or failed page leaves
                    // pageNum unchanged and is requested again on the next load-more.
                    pageNum++;
                } else {
                    mResidentRankView.getmCustomRefreshView().setEmptyView("暂无数据");
                    loadingProgress.dismiss();
                    mResidentRankView.getmCustomRefreshView().complete();
                }


                break;
            // Failure leaves the list and pageNum as they were and just stops the spinner.
            case 2:
                if(loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                mResidentRankView.getmCustomRefreshView().complete();

                break;
        }
    }
}
