/*
 * Edits a household's musical-instrument details: a three-column checkbox grid of instrument types
 * plus spinners for years of use, average usage time and whether the resident has competed.
 * initData requests the data and MyHandler passes the reply to setMusicalInfo, which builds the
 * grid and spinners. The host HouseInfoActivity drives edit, submit and cancel through its
 * ISubmit03 callback. Two copies of the state are kept. mSelectedPositions and the live widgets
 * hold what the user is editing. mSelectedPositions1, remarks and the three spinner positions hold
 * the last loaded or saved values, which a successful update refreshes and cancel writes back.
 */
package com.galnevan.staff.view.fragment.houseinfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterPetInfo;
import com.galnevan.staff.api.MemberInfoService;
import com.galnevan.staff.base.BaseFragment;
import com.galnevan.staff.bean.HouseInfoEntity;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.main.household.HouseInfoActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MusicInfoFragment extends BaseFragment {

    /**
     * Backing lists for the three spinner adapters; setSpinnerData appends to them.
     */
    List<String> avgTime = new ArrayList<>();
    List<String> useTime = new ArrayList<>();
    List<String> isCompetition = new ArrayList<>();
    AdapterPetInfo musicalInfo;
    /**
     * Live checked state of the type grid, keyed by item position and updated by the adapter's
     * listener.
     */
    SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    /**
     * Snapshot of the checked state as last loaded or saved; cancel copies it back into
     * mSelectedPositions.
     */
    SparseBooleanArray mSelectedPositions1 = new SparseBooleanArray();
    EditText mEtRemarks;
    private RecyclerView mRvMusicInfo;
    private AppCompatSpinner mSpUseTime, mSpAvgTime, mSpCompetition;
    private MyHandler mHandler;
    /**
     * id and remarks come from the first load and are kept once set; remarks is also refreshed
     * after a successful update.
     */
    private String id, remarks;
    /**
     * Spinner positions recorded after load or a successful update, for cancel to restore.
     */
    int serviceLife, competition, frequency;

    @Override
    protected int getRootViewResId() {
        return R.layout.staff_fragment_music_info;
    }

    @Override
    protected void initView(View rootView) {
        mSpUseTime = (AppCompatSpinner) rootView.findViewById(R.id.spinner_usetime);
        mSpAvgTime = (AppCompatSpinner) rootView.findViewById(R.id.spinner_avgtime);
        mSpCompetition = (AppCompatSpinner) rootView.findViewById(R.id.spinner_competition);
        mRvMusicInfo = (RecyclerView) rootView.findViewById(R.id.rv_musicinfo);
        mEtRemarks = (EditText) rootView.findViewById(R.id.etMusicRemarks);
        mHandler = new MyHandler(this, mActivity);
        // The adapter does not exist yet, so this only disables the remarks field and the
        // spinners.
        setBtnEnable(false);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Index 0 of the host's resident array is the resident id; the reply arrives in MyHandler
        // with what equal to MUSICAL_INSTRUMENTS.
        MemberInfoService.getHouseInfo(mActivity, MemberInfoService.MUSICAL_INSTRUMENTS, ((HouseInfoActivity) getActivity()).getResidentId()[0], mHandler);
    }

    @Override
    protected void initListener() {
        //保存，取消按钮初始化
        ((HouseInfoActivity) mActivity).setISubmit03(new HouseInfoActivity.ISubmit03() {
            @Override
            public void edit() {
                //设置按钮可用
                setBtnEnable(true);
            }

            @Override
            public void submit() {
                // The progress dialog is shown only when there is loaded data to submit and it is
                // not already up; MyHandler dismisses it on the next reply.
                if (musicalInfo != null && !loadingProgress.isShowing()) loadingProgress.show();
                mEtRemarks.clearFocus();
                if (musicalInfo != null) {
                    // The adapter is given the current selections before updateMusicalInfo reads
                    // them; without loaded data nothing is sent and the inputs stay enabled.
                    musicalInfo.updateData(mSelectedPositions);
                    //提交
                    updateMusicalInfo();
                    setBtnEnable(false);
                }
            }

            @Override
            public void cancel() {
                // If cancel comes before the load has built the adapter, musicalInfo is null and
                // the checkbox restore is skipped.
                try {
                    //设置item被选中状态
                    for (int i = 0; i < mSelectedPositions1.size(); i++) {
                        // Copies by index: the snapshot's i-th value is written under key i, which
                        // lines up while both maps hold keys 0 to n-1 as the load loop fills them.
                        mSelectedPositions.put(i, mSelectedPositions1.valueAt(i));
                    }
                    if (musicalInfo != null) musicalInfo.updateData(mSelectedPositions1);
                    mEtRemarks.setText(remarks);
                    // Spinners return to the positions recorded at load or after the last
                    // successful update.
                    mSpAvgTime.setSelection(frequency);
                    mSpCompetition.setSelection(competition);
                    mSpUseTime.setSelection(serviceLife);
                    //设置按钮不可用
                    setBtnEnable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 设置按钮可用状态
     */
    public void setBtnEnable(boolean flag) {
        if (musicalInfo != null) musicalInfo.setClickEnable(flag);
        mEtRemarks.setEnabled(flag);
        mSpAvgTime.setEnabled(flag);
        mSpCompetition.setEnabled(flag);
        mSpUseTime.setEnabled(flag);
    }


    public void setMusicalInfo(Message msg) {
        try {
            // Any failure here, including a reply whose obj is not an ArrayList, lands in the
            // catch and shows the network-error toast.
            ArrayList<HouseInfoEntity> arrayList = (ArrayList<HouseInfoEntity>) msg.obj;
            for (int i = 0; i < arrayList.size(); i++) {
                HouseInfoEntity houseInfoEntity = arrayList.get(i);
                // 乐器类型
                if ("乐器类型".equals(houseInfoEntity.getName())) {
                    // Taken only while still null, so a later reload does not overwrite the id or
                    // the remarks.
                    if (id == null) {
                        id = houseInfoEntity.getId();
                    }
                    if (remarks == null) {
                        remarks = houseInfoEntity.getRemarks();
                        mEtRemarks.setText(remarks);
                    }
                    for (int j = 0; j < houseInfoEntity.getMenuList().size(); j++) {
                        // A menu item with display "1" starts checked; the live map and the saved
                        // snapshot get the same value.
                        mSelectedPositions.put(j, "1".equals(houseInfoEntity.getMenuList().get(j).getDisplay()));
                        mSelectedPositions1.put(j, "1".equals(houseInfoEntity.getMenuList().get(j).getDisplay()));
                    }
                    // Three columns per row; the adapter is handed mSelectedPositions itself.
                    GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
                    musicalInfo = new AdapterPetInfo(mActivity, 6, houseInfoEntity, mSelectedPositions);
                    mRvMusicInfo.setLayoutManager(manager);
                    mRvMusicInfo.setAdapter(musicalInfo);
                    //设置item点击事件
                    musicalInfo.setOnItemCheckedChangeListener(new AdapterPetInfo.IOnCheckedChangeListener() {
                        @Override
                        public void onItemCheckedChangeListener(int position, boolean isChecked) {
                            mSelectedPositions.put(position, isChecked);
                        }
                    });
                } else if ("乐器使用年限".equals(houseInfoEntity.getName())) {
                    setSpinnerData(houseInfoEntity, useTime, mSpUseTime);
                    // The position just chosen by setSpinnerData becomes the saved value that
                    // cancel restores; the next two spinners follow the same pattern.
                    serviceLife = mSpUseTime.getSelectedItemPosition();
                }
                // 乐器使用平均时长
                if ("乐器使用平均时长".equals(houseInfoEntity.getName())) {
                    setSpinnerData(houseInfoEntity, avgTime, mSpAvgTime);
                    frequency = mSpAvgTime.getSelectedItemPosition();
                }
                // 是否参加过比赛
                if ("是否参加过比赛".equals(houseInfoEntity.getName())) {
                    setSpinnerData(houseInfoEntity, isCompetition, mSpCompetition);
                    competition = mSpCompetition.getSelectedItemPosition();
                }
            }
        } catch (Exception e) {
            Toast.makeText(mActivity, "网络加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    public void setSpinnerData(HouseInfoEntity houseInfoEntity, List<String> data, AppCompatSpinner mSpinner) {
        List<HouseInfoEntity.MenuList> datas = houseInfoEntity.getMenuList();
        // The placeholder at index 0 shifts every menu item one place, so item j sits at spinner
        // position j + 1.
        data.add("请选择");
        int pos = 0;
        for (int j = 0; j < datas.size(); j++) {
            data.add(datas.get(j).getKeyName());
            // pos ends as the last item marked with display "1", or 0 (the placeholder) if none
            // is; e.g. items A, B, C with display 0, 1, 0 give entries 请选择, A, B, C and pos 2.
            if ("1".equals(houseInfoEntity.getMenuList().get(j).getDisplay())) {
                pos = j + 1;
            }
        }
        //第二步：为下拉列表定义一个适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, data);
        //第三步：为适配器设置下拉列表下拉时的菜单样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //第四步：将适配器添加到下拉列表上
        mSpinner.setVisibility(View.VISIBLE);
        mSpinner.setAdapter(adapter);
        //第五步：设置下拉列表的选中项
        mSpinner.setSelection(pos, true);
    }


    //提交
    public void updateMusicalInfo() {
        HashMap params = new HashMap<>();
        params.put("createBy", UserHelper.getUserInfo().getId());
        params.put("residentCode", ((HouseInfoActivity) mActivity).getResidentId()[1]);
        params.put("residentId", ((HouseInfoActivity) mActivity).getResidentId()[0]);
        params.put("remarks", mEtRemarks.getText().toString());
        // Spinner positions are sent as the values, so 0 means the placeholder and the first menu
        // item is sent as 1.
        params.put("frequency", mSpAvgTime.getSelectedItemPosition());
        params.put("type", getCheckedItem());
        params.put("game", mSpCompetition.getSelectedItemPosition());
        params.put("serviceLife", mSpUseTime.getSelectedItemPosition());
        // id comes from the loaded record and is null if the load had no entry named "乐器类型".
        params.put("id", id);
        // MyHandler expects the outcome of this call as UPDATE_SUCCESS or UPDATE_FAIL.
        MemberInfoService.updateInfo(mActivity, MemberInfoService.MUSICAL_INSTRUMENTS, params, mHandler);
    }


    /**
     * Builds a 1-based, comma-terminated list of checked entries: with entries 0 and 2 checked the
     * result is "1,3,"; with none checked it is an empty string.
     */
    public String getCheckedItem() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mSelectedPositions.size(); i++) {
            if (mSelectedPositions.valueAt(i)) {
                stringBuffer.append(i + 1 + ",");
            }
        }
        return stringBuffer.toString();
    }


    /**
     * 创建handler
     */
    class MyHandler extends Handler {
        /**
         * Weak reference to the fragment; the activity is held directly and used for the toasts.
         */
        private WeakReference<BaseFragment> mFragment;
        private Activity activity;

        public MyHandler(BaseFragment mFragment, Activity activity) {
            this.mFragment = new WeakReference<>(mFragment);
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            MusicInfoFragment fragment = (MusicInfoFragment) mFragment.get();
            super.handleMessage(msg);
            // Any reply, whether load or update, dismisses the progress dialog.
            if (loadingProgress.isShowing()) loadingProgress.dismiss();
            switch (msg.what) {
                case MemberInfoService.MUSICAL_INSTRUMENTS:
                    //获取乐器信息
                    fragment.setMusicalInfo(msg);
                    break;
                case MemberInfoService.UPDATE_SUCCESS:
                    //更新乐器信息
                    for (int i = 0; i < mSelectedPositions.size(); i++) {
                        mSelectedPositions1.put(i, mSelectedPositions.valueAt(i));
                    }
                    remarks = mEtRemarks.getText().toString();
                    serviceLife = mSpUseTime.getSelectedItemPosition();
                    competition = mSpCompetition.getSelectedItemPosition();
                    frequency = mSpAvgTime.getSelectedItemPosition();
                    Toast.makeText(activity, "信息更新成功", Toast.LENGTH_SHORT).show();
                    break;
                case MemberInfoService.UPDATE_FAIL:
                    //更新乐器信息失败
                    Toast.makeText(activity, "信息更新失败,请检查网络", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }
}
