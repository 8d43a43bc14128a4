/*
 * Shows a paged list of activities split into two tabs, in progress (state 1) and ended (state 2),
 * each with its own cached list and saved page number. getActiveList starts a request through
 * ActiveService that answers on mHandler, and showActiveList appends the returned page to the
 * current tab's list and hands that list to the shared adapter. Pull-to-refresh, load-more, tab
 * switches and onResume each choose the page and decide whether to clear the list before calling
 * getActiveList. The listLoading flag links each request to its reply, so onResume does not start
 * a second request while one is still pending.
 */
package com.galnevan.staff.view.activity.main.active;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterActive;
import com.galnevan.staff.api.ActiveService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.ActiveListEntity;
import com.galnevan.staff.interfaces.ITabTopMenuListener;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.TabTopMenuView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表
 */
public class ActiveActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mTabTopMenuView)
    TabTopMenuView mTabTopMenuView;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;

    /**
     * One adapter serves both tabs, and updata swaps in whichever list belongs to the current
     * state.
     */
    AdapterActive adapterActive = null;

    /**
     * Rows already loaded for the in-progress tab. They are kept while the other tab is shown, so
     * switching back needs no request.
     */
    List<ActiveListEntity.ListBean> underwayAcitve = null;
    List<ActiveListEntity.ListBean> endAcitve = null;

    /**
     * Request tag passed to ActiveService and matched against msg.what in mHandler.
     */
    final int TAGACTIVELIST = 1;
    /**
     * Current page, 1-based. Refresh and a tab switch that fetches reset it to 1; load-more
     * increments it.
     */
    int pageNumber = 1;//页面
    /**
     * Selects the tab, 1 for in progress and 2 for ended, and is also sent to the server as a
     * string.
     */
    int state = 1; //进行中和已结束状态
    /**
     * Total row count from the last successful reply. It is compared with pageNumber * 20 to
     * decide when paging ends.
     */
    int total = 0;//总数
    /**
     * Per-tab copies of pageNumber. savePageNumber writes them just before a tab switch, and they
     * are restored when that tab's cached list is shown again.
     */
    int underwayPage = 1;//进行中页码
    int endPage = 1;//已结束页码
    /**
     * True from getActiveList until the reply reaches showActiveList, whether it succeeded or
     * failed.
     */
    boolean listLoading = false;



    /**
     * Opens this screen from another activity and applies the page transition animation.
     */
    public static void startActiveActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ActiveActivity.class));
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_active;
    }

    @Override
    protected void initView() {
        underwayAcitve = new ArrayList<>();
        endAcitve = new ArrayList<>();

        mYtoolsBar.setTitle("活动");
        mTabTopMenuView.setShowItemNum(2);//设置显示tab数量
        mTabTopMenuView.setHeight(80);
        mTabTopMenuView.setOneNumVisiblity(View.GONE);
        mTabTopMenuView.setTowNumVisiblity(View.GONE);
        mTabTopMenuView.setOneItemTitile("进行中");
        mTabTopMenuView.setTowItemTitile("已结束");
    }

    @Override
    protected void initDate() {
        adapterActive = new AdapterActive(this, 0);
        mCustomRefreshView.setRefreshing(false);
        mCustomRefreshView.setAdapter(adapterActive);
        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.colorbackground));

    }

    @Override
    protected void initListeter() {
        //刷新加载更多
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;//下拉刷新页码
                // Refresh empties only the current tab's list before asking for page 1, so the
                // reply replaces the list instead of extending it.
                if (state == 1) {
                    underwayAcitve.clear();
                } else if (state == 2) {
                    endAcitve.clear();
                }
                getActiveList(state + "", pageNumber);
            }

            @Override
            public void onLoadMore() {
                // If this request fails, showActiveList steps the number back, so the next
                // load-more asks for the same page again.
                pageNumber++;//上拉加载页码
                getActiveList(state + "", pageNumber);
            }
        });

        //顶部菜单
        mTabTopMenuView.setiTabTopMenuListener(new ITabTopMenuListener() {
            @Override
            public void setITabTopMenuOneListener() {
                // Saves the page of the tab being left. It must run before state changes, or the
                // other tab's page field would be written.
                savePageNumber();
                state = 1;
                // A tab with cached rows is redrawn from memory with its saved page, and an empty
                // tab is fetched from page 1.
                if (underwayAcitve.size() > 0) {
                    pageNumber = underwayPage;
                    adapterActive.updata(ActiveActivity.this, state, underwayAcitve);
                } else {
                    pageNumber = 1;
                    getActiveList(state + "", pageNumber);

                }
            }

            @Override
            public void setITabTopMenuTowListener() {
                savePageNumber();
                state = 2;
                if (endAcitve.size() > 0) {
                    pageNumber = endPage;
                    adapterActive.updata(ActiveActivity.this, state, endAcitve);
                } else {
                    pageNumber = 1;
                    getActiveList(state + "", pageNumber);

                }
            }

            @Override
            public void setITabTopMenuThreeListener() {

            }

            @Override
            public void setITabTopMenuFourListener() {

            }
        });

        //标题栏点击事件
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 获取活动列表
     *
     * @param state      状态
     * @param pageNumber 页数
     */
    private void getActiveList(String state, int pageNumber) {
        // The progress dialog is shown only if it is not already visible, so overlapping calls do
        // not stack it.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        listLoading = true;
        // The reply comes back asynchronously on mHandler with what equal to TAGACTIVELIST.
        ActiveService.getActiveList(ActiveActivity.this, TAGACTIVELIST, state, UserHelper.getUserId(), pageNumber, mHandler);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGACTIVELIST: // 获取活动列表
                    showActiveList(msg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * msg.arg1 is 1 for success, with an ActiveListEntity in msg.obj, and 2 for failure. Other
     * values fall through the switch, but listLoading is still cleared first.
     */
    private void showActiveList(Message msg) {
        listLoading = false;

        switch (msg.arg1) {
            case 1:
                ActiveListEntity activeListEntity = (ActiveListEntity) msg.obj;

                //获取数据总条数
                try {
                    total = activeListEntity.getTotal();
                } catch (Exception e) {
                    e.getMessage();
                }

                if (activeListEntity != null) {

                    // Assumes 20 rows per page. With pageNumber 2 and total 35, 40 >= 35, so the
                    // view is told there is nothing more to load. With pageNumber 1, 20 < 35, so
                    // load-more stays available.
                    if (pageNumber * 20 >= total) {//已加载条数不小于总条数
                        mCustomRefreshView.onNoMore();
                    }

                    // The page is appended to the current tab's list, so callers clear the list
                    // first when page 1 should replace it.
                    if (state == 1) {
                        underwayAcitve.addAll(activeListEntity.getList());
                        adapterActive.updata(ActiveActivity.this, state, underwayAcitve);
                    } else if (state == 2) {
                        endAcitve.addAll(activeListEntity.getList());
                        adapterActive.updata(ActiveActivity.this, state, endAcitve);
                    }

                } else {
                    mCustomRefreshView.setEmptyView("暂无更数据");
                    mCustomRefreshView.complete();
                }

                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }

                mCustomRefreshView.complete();
                break;
            case 2:
                // Undoes the increment made by load-more so that a retry asks for the same page.
                // Page 1 is never stepped below 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                mCustomRefreshView.onError();
                mCustomRefreshView.isEmptyViewShowing();
                Toast.makeText(getApplicationContext(), "获取活动列表失败！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    /**
     * Called while state still names the tab being left. Any state other than 1 writes endPage.
     */
    private void savePageNumber() {
        if (state == 1) {
            underwayPage = pageNumber;
        } else {
            endPage = pageNumber;
        }
    }

    /**
     * initDate sends no request, so the first load happens here. On a return to the screen with no
     * request pending, the current tab's list is cleared and reloaded from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Returning here leaves the pending reply to fill the list, because clearing now would be
        // followed by that reply's append.
        if (listLoading) {
            return;
        }
        pageNumber = 1;
        if (state == 1) {
            underwayAcitve.clear();
        } else if (state == 2) {
            endAcitve.clear();
        }
        getActiveList(state + "", pageNumber);
    }
}
