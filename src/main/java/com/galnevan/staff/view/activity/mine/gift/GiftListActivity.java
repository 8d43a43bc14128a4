/*
 * Lists gifts page by page in a pull-to-refresh view and opens GiftDetailActivity for a chosen
 * gift and user. When the screen was started with a user bundle, that user is used directly.
 * Otherwise the user comes from a scanned code that HouseHoldService looks up, and the bundle
 * built when the gift was clicked receives that user before the detail page opens. All server
 * replies return through mHandler, keyed by msg.what, with arg1 set to 1 for success and 2 for
 * failure. pageNum and total drive paging in steps of 20 items.
 */
package com.galnevan.staff.view.activity.mine.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdatperGift;
import com.galnevan.staff.api.GiftService;
import com.galnevan.staff.api.HouseHoldService;
import com.galnevan.staff.base.BaseAct;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.GiftListEntity;
import com.galnevan.staff.bean.ScanOrInputUserEntity;
import com.galnevan.staff.interfaces.IGiftExchangeListener;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;
import java.util.List;

public class GiftListActivity extends BaseActivity implements BaseAct.IScanResultListener {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar         mYtoolsBar;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;
    AdatperGift adatperGift = null;
    private final int TAGGIFTLIST        = 1;
    private final int TAGGETUSERMESSAGE  = 2;
    /**
     * Holds every loaded page in order; click positions index into this list.
     */
    List<GiftListEntity.ListBean> giftList       = null;
    /**
     * The 1-based number of the page most recently requested.
     */
    private       int                           pageNum        = 1;
    /**
     * The item count reported by the server, used to decide whether another page of 20 exists.
     */
    private       int                           total          = 0;
    /**
     * Created when a gift is clicked and then filled by the lookup steps; it is null until the
     * first click.
     */
    private       Bundle                        bundle;
    /**
     * Set by the start methods; it is true when a user was passed in, in which case a gift click
     * goes straight to the detail page.
     */
    private static boolean                      isScanOneScan;
    private static ScanOrInputUserEntity        userMsg;

    public static void startGiftListActivity(Activity activity) {
        isScanOneScan = false;
        activity.startActivity(new Intent(activity, GiftListActivity.class));
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * Keeps only the user from the bundle; the gift is chosen later from the list.
     */
    public static void startGiftListActivity(Activity activity, Bundle bundle) {
        isScanOneScan = true;
        userMsg = (ScanOrInputUserEntity) bundle.getSerializable("ScanOrInputUserEntity");
        activity.startActivity(new Intent(activity, GiftListActivity.class));
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_gift;
    }

    @Override
    protected void initView() {
        giftList = new ArrayList<>();
        mYtoolsBar.setTitle("礼品兑换");
        mYtoolsBar.getrightContent().setVisibility(View.VISIBLE);
        mYtoolsBar.getrightContent().setText("兑换记录");
        mYtoolsBar.getrightContent().setTextSize(14);
        adatperGift = new AdatperGift(this);
        mCustomRefreshView.setAdapter(adatperGift);

        // The dialog covers the first page load, and showGiftList dismisses it.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }

        getGiftList();

        // Registers this activity to receive scan results through setIScanResultListener.
        setiScanResultListener(this);
    }

    @Override
    protected void initListeter() {

        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                //刷新
                pageNum = 1;
                giftList.clear();
                getGiftList();
            }

            @Override
            public void onLoadMore() {
                //加载更多
                if (pageNum * 20 <= total) {
                    pageNum++;
                    getGiftList();
                } else {
                    mCustomRefreshView.onNoMore();
                }
            }
        });
        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
             finish();
            }
        });
        // Opens the exchange record list, passing 1.
        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftRecordActivity.startGiftRecordActivity(GiftListActivity.this, 1);
            }
        });
        adatperGift.setiGiftExchangeListener(new IGiftExchangeListener() {
            @Override
            public void setGiftExchangeListener(View view, int position) {
                // A new bundle is made on each click, so a gift or user from an earlier click does
                // not carry over.
                bundle = new Bundle();
                bundle.putSerializable("gift", giftList.get(position));
                if (isScanOneScan) {
                    bundle.putSerializable("ScanOrInputUserEntity", userMsg);
                    GiftDetailActivity.startGiftDetailActivity(GiftListActivity.this, bundle);
                } else {
                    // No user is known yet here. The detail page opens later from getUserMseeage,
                    // once a scanned code has been looked up.
                    Camera("礼品兑换");
                }
            }
        });

        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initDate() {

    }

    private void getGiftList() {
        // Requests page pageNum for the current user id; the reply is handled in showGiftList.
        GiftService.getGiftList(this, TAGGIFTLIST, UserHelper.getUserId(), pageNum, mHandler);
    }

    private void getUserMessage(String result) {
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // The reply, with what set to TAGGETUSERMESSAGE, is handled in getUserMseeage.
        HouseHoldService.scanOrInputGetUserMsg(this, TAGGETUSERMESSAGE, result, mHandler);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGGIFTLIST:
                    showGiftList(msg);
                    break;
                case TAGGETUSERMESSAGE:
                    getUserMseeage(msg);
                    break;
            }
        }
    };

    private void showGiftList(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                mCustomRefreshView.complete();
                // A successful reply with no object stops here, after the dialog and the refresh
                // state have been cleared.
                if (msg.obj == null)
                    return;
                GiftListEntity listEntity = (GiftListEntity) msg.obj;

                // A null list shows the empty text and stops, leaving total and giftList
                // unchanged.
                if (listEntity.getList() == null) {
                    mCustomRefreshView.setEmptyView("暂无更多数据");
                    mCustomRefreshView.complete();
                    loadingProgress.dismiss();
                    return;
                }
                total = listEntity.getTotal();
                // Example: pageNum 3 with a total of 45 gives 60 >= 45, so no further pages are
                // offered.
                if ((pageNum * 20) >= total){
                    mCustomRefreshView.onNoMore();
                }
                // The new page is appended, and then the whole accumulated list, not only the new
                // page, is passed to the adapter.
                giftList.addAll(listEntity.getList());
                if (listEntity.getList() != null) {
                    adatperGift.add(giftList);
                }
                break;
            case 2:
                // The page that did not load is requested again on the next load-more.
                if (pageNum > 1) {
                    pageNum--;
                }
                // The refresh view shows its error state, and the failure text is then shown as a
                // toast.
                mCustomRefreshView.setErrorView();
                if (loadingProgress.isShowing())
                    loadingProgress.dismiss();
                mCustomRefreshView.complete();
                // The toast shows msg.obj as text, so a null obj appears as "null".
                Toast.makeText(getApplicationContext(), msg.obj + "", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void getUserMseeage(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (loadingProgress.isShowing())
                    loadingProgress.dismiss();
                if (msg.obj == null)
                    return;
                ScanOrInputUserEntity userEntity = (ScanOrInputUserEntity) msg.obj;
                // Adds the looked-up user to the bundle made at the gift click, which already
                // holds the gift.
                bundle.putSerializable("ScanOrInputUserEntity", userEntity);
                GiftDetailActivity.startGiftDetailActivity(this, bundle);
                break;
            case 2:
                if (loadingProgress.isShowing())
                    loadingProgress.dismiss();
                Toast.makeText(getApplicationContext(), msg.obj + "", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    public void setIScanResultListener(String result) {
        // Starts the user lookup and stores the raw code under resultCode. This relies on bundle
        // having been created by an earlier gift click.
        if (result != null) {
            getUserMessage(result);
            bundle.putString("resultCode", result);
        }
    }
}
