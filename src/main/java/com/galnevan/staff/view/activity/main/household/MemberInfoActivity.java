/*
 * Shows the members of one resident as a horizontal row of tabs above a pager with one page per
 * member. The resident ID arrives as an intent extra. Each onResume clears the pages and asks
 * MemberInfoService for the list, and the reply comes back to mHandler. mHandler passes it to
 * getMemberMessageListR, which parses the JSON into list, refreshes the tab adapter and rebuilds
 * the pages in addFragment. Tab clicks record the chosen index in mPosition, so the same page is
 * reselected after a reload.
 */
package com.galnevan.staff.view.activity.main.household;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterMemberInfoTab;
import com.galnevan.staff.adapter.AdatperViewPager;
import com.galnevan.staff.api.MemberInfoService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.MemberMessageEntity;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.NoScrollViewPager;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.fragment.memberinfo.HouseHolderFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 成员信息
 */

public class MemberInfoActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;

    @BindView(R.id.rc_memberinfo_tab)
    RecyclerView mTab;

    @BindView(R.id.vp_memberinfo)
    NoScrollViewPager mViewPager;

    @BindView(R.id.iv_memberinfo_add)
    ImageView mIvAdd;

    /**
     * The tab adapter is given the same list instance that getMemberMessageListR refills, so tabs
     * and pages are built from one shared list.
     */
    LinearLayoutManager layoutManager;
    AdapterMemberInfoTab tabAdapter;

    List<MemberMessageEntity> list = new ArrayList<>();
    /**
     * Holds one HouseHolderFragment per entry in list, in the same order, so tab index and page
     * index match.
     */
    List<Fragment> fragments = new ArrayList<>();

    AdatperViewPager pagerAdapter;
    private String residentId;
    private static final int TAGGETMEMBERMSG = 1;//获取成员信息列表

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_member_info;
    }



    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("成员信息采集");

        Intent intent = getIntent();
        // Without the extra, residentId stays null and is passed as null to the fetch and to the
        // add screen.
        if (intent.hasExtra("residentId")) {
            residentId = intent.getStringExtra("residentId");
        }

        // A horizontal layout manager makes the RecyclerView behave as a scrolling tab strip.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTab.setLayoutManager(layoutManager);

        tabAdapter = new AdapterMemberInfoTab(this, list);
        mTab.setAdapter(tabAdapter);


    }

    private void addFragment() {

        // Pages are rebuilt from scratch on each call, so earlier fragments are dropped rather
        // than updated.
        fragments.clear();



        for (int i = 0; i < list.size(); i++) {
            HouseHolderFragment fragment = new HouseHolderFragment();
            fragment.setMemberMessageEntity(list.get(i));
            fragments.add(fragment);
        }

        // A new pager adapter is created every time, which replaces the old one instead of
        // notifying it of changes.
        pagerAdapter = new AdatperViewPager(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Swiping is turned off, so pages change only through tab clicks and the call below.
        mViewPager.setNoScroll(true);
        // Restores the last tapped tab. For example, after tapping the third tab (mPosition 2),
        // adding a member and returning, page 2 is shown again.
        mViewPager.setCurrentItem(mPosition);
    }

    /**
     * Reloading on every resume means a member added or edited on another screen appears when the
     * user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fragments.clear();
        // The adapter is null on the first resume, before any reply has arrived.
        if (pagerAdapter != null) {
            pagerAdapter.clear();
        }

        // Removes the old page views so stale member pages do not remain while the new list is
        // loading.
        mViewPager.removeAllViews();
        getMemberMessageList();
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initListeter() {


        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add or update screen for this resident. The member list is refreshed
                // by onResume when that screen closes.
                AddAndUpdateMemberActivity.startAddAndUpdateMemberActivity(MemberInfoActivity.this,
                        residentId, 0);
            }
        });

        tabAdapter.setOnItemClickListener(new AdapterMemberInfoTab.OnItemClickListener() {
            @Override
            public void onClick(View v, int position, MemberMessageEntity entity) {


                // Saved so addFragment can restore this page after the next reload.
                mPosition = position;

                mViewPager.setCurrentItem(position);





            }
        });

    }

    //记录点击的位置
    int mPosition = 0;


    private void getMemberMessageList() {

        // Only shows the progress dialog if it is not already up, so repeated resumes do not stack
        // dialogs.
        if (!loadingProgress.isShowing()){
            loadingProgress.show();
        }

        // The reply is delivered to mHandler with what set to TAGGETMEMBERMSG.
        // getMemberMessageListR then reads arg1 to tell success from error.
        MemberInfoService.getMemberMessageList(
                this,
                TAGGETMEMBERMSG,
                residentId,
                UserHelper.getUserInfo().getId(),
                mHandler);
    }

    /**
     * Always dismisses the progress dialog first. It then branches on arg1: TAGGETMEMBERMSG (1)
     * carries a JSON array string, and 2 carries an error text shown as a toast. A success reply
     * with a null obj changes nothing.
     */
    private void getMemberMessageListR(Message msg) {

        if (loadingProgress.isShowing()){
            loadingProgress.dismiss();
        }

        switch (msg.arg1) {
            case TAGGETMEMBERMSG:
                if (msg.obj != null) {
                    String response = msg.obj.toString();

                    JSONArray jsonArray = null;
                    try {
                        Gson gson = new Gson();
                        jsonArray = new JSONArray(response);
                        int length = jsonArray.length();

                        // An empty array clears list and the tabs and leaves no pages.
                        if (length>0){
                            list.clear();
                            for (int i = 0; i < length; i++) {
                                // Each array element is turned back into text and parsed by Gson
                                // into a MemberMessageEntity.
                                MemberMessageEntity entity = gson.fromJson(jsonArray.opt(i).toString(), MemberMessageEntity.class);
                                list.add(entity);
                            }
                            tabAdapter.add(list);

                            addFragment();
                        } else {
                            list.clear();
                            tabAdapter.add(list);
                            addFragment();
                        }

                    } catch (JSONException e) {
                        // If the response is not a valid JSON array, list has not been cleared
                        // yet, so the pages are rebuilt from the previous entries before the
                        // failure toast appears.
                        e.printStackTrace();
                        addFragment();
                        showShortToast("成员信息获取失败");
                    }
                }
                break;
            case 2:
                showShortToast("" + msg.obj);
                break;
        }
    }

    /**
     * Created on the main thread during field initialisation, so handleMessage runs on the UI
     * thread and may touch views directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
           // Messages with any other what value are ignored.
           if (msg.what == TAGGETMEMBERMSG) {
                getMemberMessageListR(msg);
            }
        }
    };


}
