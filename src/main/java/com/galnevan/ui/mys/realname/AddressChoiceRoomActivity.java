/*
 * Lets the user pick a household address in one of two ways. One is drilling through area levels
 * and then a paged list of households; the other is a text search of households under the user's
 * last area. Each area level comes from getClassAreaList and is pushed onto allAreaList, and the
 * size of that list decides which header row is current. When an area has no children, or the
 * server answers "0", control passes to getAddressRoom, which loads pages of households into
 * houseHoldlist. A single PullToRefreshListView is shared, and its adapter switches between the
 * area adapter and the household adapter. Picking a household sends it as a local broadcast and as
 * the activity result, then closes the screen.
 */
package com.galnevan.ui.mys.realname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.UserApi;
import com.galnevan.api.vo.ClassAreaInfo;
import com.galnevan.api.vo.HouseholdInfo;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.base.BaseActivity;
import com.galnevan.ui.mys.realname.adapter.ClassAreaListAdapter;
import com.galnevan.ui.mys.realname.adapter.HouseHoldListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives item clicks from both list adapters and handles its own view clicks in onClick.
 */
public class AddressChoiceRoomActivity extends BaseActivity implements View.OnClickListener, ClassAreaListAdapter.onClickClassArea, HouseHoldListAdapter.onClickHouseHold {

