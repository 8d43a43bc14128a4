/*
 * Shows a staff member's recycling orders in four status tabs, loads them page by page through
 * RecoverySerivce, and turns a scanned code into a prefilled recycling entry. Every network call
 * is given mHandler and a tag constant. Replies come back as Messages: what picks the handler
 * method, and arg1 picks the outcome branch, 1 or 2. The fields state and pageNum are shared by
 * the tabs, the refresh view, onResume and the cancel flow. Each request sets them first, and each
 * list reply reads pageNum to decide whether to replace rows or append them. Tab switches, resumes
 * and successful cancels pair the page-1 reload with a count request that refreshes the numbers on
 * the four tabs.
 */
package com.galnevan.staff.view.activity.mine.recovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterRecovery;
import com.galnevan.staff.api.HouseHoldService;
import com.galnevan.staff.api.RecoverySerivce;
import com.galnevan.staff.base.BaseAct;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.RecoveryEntity;
import com.galnevan.staff.bean.ScanOrInputUserEntity;
import com.galnevan.staff.bean.StateEntity;
import com.galnevan.staff.interfaces.ITabTopMenuListener;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.address.CommunityChooseActivity;
import com.galnevan.staff.view.custom.TabTopMenuView;
import com.galnevan.staff.view.custom.YtoolsBarTi;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 * Registers itself as the scan-result listener in initListeter, so scans made through the base
 * class arrive in setIScanResultListener below.
 */
public class RecoveryActivity extends BaseActivity implements BaseAct.IScanResultListener {

    @BindView(R.id.mYtoolsBar)
    YtoolsBarTi mYtoolsBar;
    @BindView(R.id.mTabTopMenuView)
    TabTopMenuView mTabTopMenuView;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;
    AdapterRecovery adapterRecovery ;
    /**
     * Backing list handed to the adapter in initView; list replies clear it for page 1, append to
     * it otherwise, and pass it back through updata.
     */
    ArrayList<RecoveryEntity.ListBean> listBeans = null;

    /**
     * Opens the screen without a state extra, so onResume keeps the default state of 1 and loads
     * the first tab.
     */
    public static void startRecoveryActivity(Activity activity){
        activity.startActivity(new Intent(activity, RecoveryActivity.class));
        AnimationUtils.animPage(activity,0);
    }

