/*
 * Builds the staff home screen: a grid of eight tiles, each opening a work screen, plus six badge
 * counters. After the activity is created, the tiles are resized into two equal columns whose
 * height follows the aspect ratio of one tile drawable. On every resume a count request goes out
 * through MainService with mHandler as the callback. The handler routes replies tagged TAGNUM to
 * getNum, which shows, caps or hides each badge by entity type. Tile clicks arrive through the
 * binding class and open their screen only for a logged-in user.
 */
package com.galnevan.staff.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.api.MainService;
import com.galnevan.staff.base.BaseFragment;
import com.galnevan.staff.bean.MainNumEntity;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.device.DeviceActivity;
import com.galnevan.staff.view.activity.main.household.HouseholdActivity;
import com.galnevan.staff.view.activity.mine.Inspection.InspectionActivity;
import com.galnevan.staff.view.activity.mine.agency.AgencyActivity;
import com.galnevan.staff.view.activity.mine.propaganda.PropagandaActivity;
import com.galnevan.staff.view.activity.mine.recovery.RecoveryActivity;
import com.galnevan.staff.view.activity.mine.sendbag.ChooseAddressSendBagActivity;
import com.galnevan.staff.view.activity.mine.workorder.WorkOrderActivity;

import java.util.ArrayList;

public class MainFragment extends BaseFragment {


    /**
     * Badge views filled by getNum; each is hidden while its count is zero.
     */
    @BindView(R.id.tvBackLogNews)
    TextView tvBackLogNews;
    @BindView(R.id.tvInspectionNews)
    TextView tvInspectionNews;
    @BindView(R.id.tvPropagandaNews)
    TextView tvPropagandaNews;
    @BindView(R.id.tvHouseHoldNews)
    TextView tvHouseHoldNews;
    @BindView(R.id.tvWorkOlderNews)
    TextView tvWorkOlderNews;
    @BindView(R.id.tvRecyclerNews)
    TextView tvRecyclerNews;

    /**
     * The eight tiles, sized in onActivityCreated and routed by onViewClicked; the binding looks
     * each one up by the id in its annotation.
     */
    @BindView(R.id.xmLayout)
    RelativeLayout xmLayout;
    @BindView(R.id.xjLayout)
    RelativeLayout xjLayout;
    @BindView(R.id.sbglLayout)
    RelativeLayout sbglLayout;
    @BindView(R.id.xcLayout)
    RelativeLayout xcLayout;
    @BindView(R.id.hsddLayout)
    RelativeLayout hsddLayout;
    @BindView(R.id.zhglLayout)
    RelativeLayout zhglLayout;
    @BindView(R.id.gdLayout)
    RelativeLayout gdLayout;
    @BindView(R.id.sgfdLayout)
    RelativeLayout sgfdLayout;


    /**
     * Holds the one instance newInstance hands out; being static, it stays set unless other code
     * clears it.
     */
    public static MainFragment mainFragment;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * mHandler and the bound views belong to one shared fragment.
     */
    public static MainFragment newInstance() {
        if (mainFragment == null) {
            mainFragment = new MainFragment();
        }
        return mainFragment;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.staff_fragment_main_new;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {


    }

    /**
     * Runs after the views are bound, so the tile fields are set by now. Each tile's parent must
     * be a LinearLayout, or the casts below throw.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        int dis16 = (int) getResources().getDimension(R.dimen.dis16);
        int dis10 = (int) getResources().getDimension(R.dimen.dis10);
        int dis5 = (int) getResources().getDimension(R.dimen.dis5);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_main_xm);
        // Width-to-height ratio of the tile artwork; a 300x200 drawable gives 1.5. The 1.0f forces
        // float division.
        float ratio = drawable.getIntrinsicWidth() * 1.0f / drawable.getIntrinsicHeight();
        // Two columns share the screen width less three gaps. With width 1080, dis16 48, dis10 30
        // and dis5 15 this gives (1080 - 93) / 2 = 493 by integer division, and a ratio of 1.5
        // then makes the height 328.
        int map_one_width = (width - dis16 - dis10 - dis5) / 2;
        int map_one_height;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)xmLayout.getLayoutParams();
        layoutParams.width = map_one_width;
        layoutParams.height = (int) (map_one_width / ratio);
        // The same params object goes to all four tiles of this group, so they share xmLayout's
        // width, height and margins.
        xmLayout.setLayoutParams(layoutParams);
        sbglLayout.setLayoutParams(layoutParams);
        hsddLayout.setLayoutParams(layoutParams);
        gdLayout.setLayoutParams(layoutParams);
        map_one_height = layoutParams.height;
        // The second group takes its params from xjLayout but copies the first group's size, so
        // all eight tiles end up the same size.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)xjLayout.getLayoutParams();
        layoutParams2.width = map_one_width;
        layoutParams2.height = map_one_height;
        xjLayout.setLayoutParams(layoutParams2);
        xcLayout.setLayoutParams(layoutParams2);
        zhglLayout.setLayoutParams(layoutParams2);
        sgfdLayout.setLayoutParams(layoutParams2);


    }

    /**
     * Each tile opens its screen only while UserHelper.isLogin returns true; when it returns false
     * this method starts nothing. Ids not listed in the switch are ignored.
     */
    @OnClick({R.id.xmLayout, R.id.xjLayout, R.id.sbglLayout, R.id.xcLayout, R.id.hsddLayout, R.id.zhglLayout, R.id.gdLayout, R.id.sgfdLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xmLayout:
                if (UserHelper.isLogin(getActivity()))
                    AgencyActivity.startAgencyActivity(getActivity());
                break;
            case R.id.xjLayout:
                if (UserHelper.isLogin(getActivity()))
                    InspectionActivity.startInspectionActivity(getActivity());
                break;
            case R.id.sbglLayout:
                if (UserHelper.isLogin(getActivity()))
                    DeviceActivity.startDeviceActivity(getActivity());
                break;
            case R.id.xcLayout:
                if (UserHelper.isLogin(getActivity()))
                    PropagandaActivity.startPropagandaActivity(getActivity());
                break;
            case R.id.hsddLayout:
                if (UserHelper.isLogin(getActivity()))
                    RecoveryActivity.startRecoveryActivity(getActivity());
                break;
            case R.id.zhglLayout:
                if (UserHelper.isLogin(getActivity()))
                    HouseholdActivity.startHouseholdActivity(getActivity());
                break;
            case R.id.gdLayout:
                if (UserHelper.isLogin(getActivity()))
                    WorkOrderActivity.startWorkOrderActivity(getActivity());
                break;
            case R.id.sgfdLayout:
                // This tile starts its screen with a plain Intent instead of a static starter.
                if (UserHelper.isLogin(getActivity()))
                    startActivity(new Intent(getActivity(), ChooseAddressSendBagActivity.class));
                break;
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment. Only
     * messages whose what equals TAGNUM are handled; others fall through.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGNUM:
                    getNum(msg);
                    break;
            }
        }
    };