    /**
     * Action that the receiver registered in onResume listens for.
     */
    public static String ACTION_ADDRESS_COMM_CHOICE = "action_address_comm_choice";
    private TextView tv_title;
    private ImageView iv_back;
    private TextView tv_right;
    private ImageView imgClear;
    private Button btnSearch;
    private LinearLayout llridgepole;
    private LinearLayout llunit;
    private LinearLayout llroom;
    private EditText edtSearchContent;
    private PullToRefreshListView pullToRefreshChoiceRoom;
    private ClassAreaListAdapter adapterArea;
    private HouseHoldListAdapter adapterHouseHold;
    /**
     * Area levels fetched so far: index 0 holds the first level, index 1 the second, and the
     * list's size tells clickArea which level a picked item belongs to.
     */
    private List<List<ClassAreaInfo>> allAreaList;
    private List<HouseholdInfo.ListBean> houseHoldlist;
    private TextView tvridgepole;
    private ImageView ivridgepole;
    private TextView tvunit;
    private ImageView ivunit;
    private TextView tvroom;
    private ImageView ivroom;
    /**
     * Root area code, the user's last area, used for the first load and as the scope of every
     * search.
     */
    String areaCode;
    String areaName;
    /**
     * Re-entry guard for afterTextChanged, because calling setText("") inside it fires the watcher
     * again.
     */
    private boolean flag;
    /**
     * Index into allAreaList of the level being shown.
     */
    int whichClass = 0;
    /**
     * One-based household page, reset to 1 whenever the area or the search changes.
     */
    int pageNum = 1;
    /**
     * Current search text, kept in step by the text watcher and sent as the filter on every
     * household request, not only on searches.
     */
    String param = "";
    /**
     * Code of the area whose households are paged; pull-to-refresh reuses it.
     */
    String mMode;
    private AddressChoiceBroadcastReceiver mBroadcastReceiver;
    /**
     * Set by startSearch so the next household update resets the header rows; cleared after every
     * household update.
     */
    boolean isSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_choice_room);
        initView();
        // Must run before the load below, because it sets areaCode.
        init();
        getClassAreaList(areaCode);

    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("选择住址");
        iv_back = findViewById(R.id.iv_back);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        // The right title is display-only: grey, disabled, and showing the last area's name.
        tv_right.setTextColor(Color.parseColor("#999999"));
        tv_right.setEnabled(false);
        tv_right.setText(UserMsgInfo.get().lastAreaName);

        imgClear = findViewById(R.id.imgClear);
        btnSearch = findViewById(R.id.btnSearch);
        llridgepole = findViewById(R.id.llridgepole);
        llunit = findViewById(R.id.llunit);
        llroom = findViewById(R.id.llroom);
        edtSearchContent = findViewById(R.id.edtSearchContent);
        pullToRefreshChoiceRoom = findViewById(R.id.pull_to_refresh_choice_room);
        // Paging stays off until a household page reports that more pages exist.
        pullToRefreshChoiceRoom.setMode(PullToRefreshBase.Mode.DISABLED);
        tvridgepole = findViewById(R.id.tvridgepole);
        ivridgepole = findViewById(R.id.ivridgepole);
        tvunit = findViewById(R.id.tvunit);
        ivunit = findViewById(R.id.ivunit);
        tvroom = findViewById(R.id.tvroom);
        ivroom = findViewById(R.id.ivroom);

        iv_back.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        llridgepole.setOnClickListener(this);
        // llroom gets no listener; llunit's listener is removed and re-added as the level changes.
        llunit.setOnClickListener(this);
    }

    private void init() {
        allAreaList = new ArrayList<>();
        houseHoldlist = new ArrayList<>();
        areaCode = UserMsgInfo.get().lastAreaCode;
        areaName = UserMsgInfo.get().lastAreaName;
        adapterArea = new ClassAreaListAdapter(this, this);
        adapterHouseHold = new HouseHoldListAdapter(this, this);

        pullToRefreshChoiceRoom.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, and getAddressRoom empties the list for page 1.
                pageNum = 1;
                getAddressRoom(pageNum, mMode);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page, which is appended to what is shown.
                pageNum++;
                getAddressRoom(pageNum, mMode);
            }
        });

        edtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (flag) {
                    return;
                }
                flag = true;
                // A non-empty text becomes the search filter; an empty one resets param to "".
                if (!TextUtils.isEmpty(s.toString())) {
                    param = s.toString();
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    param = "";
                    // This nested setText re-enters the watcher, and the flag makes that inner
                    // call return at once.
                    edtSearchContent.setText("");
                    imgClear.setVisibility(View.INVISIBLE);
                }
                flag = false;
            }
        });

        edtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是不是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard's search key behaves the same as the search button.
                    startSearch();
                    return true;
                }
                return false;
            }
        });
        mBroadcastReceiver = new AddressChoiceBroadcastReceiver();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.btnSearch:
                startSearch();
                break;
            case R.id.imgClear:
                // Clearing goes through the text watcher, which resets param and hides the clear
                // icon.
                edtSearchContent.setText("");
                break;
            case R.id.llridgepole:
                // Back to the first level: the second level is dropped so allAreaList.size() is 1
                // again, and clickArea then treats the next pick as first-level.
                whichClass = 0;
                param = "";
                pageNum = 1;
                if (allAreaList.size() == 2) {
                    allAreaList.remove(1);
                }
                pullToRefreshChoiceRoom.setMode(PullToRefreshBase.Mode.DISABLED);
                // Also resets param through the watcher, so later household requests are
                // unfiltered.
                edtSearchContent.setText("");
                // The second header row stays unclickable until a second-level item is picked
                // again.
                llunit.setOnClickListener(null);

                ivridgepole.setBackgroundResource(R.drawable.ic_green_bottom);
                tvridgepole.setText("一级");
                ivunit.setBackgroundResource(R.drawable.ic_gray_right);
                tvunit.setText("二级");
                ivroom.setBackgroundResource(R.drawable.ic_gray_right);
                updateViewList(whichClass);
                break;
            case R.id.llunit:
                // Back to the second level: allAreaList is kept and only the households are
                // cleared.
                pageNum = 1;
                whichClass = 1;
                houseHoldlist.clear();
                pullToRefreshChoiceRoom.setMode(PullToRefreshBase.Mode.DISABLED);
                llunit.setOnClickListener(null);

                ivridgepole.setBackgroundResource(R.drawable.ic_green_right);
                ivunit.setBackgroundResource(R.drawable.ic_green_bottom);
                ivroom.setBackgroundResource(R.drawable.ic_gray_right);
                tvunit.setText("二级");
                updateViewList(whichClass);
                break;
            default:
                break;
        }
    }


    /**
     * Loads the child areas of comCode. A result of "0" means no children, so comCode becomes
     * mMode and its households are paged instead. Otherwise the list is pushed onto allAreaList,
     * and whichClass is 0 when it is the only level and 1 when it is not. For example, the first
     * call leaves size 1 and whichClass 0; picking a first-level area that has children then gives
     * size 2 and whichClass 1.
     */
    public void getClassAreaList(String comCode) {
        showLoadingDialog();
        UserApi.get().getClassArea(mContext, comCode, new ApiConfig.ApiRequestListener<List<ClassAreaInfo>>() {
            @Override
            public void onSuccess(String result, final List<ClassAreaInfo> list) {
                dismissLoadingDialog();
                // The area adapter is emptied before either branch runs.
                adapterArea.clear();
                if ("0".equals(result)) {
                    mMode = comCode;
                    getAddressRoom(pageNum, mMode);
                } else {
                    allAreaList.add(list);
                    if (allAreaList.size() == 1) {
                        whichClass = 0;
                    } else {
                        whichClass = 1;
                    }
                    updateViewList(whichClass);
                }
            }

            @Override
            public void onFailure(String err) {
                dismissLoadingDialog();
                showCustomToast(err);
            }
        });
    }

    /**
     * Requests page pageNum of 15 households under code, filtered by param; the pageNum parameter
     * shadows the field. Page 1 replaces the list and later pages append to it. If the server's
     * page is below its page count, both pull directions are enabled: page 2 of 3 gives BOTH,
     * while page 3 of 3 gives PULL_FROM_START only.
     */
    public void getAddressRoom(int pageNum, final String code) {
        showLoadingDialog("请稍后...");
        UserApi.get().getHouseHoldList(mContext, pageNum, 15, code, 0, param, new ApiConfig.ApiRequestListener<HouseholdInfo>() {
            @Override
            public void onSuccess(String result, HouseholdInfo houseHolld) {
                dismissLoadingDialog();
                // Ends any running pull-to-refresh animation before the list changes.
                pullToRefreshChoiceRoom.onRefreshComplete();
                if (pageNum == 1) {
                    houseHoldlist.clear();
                }
                // A "0" result adds nothing, so page 1 is shown empty after the clear above.
                if (!"0".equals(result)) {
                    houseHoldlist.addAll(houseHolld.getList());
                    if (houseHolld.getPageNum() < houseHolld.getPages()) {
                        pullToRefreshChoiceRoom.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        pullToRefreshChoiceRoom.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    adapterArea.clear();
                }
                updateHouseHoldList(houseHoldlist);
            }

            @Override
            public void onFailure(String err) {
                dismissLoadingDialog();
                adapterArea.clear();
                // After a failure only pull-down stays enabled, so the user can retry from page 1.
                pullToRefreshChoiceRoom.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pullToRefreshChoiceRoom.onRefreshComplete();
                showCustomToast(err);
            }
        });
    }

    /**
     * Shows area level whichClass, so allAreaList must already hold that index.
     */
    private void updateViewList(int whichClass) {
        pullToRefreshChoiceRoom.setAdapter(adapterArea);
        adapterArea.add(allAreaList.get(whichClass));
    }

    /**
     * Switches the list to the household adapter; after a search, the header is reset to its
     * generic first- and second-level labels.
     */
    private void updateHouseHoldList(List<HouseholdInfo.ListBean> houseHoldlist) {
        pullToRefreshChoiceRoom.setAdapter(adapterHouseHold);
        if (isSearch) {
            llunit.setOnClickListener(null);

            ivridgepole.setBackgroundResource(R.drawable.ic_green_right);
            tvridgepole.setText("一级");
            ivunit.setBackgroundResource(R.drawable.ic_gray_right);
            tvunit.setText("二级");
            ivroom.setBackgroundResource(R.drawable.ic_gray_right);
        }
        adapterHouseHold.add(houseHoldlist);
        isSearch = false;
    }

    /**
     * The size of allAreaList gives the level of the picked item. With size 1, the first row takes
     * the area's name and the second row is highlighted. With size 2, the second row takes the
     * name, becomes clickable again so the user can return to it, and the room row is highlighted.
     */
    @Override
    public void clickArea(View v, ClassAreaInfo areaInfo) {
        if (allAreaList.size() == 1) {
            tvridgepole.setText(areaInfo.getName());
            llunit.setOnClickListener(null);

            ivridgepole.setBackgroundResource(R.drawable.ic_green_right);
            ivunit.setBackgroundResource(R.drawable.ic_green_bottom);
            ivroom.setBackgroundResource(R.drawable.ic_gray_right);
        } else if (allAreaList.size() == 2) {
            llunit.setOnClickListener(this);

            ivridgepole.setBackgroundResource(R.drawable.ic_green_right);
            ivunit.setBackgroundResource(R.drawable.ic_green_right);
            ivroom.setBackgroundResource(R.drawable.ic_green_bottom);
            tvunit.setText(areaInfo.getName());
        }
        pageNum = 1;
        // mMode is set before either call so that pull-to-refresh keeps paging this area.
        mMode = areaInfo.getCode();
        // An area with children loads its sub-level; one without children lists its households.
        if (areaInfo.getHasSon() > 0) {
            getClassAreaList(mMode);
        } else {
            getAddressRoom(pageNum, mMode);
        }

    }

    /**
     * Reuses the launching intent with ResidentBindingActivity's action and the picked household
     * under "HouseHold". The "finish" extra is added after the broadcast call and goes back with
     * RESULT_OK.
     */
    @Override
    public void clickHouseHold(View v, HouseholdInfo.ListBean houseHolld) {
        Intent intent = getIntent();
        intent.setAction(ResidentBindingActivity.ACTION_ADDRESS_CHOICE);
        intent.putExtra("HouseHold", houseHolld);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        intent.putExtra("finish", "finish");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * isSearch is set before the empty check, so it is true even when the search is refused.
     */
    public void startSearch() {
        isSearch = true;
        pageNum = 1;
        if (TextUtils.isEmpty(param)) {
            showCustomToast("请输入搜索内容！");
            return;
        }
        // A search always covers the root areaCode whatever level is shown, and mMode follows it
        // so paging continues the search.
        mMode = areaCode;
        getAddressRoom(pageNum, areaCode);
    }


    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(ACTION_ADDRESS_COMM_CHOICE);
        // Registered on every resume and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Matches intents against ACTION_ADDRESS_COMM_CHOICE, the same action as the filter built in
     * onResume.
     */
    private class AddressChoiceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_ADDRESS_COMM_CHOICE.equals(action)) {

            }
        }
    }
}
