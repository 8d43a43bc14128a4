/*
 * Hosts the household-information screens: a list of five section titles and a container that
 * shows the fragment for the selected section. The toolbar's right text doubles as the edit-mode
 * flag, toggling between 编辑 and 完成. In the house, pet and music sections it drives edit, submit
 * and cancel on callbacks registered through the three setISubmit setters. While editing, choosing
 * another section or pressing back first asks in a dialog whether to discard changes. The resident
 * id and code passed at launch are exposed through getResidentId.
 */
package com.galnevan.staff.view.activity.main.household;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterCollectInfo;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.utils.KeyboardUtils;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.fragment.houseinfo.CarInfoFragment;
import com.galnevan.staff.view.fragment.houseinfo.HouseInfoFragment;
import com.galnevan.staff.view.fragment.houseinfo.HouseTagFragment;
import com.galnevan.staff.view.fragment.houseinfo.MusicInfoFragment;
import com.galnevan.staff.view.fragment.houseinfo.PetInfoFragment;

public class HouseInfoActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.rc_houseinfo)
    RecyclerView mRcHouseInfo;
    @BindView(R.id.rl_houseinfo_container)
    RelativeLayout mRlContainer;

    /**
     * Each title's position is the index that switchFragmentByTag maps to a fragment, so this
     * order must match its branches 0 to 4.
     */
    public String[] s = {"房屋情况", "车辆情况", "宠物情况", "乐器情况","户标签"};
    AdapterCollectInfo adapter;
    /**
     * Section fragments are created on first selection and reused afterwards, being hidden and
     * shown rather than replaced.
     */
    private HouseInfoFragment houseInfoFragment;
    private CarInfoFragment carInfoFragment;
    private PetInfoFragment petInfoFragment;
    private MusicInfoFragment musicInfoFragment;
    private HouseTagFragment tagFragment;
    private Dialog dialog;
    /**
     * Callback for the house section, used when currentFragment is a HouseInfoFragment. It must be
     * set before the right text is tapped or a discard is confirmed there. ISubmit02 serves
     * PetInfoFragment and ISubmit03 serves MusicInfoFragment the same way.
     */
    private ISubmit01 iSubmit01;
    private ISubmit02 iSubmit02;
    private ISubmit03 iSubmit03;
    /**
     * Starts as a fresh HouseInfoFragment added in initView, so the house section shows before any
     * list tap; switchFragment always hides whatever this refers to.
     */
    private Fragment currentFragment = new HouseInfoFragment();
    String residentId;
    String residentCode;


    /**
     * 这里的回调主要是跟fragment交互
     */

    public interface ISubmit01 {
        /**
         * submit runs when 完成 is tapped, edit when 编辑 is tapped, and cancel when a discard is
         * confirmed. The three interfaces share this contract and differ only in which callback
         * slot they fill.
         */
        void submit();

        void edit();
        void cancel();
    }
    public interface ISubmit02 {
        void submit();

        void edit();
        void cancel();
    }
    public interface ISubmit03 {
        void submit();

        void edit();
        void cancel();
    }

    public void setISubmit01(ISubmit01 iSubmit01){
        this.iSubmit01 = iSubmit01;
    }
    public void setISubmit02(ISubmit02 iSubmit02){
        this.iSubmit02 = iSubmit02;
    }
    public void setISubmit03(ISubmit03 iSubmit03){
        this.iSubmit03 = iSubmit03;
    }



    /**
     * residentId travels as a long and is read back with a default of 0, so a missing extra
     * becomes the string "0".
     */
    public static void startHouseInfoActivity(Activity activity, long residentId, String residentCode) {

        Intent intent = new Intent(activity, HouseInfoActivity.class);
        intent.putExtra("residentId", residentId);
        intent.putExtra("residentCode", residentCode);
        activity.startActivity(intent);
    }


    @Override
    protected int getContentId() {
        return R.layout.staff_activity_house_info;
    }


    @Override
    protected void initView() {
        mYtoolsBar.setTitle("户信息采集");
        mYtoolsBar.setRightText("编辑");
        mYtoolsBar.getrightContent().setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.y36));

        // Pans the window instead of resizing it when the soft keyboard opens, so the list and
        // container keep their size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Added here, before any list tap, so currentFragment is already part of the manager when
        // switchFragment first hides it.
        getSupportFragmentManager().beginTransaction().add(R.id.rl_houseinfo_container, currentFragment).commit();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcHouseInfo.setLayoutManager(layoutManager);
        adapter = new AdapterCollectInfo(this, s);
        mRcHouseInfo.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterCollectInfo.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // While editing (right text 完成), a tap asks to discard first and switches only
                // after confirmation. Otherwise the section switches at once and the rows are
                // rebound.
                if ("完成".equals(mYtoolsBar.getrightContent().getText())) {
                    showCommitDialog(false, position);
                } else {
                    switchFragmentByTag(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initDate() {
        residentId = String.valueOf(getIntent().getLongExtra("residentId", 0));
        residentCode = getIntent().getStringExtra("residentCode");

    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back while editing goes through the discard dialog with isFinish true, so the
                // screen closes only after the current section's cancel.
                if ("完成".equals(mYtoolsBar.getrightContent().getText())) {
                    showCommitDialog(true, 0);
                } else {
                    finish();
                }
            }
        });
        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftKeyboard(HouseInfoActivity.this);
                // The toolbar text is the only edit-mode flag: 编辑 enters edit mode and 完成 submits
                // and leaves it. The car and tag sections never reach here because their right
                // text is hidden. In any other section type, only the text flips.
                if ("编辑".equals(mYtoolsBar.getrightContent().getText())) {
                    mYtoolsBar.setRightText("完成");
                    if (currentFragment instanceof HouseInfoFragment) {
                        iSubmit01.edit();
                    } else if (currentFragment instanceof PetInfoFragment) {
                        iSubmit02.edit();
                    } else if (currentFragment instanceof MusicInfoFragment) {
                        iSubmit03.edit();
                    }
                } else if ("完成".equals(mYtoolsBar.getrightContent().getText())) {
                    if (currentFragment instanceof HouseInfoFragment) {
                        iSubmit01.submit();
                    } else if (currentFragment instanceof PetInfoFragment) {
                        iSubmit02.submit();
                    } else if (currentFragment instanceof MusicInfoFragment) {
                        iSubmit03.submit();
                    }
                    // The text returns to 编辑 right after submit is called, regardless of what
                    // submit does.
                    mYtoolsBar.setRightText("编辑");
                }
            }
        });
    }


    private void switchFragmentByTag(int position) {

        // Visibility is reset first, so that only positions 1 and 4, the vehicle and tag sections,
        // end with the right text hidden.
        mYtoolsBar.getrightContent().setVisibility(View.VISIBLE);
       if (position == 0) {
           if (houseInfoFragment == null) {
                houseInfoFragment = new HouseInfoFragment();
            }
            switchFragment(houseInfoFragment);

        } else if (position == 1) {
           mYtoolsBar.getrightContent().setVisibility(View.GONE);
           if (carInfoFragment == null) {
                carInfoFragment = new CarInfoFragment();
            }
            switchFragment(carInfoFragment);

        } else if (position == 2) {
            if (petInfoFragment == null) {
                petInfoFragment = new PetInfoFragment();
            }
            switchFragment(petInfoFragment);

        } else if (position == 3) {
            if (musicInfoFragment == null) {
                musicInfoFragment = new MusicInfoFragment();
            }
            switchFragment(musicInfoFragment);
        }else if (position == 4) {
            mYtoolsBar.getrightContent().setVisibility(View.GONE);
           if (tagFragment == null) {
               tagFragment = new HouseTagFragment();
           }
           switchFragment(tagFragment);
        }
    }


    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The first selection adds the fragment and later ones show it again, and the current one
        // is hidden in the same transaction. Selecting the section already shown hides and shows
        // the same fragment in order, so it stays visible.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.rl_houseinfo_container, fragment)
                    .commit();

        } else {
            transaction.hide(currentFragment)
                    .show(fragment)
                    .commit();
        }
        KeyboardUtils.hideSoftKeyboard(this);
        currentFragment = fragment;
    }

    /**
     * 传递住户ID
     */
    public String[] getResidentId() {
        // Returns a new two-element array on each call: index 0 is the resident id as text and
        // index 1 is the resident code, which is null if that extra was absent.
        return new String[]{this.residentId,residentCode};
    }

    /**
     * 放弃修改弹窗
     */
    public void showCommitDialog(boolean isFinish, int position) {
        // Builds a new dialog on each call and stores it in the field that the button listeners
        // read.
        View view = LayoutInflater.from(this).inflate(R.layout.staff_dialog_tag_manage, null);
        dialog = new Dialog(this);
        dialog.setContentView(view);

        TextView title = view.findViewById(R.id.tv_tagdialog_title);
        TextView cancel = view.findViewById(R.id.tv_tagdialog_cancel);
        TextView delete = view.findViewById(R.id.tv_tagdialog_delete);
        title.setText("是否放弃修改？");
        delete.setText("确定");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog: the text stays 完成, no cancel callback runs,
                // and there is no switch or finish.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The discard order is to leave edit mode, tell the current section's callback to
                // cancel, then finish or switch. In the car and tag sections no callback is
                // called.
                mYtoolsBar.setRightText("编辑");
                if (currentFragment instanceof HouseInfoFragment) {
                    iSubmit01.cancel();
                } else if (currentFragment instanceof PetInfoFragment) {
                    iSubmit02.cancel();
                } else if (currentFragment instanceof MusicInfoFragment) {
                    iSubmit03.cancel();
                }
                if (isFinish) {
                    finish();
                } else {
                    switchFragmentByTag(position);
                }
                // Rebinds the rows after the switch; this also runs when the screen is finishing.
                adapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    @Override
    protected int statusColor() {
        return 0;
    }

}