    /**
     * A final int set from a literal is a compile-time constant, so it can be used as a case label
     * in mHandler even though it is declared later.
     */
    public final int TAGNUM = 1;


    /**
     * Requests fresh counts on every resume, so the badges update after returning from a tile's
     * screen. The user id is turned into a string by concatenation.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainService.mainNumService(getActivity(), TAGNUM, UserHelper.getUserId() + "", mHandler);
    }

    /**
     * Only arg1 == 1 counts as a result, and obj must then be an ArrayList of MainNumEntity. The
     * type picks the badge: 0 propaganda, 1 work order, 2 inspection, 3 recycler, 4 backlog, 5
     * household. Other types are skipped, a badge whose type is absent keeps its earlier state,
     * and if a type repeats the later entry wins.
     */
    private void getNum(Message msg) {
        switch (msg.arg1) {
            case 1:
                ArrayList<MainNumEntity> mainNumEntityArrayList = (ArrayList<MainNumEntity>) msg.obj;
                for (MainNumEntity mainNumEntity : mainNumEntityArrayList) {
                    switch (mainNumEntity.getType()) {
                        case 0:
                            // Zero hides the badge and anything above 99 shows 99+, so 150 reads
                            // 99+ while 7 reads 7. The same rule repeats for each type below.
                            if (mainNumEntity.getNum() == 0) {
                                tvPropagandaNews.setVisibility(View.GONE);
                            } else {
                                tvPropagandaNews.setVisibility(View.VISIBLE);
                                if (mainNumEntity.getNum() > 99) {
                                    tvPropagandaNews.setText("99+");
                                } else {
                                    tvPropagandaNews.setText(mainNumEntity.getNum() + "");
                                }
                            }
                            break;
                        case 1:
                            if (mainNumEntity.getNum() == 0) {
                                tvWorkOlderNews.setVisibility(View.GONE);
                            } else {
                                tvWorkOlderNews.setVisibility(View.VISIBLE);
                                if (mainNumEntity.getNum() > 99) {
                                    tvWorkOlderNews.setText("99+");
                                } else {
                                    tvWorkOlderNews.setText(mainNumEntity.getNum() + "");
                                }
                            }
                            break;
                        case 2:
                            if (mainNumEntity.getNum() == 0) {
                                tvInspectionNews.setVisibility(View.GONE);
                            } else {
                                tvInspectionNews.setVisibility(View.VISIBLE);
                                if (mainNumEntity.getNum() > 99) {
                                    tvInspectionNews.setText("99+");
                                } else {
                                    tvInspectionNews.setText(mainNumEntity.getNum() + "");
                                }
                            }
                            break;
                        case 3:
                            if (mainNumEntity.getNum() == 0) {
                                tvRecyclerNews.setVisibility(View.GONE);
                            } else {
                                tvRecyclerNews.setVisibility(View.VISIBLE);
                                if (mainNumEntity.getNum() > 99) {
                                    tvRecyclerNews.setText("99+");
                                } else {
                                    tvRecyclerNews.setText(mainNumEntity.getNum() + "");
                                }
                            }
                            break;
                        case 4:
                            if (mainNumEntity.getNum() == 0) {
                                tvBackLogNews.setVisibility(View.GONE);
                            } else {
                                tvBackLogNews.setVisibility(View.VISIBLE);
                                if (mainNumEntity.getNum() > 99) {
                                    tvBackLogNews.setText("99+");
                                } else {
                                    tvBackLogNews.setText(mainNumEntity.getNum() + "");
                                }
                            }
                            break;
                        case 5:
                            if (mainNumEntity.getNum() == 0) {
                                tvHouseHoldNews.setVisibility(View.GONE);
                            } else {
                                tvHouseHoldNews.setVisibility(View.VISIBLE);
                                if (mainNumEntity.getNum() > 99) {
                                    tvHouseHoldNews.setText("99+");
                                } else {
                                    tvHouseHoldNews.setText(mainNumEntity.getNum() + "");
                                }
                            }
                            break;
                    }
                }
                break;

        }

    }

    /**
     * Only defers to the base class; a request started in onResume is not cancelled here, so a
     * late reply can still update the badges.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