    /**
     * onResume reads this extra on the first resume and then removes it, so a tab picked later is
     * kept when returning to the screen.
     */
    public static void startRecoveryActivity(Activity activity,int state){
        Intent intent = new Intent(activity, RecoveryActivity.class);
        intent.putExtra("state",state);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity,0);
    }
    @Override
    protected int getContentId() {

        return R.layout.staff_activity_recovery;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("回收");
        mYtoolsBar.getRightArray().setVisibility(View.VISIBLE);
        mYtoolsBar.getRightArray().setImageResource(R.drawable.ic_jia);
        mYtoolsBar.getrightContent().setVisibility(View.VISIBLE);
        mYtoolsBar.getrightContent().setText("排名");
        mYtoolsBar.getrightContent().setTextColor(getResources().getColor(R.color.colorAccent));
        mTabTopMenuView.setOneItemTitile("待处理");
        mTabTopMenuView.setTowItemTitile("待收取");
        mTabTopMenuView.setThreeItemTitile("已回收");
        mTabTopMenuView.setFourItemTitile("已完成");
        listBeans = new ArrayList<>();
        adapterRecovery = new AdapterRecovery(this,listBeans);

        mCustomRefreshView.setAdapter(adapterRecovery);

    }

    @Override
    protected void initDate() {


    }

    @Override
    protected int statusColor() {
        return 0;
    }

    /**
     * Message what values: each request is tagged with one, so mHandler can route its reply to
     * getRecoveryList, cancellOrder, scanCodeDetail or getorderState.
     */
    public final int TAGRECOVERYLIST = 1;
    public final int TAGRECOVERYCANCELL = 2;
    public final int TAGSCANDETAIL = 3;
    public final int TAGSTATE = 4;
    /**
     * Selected tab, 1 to 4 in the order of the tab titles, sent with every list request.
     */
    private int state =1;
    /**
     * Total row count from the last list reply; with a page size of 20 it decides whether more
     * pages exist.
     */
    private int total = 0;
    /**
     * Last page requested; 1 means the next list reply replaces the rows instead of appending to
     * them.
     */
    private int pageNum = 1;
    @Override
    protected void onResume() {
        super.onResume();
        if(!loadingProgress.isShowing()){
            loadingProgress.show();
        }
        // Every resume reloads from page 1, so changes made on screens opened from here show up on
        // return.
        pageNum = 1;
        // The current state is the default, so the extra only takes effect while it is still
        // present.
        state = getIntent().getIntExtra("state",state);
        getIntent().removeExtra("state");
        RecoverySerivce.getRecoveryList(this,TAGRECOVERYLIST,state, UserHelper.getUserId(),pageNum,mHandler);
        RecoverySerivce.getOrderCount(this,TAGSTATE,UserHelper.getUserId(),mHandler);
        // Highlights the tab that matches the state actually requested, including one taken from
        // the extra.
        mTabTopMenuView.setStyle(state);
    }
    /**
     * Created during construction on the main thread, so its replies run there and may touch
     * views.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TAGRECOVERYLIST:
                    getRecoveryList(msg);
                    break;
                case TAGRECOVERYCANCELL:
                    cancellOrder(msg);
                    break;
                case TAGSCANDETAIL:
                    scanCodeDetail(msg);
                    break;
                case TAGSTATE:
                    getorderState(msg);
                    break;
            }
        }
    };
    @Override
    protected void initListeter() {
        setiScanResultListener(this);
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the list; the tab counts keep their values.
                pageNum = 1;
                RecoverySerivce.getRecoveryList(RecoveryActivity.this,TAGRECOVERYLIST,state, UserHelper.getUserId(),pageNum,mHandler);

            }

            @Override
            public void onLoadMore() {
                // Pages hold 20 rows. With total 45, page 2 covers 40 rows, so page 3 is
                // requested. At page 3, 60 is not below 45, so the view is told there is no more.
                if(pageNum*20 < total){
                    pageNum++;
                    RecoverySerivce.getRecoveryList(RecoveryActivity.this,TAGRECOVERYLIST,state, UserHelper.getUserId(),pageNum,mHandler);
                }else {
                    mCustomRefreshView.onNoMore();
                }

            }
        });
        // Each tab handler sets state to its own position, restarts at page 1 and reloads both
        // list and counts; the four differ only in the state value.
        mTabTopMenuView.setiTabTopMenuListener(new ITabTopMenuListener() {
            @Override
            public void setITabTopMenuOneListener() {
                pageNum = 1;
                state = 1;
                if(!loadingProgress.isShowing()){
                    loadingProgress.show();
                }
                RecoverySerivce.getRecoveryList(RecoveryActivity.this,TAGRECOVERYLIST,state, UserHelper.getUserId(),pageNum,mHandler);
                RecoverySerivce.getOrderCount(RecoveryActivity.this,TAGSTATE,UserHelper.getUserId(),mHandler);
            }

            @Override
            public void setITabTopMenuTowListener() {
                pageNum = 1;
                state = 2;
                if(!loadingProgress.isShowing()){
                    loadingProgress.show();
                }
                RecoverySerivce.getRecoveryList(RecoveryActivity.this,TAGRECOVERYLIST,state, UserHelper.getUserId(),pageNum,mHandler);
                RecoverySerivce.getOrderCount(RecoveryActivity.this,TAGSTATE,UserHelper.getUserId(),mHandler);
            }

            @Override
            public void setITabTopMenuThreeListener() {
                pageNum = 1;
                state = 3;
                if(!loadingProgress.isShowing()){
                    loadingProgress.show();
                }
                RecoverySerivce.getRecoveryList(RecoveryActivity.this,TAGRECOVERYLIST,state, UserHelper.getUserId(),pageNum,mHandler);
                RecoverySerivce.getOrderCount(RecoveryActivity.this,TAGSTATE,UserHelper.getUserId(),mHandler);
            }

            @Override
            public void setITabTopMenuFourListener() {
                pageNum = 1;
                state = 4;
                if(!loadingProgress.isShowing()){
                    loadingProgress.show();
                }
                RecoverySerivce.getRecoveryList(RecoveryActivity.this,TAGRECOVERYLIST,state, UserHelper.getUserId(),pageNum,mHandler);
                RecoverySerivce.getOrderCount(RecoveryActivity.this,TAGSTATE,UserHelper.getUserId(),mHandler);
            }
        });
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The plus icon opens the community chooser, passing the scanRecovery key.
        mYtoolsBar.getRightArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityChooseActivity.startCommunityChooseActivity(RecoveryActivity.this,"scanRecovery");

            }
        });
        // The text button opens the ranking screen through the overload without a state extra.
        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecoveryResidentRankActivity.startRecoveryResidentRankActivity(RecoveryActivity.this);
            }
        });
        // Cancelling a row sends the order id, the staff user id and the resident's user id as
        // strings; the reply goes to cancellOrder.
        adapterRecovery.setiRecoveryListener(new AdapterRecovery.IRecoveryListener() {
            @Override
            public void setIRecoveryCancellListener(int position, RecoveryEntity.ListBean listBean) {
                if(!loadingProgress.isShowing()){
                    loadingProgress.show();
                }
                RecoverySerivce.recoveryCancell(RecoveryActivity.this,TAGRECOVERYCANCELL,listBean.getId()+"", UserHelper.getUserId()+"",listBean.getUserId()+"",mHandler);
            }
        });
    }

    /**
     * Turns a scan lookup reply into a prefilled ListBean and opens ShoppingRecoveryActivity with
     * it. A success reply without data and a failure reply both end in a toast, and the progress
     * dialog is closed on every branch.
     */
    private void scanCodeDetail(Message msg) {
        switch (msg.arg1) {
            case 1:
                LogUtil.e(msg.toString());
                if (msg.obj != null) {
                    ScanOrInputUserEntity data = (ScanOrInputUserEntity) msg.obj;
                    RecoveryEntity.ListBean bean = new RecoveryEntity.ListBean();
                    bean.setMobile(data.getUserPhone() + "");
                    bean.setRecycleName(TextUtils.getStringText(data.getUserName()));
                    bean.setAddress(TextUtils.getStringText(data.getFullName()));
                    bean.setCommcode(TextUtils.getStringText(data.getAreaCode()));
                    // The user id stays null when the lookup returns none; otherwise it is parsed
                    // to a Long.
                    bean.setUserId(!android.text.TextUtils.isEmpty(data.getUserId())?Long.valueOf(data.getUserId()):null);

                    ShoppingRecoveryActivity.startShoppingRecoveryActivity(this,bean);

                } else {
                    Toast.makeText(this, "无法识别此编码", Toast.LENGTH_SHORT).show();
                }
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            case 2:
                Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();

                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
        }
    }

    /**
     * Merges one page into listBeans: a page-1 reply starts from an empty list, and later pages
     * append.
     */
    private void getRecoveryList(final Message msg){
        switch (msg.arg1) {
            case 1:
                if(pageNum == 1){
                    listBeans.clear();
                }
                if (msg.obj != null) {
                    RecoveryEntity recoveryEntity = (RecoveryEntity) msg.obj;
                    total =recoveryEntity.getTotal();
                    // An empty page only tells the adapter about the rows cleared above.
                    if(recoveryEntity.getList().size() >0){
                        // Marks the end as soon as this page reaches past total: total 45 at page
                        // 3 gives 60 > 45. With total 40 at page 2 the check fails, and the next
                        // onLoadMore reports the end instead.
                        if(pageNum*20 > total){
                            mCustomRefreshView.onNoMore();
                        }
                        for(int i = 0 ; i < recoveryEntity.getList().size() ; i++){
                            listBeans.add(recoveryEntity.getList().get(i));

                        }
                        adapterRecovery.updata(this,listBeans);
                    } else {
                        adapterRecovery.updata(this,listBeans);
                    }

                } else {
                   // A success reply without a body leaves the rows as cleared above and shows the
                   // empty view.
                   mCustomRefreshView.setEmptyView("暂无更多数据");
                }

                // Ends the refresh or load-more spinner on every success branch.
                mCustomRefreshView.complete();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            case 2:
                // A failed request empties the adapter, whatever page was asked for.
                adapterRecovery.clear();
                mCustomRefreshView.setEmptyView("暂无更多信息");
                mCustomRefreshView.complete();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
        }
    }

    /**
     * After a successful cancel, the current tab reloads from page 1 together with the counts; a
     * failure only shows the returned message.
     */
    private void cancellOrder(final Message msg){
        switch (msg.arg1) {
            case 1:

                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                pageNum = 1;
                RecoverySerivce.getRecoveryList(RecoveryActivity.this,TAGRECOVERYLIST,state, UserHelper.getUserId(),pageNum,mHandler);
                RecoverySerivce.getOrderCount(RecoveryActivity.this,TAGSTATE,UserHelper.getUserId(),mHandler);

                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();

                break;
        }
    }

    /**
     * Copies the four counts into the tabs in the same order as their titles; on failure the tabs
     * keep their previous numbers.
     */
    private void getorderState(final Message msg){
        switch (msg.arg1) {
            case 1:

                StateEntity stateEntity = (StateEntity) msg.obj;
                mTabTopMenuView.setOneItem(stateEntity.getInitial()+"");
                mTabTopMenuView.setTowItem(stateEntity.getVerified()+"");
                mTabTopMenuView.setThreeItem(stateEntity.getRecycle()+"");
                mTabTopMenuView.setFourItem(stateEntity.getCompleted()+"");
                break;
            case 2:
                Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();

                break;

        }
    }
    /**
     * 扫码结果返回
     */
    @Override
    public void setIScanResultListener(String result) {
        // Shows progress before the lookup; scanCodeDetail dismisses it on both outcomes.
        if(!loadingProgress.isShowing()){
            loadingProgress.show();
        }
        HouseHoldService.scanOrInputGetUserMsg(RecoveryActivity.this,TAGSCANDETAIL,result,mHandler);
    }
}
