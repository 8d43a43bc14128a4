/*
 * Shows the signed-in user's gift exchange records, one page at a time, on two tabs picked by a
 * radio group. Picking a tab or resuming the screen calls setline. setline recolours the tabs,
 * installs a fresh adapter and asks GiftService for page pageNum. GiftService replies to mHandler,
 * and the message's what tag sends the reply to showData (tab 1) or showOnLineData (tab 0). Those
 * handlers clear their list on page 1, append on later pages and pass the whole list to the
 * adapter. The static isOnLine picks the tab and outlives each instance, so a caller can preset it
 * before launch.
 */
package com.galnevan.staff.view.activity.mine.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdatperGiftRecord;
import com.galnevan.staff.api.GiftService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.DownLineExchangeRecordEntity;
import com.galnevan.staff.bean.GiftExchangeRecordEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;
import java.util.List;

public class GiftRecordActivity extends BaseActivity{

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;

    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.rbOnLine)
    RadioButton rbOnLine;
    @BindView(R.id.rbDownLine)
    RadioButton rbDownLine;
    @BindView(R.id.rlOnLine)
    RelativeLayout rlOnLine;
    @BindView(R.id.rlDownLine)
    RelativeLayout rlDownLine;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;

    /**
     * Rows of DownLineExchangeRecordEntity that accumulate across pages for tab 0.
     */
    List<DownLineExchangeRecordEntity.ListBean> onLineBeans;
    /**
     * Rows of GiftExchangeRecordEntity that accumulate across pages for tab 1.
     */
    List<GiftExchangeRecordEntity.ListBean>  listBeans;
    /**
     * Both adapters are built with both lists; the type argument passed with them tells them
     * apart.
     */
    AdatperGiftRecord adatperOnLine = null;
    AdatperGiftRecord adatperDownLine = null;
    /**
     * Used as msg.what for replies: 1 goes to showData, 2 to showOnLineData.
     */
    private final int TAGGIFTEXCHANGERECORD = 1;
    private final int TAGONLINEEXCHANGERECORD = 2;
    /**
     * The page is 1-based and shared by both tabs. Tab changes, refresh and onResume reset it to
     * 1; load-more raises it.
     */
    private int pageNum = 1;
    /**
     * Static, so it outlives each instance: 0 loads tab 0 and 1 loads tab 1. Any other value makes
     * onResume and refresh load nothing.
     */
    private static int isOnLine;

    /**
     * isOnLine is left as it is, so the screen reopens on the tab last used in this process.
     */
    public static void startGiftRecordActivity(Activity activity) {
        activity.startActivity(new Intent(activity,GiftRecordActivity.class));
        AnimationUtils.animPage(activity,0);
    }

    /**
     * The tab is stored before launch because onResume reads isOnLine to decide what to load.
     */
    public static void startGiftRecordActivity(Activity activity, int isOnLine) {
        GiftRecordActivity.isOnLine =  isOnLine;
        activity.startActivity(new Intent(activity,GiftRecordActivity.class));
        AnimationUtils.animPage(activity,0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_gift_record;
    }

    @Override
    protected void initView() {
        onLineBeans = new ArrayList<>();
        listBeans = new ArrayList<>();
        mYtoolsBar.setTitle("礼品兑换");
        mYtoolsBar.getrightContent().setTextSize(16);
        // Paging is reset before setline runs, so the newly chosen tab always starts from page 1.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                pageNum = 1;
                switch (checkedId){
                    case R.id.rbOnLine:
                        isOnLine = 0;
                        setline(0);
                    break;

                    case R.id.rbDownLine:
                        isOnLine = 1;
                        setline(1);
                    break;
                }
            }
        });
    }

    /**
     * A new adapter is built on every call and replaces the one on the list, so each tab switch
     * starts with a fresh adapter.
     */
    private void getAdapter(int type){
        switch (type){
            case 0://在线
                adatperOnLine = new AdatperGiftRecord(this, onLineBeans,listBeans,type);
                mCustomRefreshView.setAdapter(adatperOnLine);
                break;

            case 1://线下
                adatperDownLine = new AdatperGiftRecord(this, onLineBeans,listBeans,type);
                mCustomRefreshView.setAdapter(adatperDownLine);
                break;
        }
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initListeter() {
        // Refresh and load-more both send the request to whichever tab isOnLine selects.
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                if(isOnLine == 0){
                    getOnLineGoodsRecordList(pageNum);
                }else if(isOnLine == 1){
                    getGiftExchangeRrcord(pageNum);
                }
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. If the request fails, the failure
                // handlers lower it again.
                pageNum++;
                if(isOnLine == 0){
                    getOnLineGoodsRecordList(pageNum);
                }else if(isOnLine == 1){
                    getGiftExchangeRrcord(pageNum);
                }
            }
        });

        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The adapter is installed before the request goes out, because the reply handlers call
     * addDownLines or addOnLines on it.
     */
    private void setline(int type){
        loadingProgress.show();
        switch (type){
            case 0:
                // isOnLine is set here as well, which keeps it in step when setline is called from
                // onResume.
                isOnLine = 0;
                rbOnLine.setTextColor(getResources().getColor(R.color.color306ba9));
                rbDownLine.setTextColor(getResources().getColor(R.color.colorTitleColor));//别的文字
                rlOnLine.setBackgroundColor(getResources().getColor(R.color.color306ba9));
                rlDownLine.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                getAdapter(0);
                getOnLineGoodsRecordList(pageNum);
                break;

            case 1:
                isOnLine = 1;
                rbOnLine.setTextColor(getResources().getColor(R.color.colorTitleColor));
                rbDownLine.setTextColor(getResources().getColor(R.color.color306ba9));
                rlOnLine.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                rlDownLine.setBackgroundColor(getResources().getColor(R.color.color306ba9));
                getAdapter(1);
                getGiftExchangeRrcord(pageNum);
                break;
        }
    }

    /**
     * 获取在线礼品兑换记录
     */
    private void getOnLineGoodsRecordList(int page){
        // The reply reaches mHandler tagged 2 and is handled by showOnLineData.
        GiftService.getOnLineGoodsRecordList(this,TAGONLINEEXCHANGERECORD,
                UserHelper.getUserInfo().getId(),page,mHandler);
    }

    /**
     * 获取线下记录
     * @param page
     */
    private void getGiftExchangeRrcord(int page){
        // The reply reaches mHandler tagged 1 and is handled by showData.
        GiftService.getGiftExchangeRecord(this,TAGGIFTEXCHANGERECORD,
                UserHelper.getUserInfo().getId(),page,mHandler);
    }

    /**
     * The Handler is made with no looper argument while the activity is built, so it runs on the
     * main thread and can touch views.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TAGGIFTEXCHANGERECORD:
                    showData(msg);
                break;

                case TAGONLINEEXCHANGERECORD:
                    showOnLineData(msg);
                break;
            }
        }
    };

    /**
     * 展示线下
     * @param msg
     */
    private void showData(Message msg) {
        // arg1 of 1 means success and 2 means failure; any other value is ignored.
        switch (msg.arg1){
            case 1:
                if(loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                mCustomRefreshView.complete();
                if(msg.obj != null){
                    GiftExchangeRecordEntity info = (GiftExchangeRecordEntity) msg.obj;
                    // A null or empty list shows the empty-view text. The rest of the step still
                    // runs, so the page count is still checked.
                    if(info.getList() == null){

                        mCustomRefreshView.setEmptyView("暂无更多数据");
                        mCustomRefreshView.complete();
                        loadingProgress.dismiss();
                    }else {
                        if(info.getList() != null && info.getList().size()<=0){
                            mCustomRefreshView.setEmptyView("暂无更多数据");
                            mCustomRefreshView.complete();
                            loadingProgress.dismiss();
                        }
                    }
                    // Page 1 replaces the rows and later pages append. For example, 10 rows on
                    // page 1 plus 10 on page 2 leave 20 rows.
                    if(pageNum == 1){
                        listBeans.clear();
                    }
                    // Load-more is switched off once the server's page number reaches its page
                    // total, e.g. pageNum 3 of pages 3.
                    if(info.getPageNum() >= info.getPages()){
                        mCustomRefreshView.onNoMore();
                    }
                    if(info.getList() != null){
                        listBeans.addAll(info.getList());
                    }

                    // The whole accumulated list is handed over each time, not only the new page.
                    adatperDownLine.addDownLines(listBeans);
                }
                break;
            case 2:
                // The page that did not load is requested again on the next load-more.
                if(pageNum > 1){
                    pageNum--;
                }
                if(loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                mCustomRefreshView.complete();
                // Puts the list view into its error state after the refresh spinner stops.
                mCustomRefreshView.onError();
                Toast.makeText(getApplicationContext(),"获取礼品兑换记录失败！",Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * 展示线上
     * @param msg
     */
    private void showOnLineData(Message msg) {

        // Same handling as showData, but for tab 0: it fills onLineBeans and adatperOnLine.
        switch (msg.arg1){
            case 1:
                if(loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                mCustomRefreshView.complete();
                if(msg.obj != null){
                    DownLineExchangeRecordEntity info = (DownLineExchangeRecordEntity) msg.obj;
                    if(info.getList() == null){
                        mCustomRefreshView.setEmptyView("暂无更多数据");
                        mCustomRefreshView.complete();
                        loadingProgress.dismiss();
                    }else {
                        if(info.getList() != null && info.getList().size()<=0){
                            mCustomRefreshView.setEmptyView("暂无更多数据");
                            mCustomRefreshView.complete();
                            loadingProgress.dismiss();
                        }
                    }
                    // Page 1 replaces the rows and later pages append to onLineBeans.
                    if(pageNum == 1){
                        onLineBeans.clear();
                    }
                    if(info.getPageNum() >= info.getPages()){
                        mCustomRefreshView.onNoMore();
                    }
                    if(info.getList() != null){
                        onLineBeans.addAll(info.getList());
                    }

                    adatperOnLine.addOnLines(onLineBeans);
                }
                break;
            case 2:
                // A failed load-more from page 2 to 3 drops back to 2, so the next load-more asks
                // for page 3 again.
                if(pageNum > 1){
                    pageNum--;
                }
                if(loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                mCustomRefreshView.onError();
                Toast.makeText(getApplicationContext(),"获取礼品兑换记录失败！",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Each time the screen becomes visible, for example on return from another screen, page 1 of
     * the current tab is reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        if(!loadingProgress.isShowing()){
            loadingProgress.show();
        }
        if(isOnLine == 0){
            setline(0);
        }else if(isOnLine == 1) {
            setline(1);
        }

    }

    @Override
    protected int statusColor() {
        return 0;
    }
}
