/*
 * Shows a paged list of households for one area code, filtered by a state picked from four tabs.
 * Every fetch goes through HouseHoldService with a handler from listRequests, and the reply comes
 * back to mHandler as a TAGHOUSEHOLDLIST message. getHouseHoldeList then merges that reply into
 * listBeans, which is the list the adapter holds. Tab clicks, pull-to-refresh, load-more and the
 * community chooser result share code, state and pageNum. Each of them sets pageNum before it
 * fetches, and the paging checks assume 20 rows per page.
 */
package com.galnevan.staff.view.activity.main.household;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterHousehold;
import com.galnevan.staff.api.HouseHoldService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.AddressEntity;
import com.galnevan.staff.bean.HouseHoldEntity;
import com.galnevan.staff.interfaces.ITabTopMenuListener;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.LatestRequest;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.address.CommunityChooseActivity;
import com.galnevan.staff.view.custom.TabTopMenuView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

public class HouseholdActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mTabTopMenuView)
    TabTopMenuView mTabTopMenuView;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;

    AdapterHousehold adapterHousehold = null;

    /**
     * Sent as the request tag and matched against msg.what in handleMessage, so both must stay
     * equal.
     */
    private final int TAGHOUSEHOLDLIST = 1;

    private int pageNum = 1;
    private int total = 0;
    ArrayList<HouseHoldEntity.ListBean> listBeans = null;
    /**
     * The server's state value for the selected tab: tab one 2, tab two 4, tab three 3, tab four
     * 1; it starts at 2 to match the first tab.
     */
    private int state = 2;
    private int REQUESTCODE = 1;
    /**
     * While code is empty, neither fetch method sends a request.
     */
    String code = "";
    String areaName = "";

    AddressEntity addressEntity;
    /**
     * Makes the handler of each list request; replies reaching an older one are ignored.
     */
    private final LatestRequest listRequests = new LatestRequest();

    /**
     * Created through the no-argument constructor on the activity's thread, so replies are handled
     * on the main thread and may touch views.
     */
    Handler mHandler = new Handler() {
        @SuppressLint("UseValueOf")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGHOUSEHOLDLIST:
                    getHouseHoldeList(msg);
                    break;
            }
        }
    };

    public static void startHouseholdActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, HouseholdActivity.class);
        mActivity.startActivity(intent);
        AnimationUtils.animPage(mActivity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_household;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        code = UserHelper.getSaveAreaCode();
        areaName = UserHelper.getSaveAreaName();
        // The area name becomes the title only when both code and name were saved; otherwise the
        // placeholder prompt is shown.
        if (TextUtils.isEmpty(code)) {
            mYtoolsBar.setTitle("请选择小区");
        } else {
            if (!TextUtils.isEmpty(areaName)) {
                mYtoolsBar.setTitle(areaName);
            } else {
                mYtoolsBar.setTitle("请选择小区");
            }
        }
        // The adapter and this activity share one list object; later clears and adds here change
        // what the adapter shows.
        listBeans = new ArrayList<>();
        adapterHousehold = new AdapterHousehold(this, listBeans);
        mCustomRefreshView.setAdapter(adapterHousehold);
        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.colorbackground));
        mCustomRefreshView.setEmptyView("暂无数据！");
        mYtoolsBar.setVisiblityDuobian(View.VISIBLE);

    }

    @Override
    protected void initDate() {
        mTabTopMenuView.setHeight(88);
        mTabTopMenuView.setOneItemTitile("正常");
        mTabTopMenuView.setOneNumVisiblity(View.GONE);
        mTabTopMenuView.setTowItemTitile("申诉中");
        mTabTopMenuView.setTowNumVisiblity(View.GONE);
        mTabTopMenuView.setThreeItemTitile("待审核");
        mTabTopMenuView.setThreeNumVisiblity(View.GONE);
        mTabTopMenuView.setFourItemTitile("冻结");
        mTabTopMenuView.setFourNumVisiblity(View.GONE);
        // Loads page 1 of the first tab at start, but only if an area code was saved.
        getHouseHouldListFirst();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (data.getExtras() == null) {
                        return;
                    }
                    if (!data.hasExtra("list")) {
                        return;
                    }
                    // The first entry gives the title and the last entry gives the code used as
                    // the filter.
                    @SuppressWarnings("unchecked") ArrayList<AddressEntity> cityLists = (ArrayList<AddressEntity>) data.getSerializableExtra("list");
                    AddressEntity title = cityLists.get(0);
                    mYtoolsBar.setTitle(title.getName());
                    AddressEntity village = cityLists.get(cityLists.size() - 1);
                    code = village.getCode();
                    // Back to page 1 so the reply replaces the old list instead of appending to
                    // it.
                    pageNum = 1;
                    getHouseHouldListFirst();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityChooseActivity.startCommunityChooseActivity(HouseholdActivity.this, "House");
            }
        });
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every tab sets its state, resets to page 1 and uses the first-load path, which shows the
        // progress dialog.
        mTabTopMenuView.setiTabTopMenuListener(new ITabTopMenuListener() {
            @Override
            public void setITabTopMenuOneListener() {
                state = 2;
                pageNum = 1;
                getHouseHouldListFirst();
            }

            @Override
            public void setITabTopMenuTowListener() {
                state = 4;
                pageNum = 1;
                getHouseHouldListFirst();
            }

            @Override
            public void setITabTopMenuThreeListener() {
                state = 3;
                pageNum = 1;
                getHouseHouldListFirst();
            }

            @Override
            public void setITabTopMenuFourListener() {
                state = 1;
                pageNum = 1;
                getHouseHouldListFirst();
            }
        });

        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also restarts at page 1 but skips the progress dialog.
                pageNum = 1;
                getHouseHouldListRefresh();
            }

            @Override
            public void onLoadMore() {
                // Example with total 45: page 1 gives 20 < 45, so page 2 loads; 40 < 45, so page 3
                // loads; at page 3, 60 is not below 45, so no-more is shown.
                if (pageNum * 20 < total) {
                    pageNum++;
                    getHouseHouldListRefresh();
                } else {
                    mCustomRefreshView.onNoMore();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listBeans.clear();

    }

    /**
     * Used where a blocking dialog is wanted; it returns without feedback when no area is chosen.
     */
    private void getHouseHouldListFirst() {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // The check avoids calling show again when a dialog from an earlier request is still up.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        HouseHoldService.getHouseHoldList(this, TAGHOUSEHOLDLIST, code, state, "", pageNum, listRequests.next(mHandler));
    }

    private void getHouseHouldListRefresh() {
        if (TextUtils.isEmpty(code)) {
            // Even without a request, the pull indicator has to be ended or it keeps spinning.
            mCustomRefreshView.complete();
            return;
        }
        HouseHoldService.getHouseHoldList(this, TAGHOUSEHOLDLIST, code, state, "", pageNum, listRequests.next(mHandler));
    }

    private void getHouseHoldeList(Message msg) {
        // arg1 1 is a reply with data and arg1 2 a failure carrying a message in msg.obj.
        switch (msg.arg1) {
            case 1:
                // Page 1 replaces the list, and later pages append to it.
                if (pageNum == 1) {
                    listBeans.clear();
                }
                // With no object the list is left as it stands (already cleared on page 1) and the
                // "no results" empty view is set.
                if (msg.obj == null) {
                    adapterHousehold.updata(this, listBeans);
                    mCustomRefreshView.setEmptyView("查询不到相关数据哦");
                    loadingProgress.dismiss();
                    mCustomRefreshView.complete();
                    return;
                }
                HouseHoldEntity houseHoldEntity = (HouseHoldEntity) msg.obj;
                // total feeds both this method's no-more check and the load-more test in
                // onLoadMore.
                total = Integer.valueOf(houseHoldEntity.getTotal());
                // A zero total leaves the list empty and sets the plain empty view.
                if (total == 0) {
                    adapterHousehold.updata(this, listBeans);
                    mCustomRefreshView.setEmptyView("暂无数据");
                    loadingProgress.dismiss();
                    mCustomRefreshView.complete();
                    return;
                }

                for (int i = 0; i < houseHoldEntity.getList().size(); i++) {
                    listBeans.add(houseHoldEntity.getList().get(i));
                }
                // Uses > where onLoadMore uses <: with total 40, page 2 gives 40 > 40 false, so
                // no-more is not set here; the next load-more sees 40 < 40 false and sets it
                // there.
                if (pageNum * 20 > total) {
                    mCustomRefreshView.onNoMore();
                }
                adapterHousehold.updata(this, listBeans);
                // Refresh and load-more never show the dialog, so dismiss only if one is showing.
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                mCustomRefreshView.complete();
                break;

            case 2:
                // arg1 2 hides the progress dialog, ends the pull indicator and shows the message;
                // the list is left unchanged.
                if (pageNum > 1) {
                    // Undoes the increment of a failed load-more, so the next attempt asks for the
                    // same page again; page 1 stays put.
                    pageNum--;
                }
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                mCustomRefreshView.complete();
                // String concatenation shows whatever msg.obj holds as text.
                showShortToast("" + msg.obj);
                break;
            default:
                break;
        }
    }
}
