/*
 * Shows the staff profile page: an avatar, name and gender icon at the top, and a menu of tiles
 * that each open a work screen without a login check. Each resume shows a loading dialog and asks
 * ApiService for the user's details. The reply reaches mHandler, and getUserInfo fills the header,
 * saves the user, registers push tags and closes the dialog. As the page scrolls, onScrollChanged
 * fades in the top image's background over the first 200 pixels, and initView reapplies the last
 * in-range alpha kept in a field.
 */
package com.galnevan.staff.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.staff.api.ApiService;
import com.galnevan.staff.base.BaseFragment;
import com.galnevan.staff.bean.UserEntity;
import com.galnevan.staff.utils.JPushUtils;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.device.DeviceActivity;
import com.galnevan.staff.view.activity.main.active.ActiveActivity;
import com.galnevan.staff.view.activity.main.household.HouseholdActivity;
import com.galnevan.staff.view.activity.main.project.ProjectActivity;
import com.galnevan.staff.view.activity.mine.Inspection.InspectionActivity;
import com.galnevan.staff.view.activity.mine.agency.AgencyActivity;
import com.galnevan.staff.view.activity.mine.examination.ExaminationActivity;
import com.galnevan.staff.view.activity.mine.gift.GiftListActivity;
import com.galnevan.staff.view.activity.mine.person.SettingActivity;
import com.galnevan.staff.view.activity.mine.propaganda.PropagandaActivity;
import com.galnevan.staff.view.activity.mine.recovery.RecoveryActivity;
import com.galnevan.staff.view.activity.mine.sendbag.ChooseAddressSendBagActivity;
import com.galnevan.staff.view.activity.mine.sign.SignActivity;
import com.galnevan.staff.view.activity.mine.workorder.WorkOrderActivity;
import com.galnevan.staff.view.custom.ObservableScrollView;
import com.galnevan.staff.view.custom.progress.LoadingProgress;

import java.util.HashSet;
import java.util.Set;

import org.xutils.common.util.LogUtil;

public class MineFragment extends BaseFragment implements ObservableScrollView.ScrollViewListener {


    @BindView(R.id.ccivHead)
    ImageView ccivHead;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ivMineTop)
    ImageView ivMineTop;
    @BindView(R.id.svMine)
    ObservableScrollView svMine;


    /**
     * Single shared instance; newInstance creates it on the first call and returns the same one
     * afterwards.
     */
    public static MineFragment mineFragment;

    public static MineFragment newInstance() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        return mineFragment;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.staff_fragment_mine;
    }

    /**
     * Reapplies the stored alpha, which is 0 on a fresh instance so the bar starts transparent,
     * then scrolls back to the top.
     */
    @Override
    protected void initView(View view) {
        ivMineTop.getBackground().setAlpha((int) alpha);
        svMine.scrollTo(0, 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Routes each menu tile and the settings entry to its screen by id; unlike the home tiles,
     * none of these checks login.
     */
    @OnClick({R.id.gimMachinemanage, R.id.gimProject, R.id.gimSport, R.id.gimWorkolder, R.id.gimPolling, R.id.gimPublicity, R.id.gimRecycle, R.id.gimHomemanage,
            R.id.gimBacklog, R.id.gimExamination, R.id.gimGiftexchange, R.id.gimSendbag, R.id.tvSetting, R.id.gimSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gimMachinemanage:
                DeviceActivity.startDeviceActivity(getActivity());
                break;
            case R.id.gimProject:
                ProjectActivity.startProjectActivity(getActivity());
                break;
            case R.id.gimSport:
                ActiveActivity.startActiveActivity(getActivity());
                break;
            case R.id.gimWorkolder:
                WorkOrderActivity.startWorkOrderActivity(getActivity());
                break;
            case R.id.gimPolling:
                InspectionActivity.startInspectionActivity(getActivity());
                break;
            case R.id.gimPublicity:
                PropagandaActivity.startPropagandaActivity(getActivity());
                break;
            case R.id.gimRecycle:
                RecoveryActivity.startRecoveryActivity(getActivity());
                break;
            case R.id.gimHomemanage:
                HouseholdActivity.startHouseholdActivity(getActivity());
                break;
            case R.id.gimBacklog:
                AgencyActivity.startAgencyActivity(getActivity());
                break;
            case R.id.gimExamination:
                ExaminationActivity.startExaminationActivity(getActivity());
                break;
            case R.id.gimSign:
                SignActivity.startSignActivity(getActivity());
                break;
            case R.id.gimGiftexchange:
                GiftListActivity.startGiftListActivity(getActivity());
                break;
            case R.id.gimSendbag:
                // Send-bag opens through a plain Intent rather than a static starter.
                startActivity(new Intent(getActivity(), ChooseAddressSendBagActivity.class));
                break;
            case R.id.tvSetting:
                SettingActivity.startSettingActivity(getActivity());
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registers this fragment for scroll callbacks once the views exist, so onScrollChanged
        // can drive the header fade.
        svMine.setScrollViewListener(this);
    }

    /**
     * Tag sent with the request and matched in mHandler; being final and set from a literal, it
     * can serve as a case label.
     */
    private final int TAGUSERINFO = 1;
    /**
     * Created on the first resume and reused on later ones.
     */
    LoadingProgress loadingProgress = null;

    @Override
    public void onResume() {
        super.onResume();
        if (loadingProgress == null) {
            loadingProgress = LoadingProgress.createDialog(getActivity());
            loadingProgress.onWindowFocusChanged(true, "加载中");
        }
        // The dialog is shown only when it is not already up and the activity is not finishing. A
        // failure to show is logged instead of thrown, and the request below is sent either way.
        if (!loadingProgress.isShowing()) {
            if (!getActivity().isFinishing()) {
                try {
                    loadingProgress.show();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }
        // A new request goes out on every resume, so the header refreshes after returning from
        // settings or any other screen.
        ApiService.getUserInfo(getActivity(), TAGUSERINFO, UserHelper.getUserId(), mHandler);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment; replies
     * whose what is not TAGUSERINFO are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGUSERINFO:
                    getUserInfo(msg);
                    break;
            }
        }
    };

    /**
     * Closes the dialog when the page leaves the foreground so it does not stay over the next
     * screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (loadingProgress != null && loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
    }

    /**
     * arg1 == 1 is a loaded user and 2 is a failure; both dismiss the dialog. A null result
     * dismisses it before returning, and any other arg1 leaves it showing.
     */
    private void getUserInfo(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (msg.obj == null) {
                    loadingProgress.dismiss();
                    return;
                }
                UserEntity userEntity = (UserEntity) msg.obj;
                // Each comma-separated community becomes one push tag, and the set collapses
                // repeats, so A,B,A registers A and B. Parts are not trimmed, so "A, B" yields A
                // and a tag with a leading space.
                String[] all = userEntity.getResponsibleCommunity().split(",");
                Set<String> set = new HashSet<>();
                for (int i = 0; i < all.length; i++) {
                    set.add(all[i]);
                }
                JPushUtils.getInstance().setContext(getActivity()).addTags(set);
                UserHelper.setSaveUserInfo(userEntity);
                // With no image URL, the avatar view keeps whatever it already shows.
                if (userEntity.getHeadImg() != null) {
                    Glide.with(this).load(userEntity.getHeadImg()).placeholder(R.drawable.ic_head).into(ccivHead);
                }
                textView.setText(TextUtils.getStringText(userEntity.getName()));
                // Any non-zero gender shows the women icon; only 0 shows the man icon.
                if (userEntity.getGender() != 0) {
                    imageView2.setImageResource(R.drawable.icon_women);
                } else {
                    imageView2.setImageResource(R.drawable.icon_man);
                }
                loadingProgress.dismiss();
                break;
            case 2:
                loadingProgress.dismiss();
                break;
        }
    }

    /**
     * Last alpha computed inside the 0 to 200 range. It is not raised when y passes 200, so a jump
     * from y 150 to 300 leaves it at 191.25, which initView would restore as 191, while the view
     * itself was set to 255.
     */
    private float alpha = 0;

    /**
     * Maps the scroll offset to the top image's background alpha. A y from 0 to 200 scales
     * linearly: y 100 stores 127.5 and applies 127. Above 200 the background is fully opaque, and
     * a negative y leaves it unchanged.
     */
    @Override
    public void onScrollChanged(ObservableScrollView view, int x, int y, int oldX, int oldY) {
        if (y <= 200 && y >= 0) {
            alpha = (255f) * ((float) y / 200);
            ivMineTop.getBackground().setAlpha((int) alpha);
        } else if (y > 200) {
            ivMineTop.getBackground().setAlpha(255);
        }
    }
}
