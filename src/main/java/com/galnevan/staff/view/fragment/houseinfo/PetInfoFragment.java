/*
 * Shows and edits a resident's pet situation as two option grids plus a remark box, backed by
 * house-info requests through MemberInfoService. initData asks for PETSITUATION data, and
 * MyHandler routes the reply to setPetInfo, which builds a count grid and a multi-select pet type
 * grid. HouseInfoActivity drives editing through ISubmit02: edit unlocks the inputs, submit sends
 * the current choices with updatePetInfo, and cancel rolls back to the last saved state.
 * mSelectedPositions holds the live type checks and mSelectedPositions1 the saved copy, and count
 * and remarks likewise hold saved values; all of these are set on load and refreshed on
 * UPDATE_SUCCESS.
 */
package com.galnevan.staff.view.fragment.houseinfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterPetInfo;
import com.galnevan.staff.api.MemberInfoService;
import com.galnevan.staff.base.BaseFragment;
import com.galnevan.staff.bean.HouseInfoEntity;
import com.galnevan.staff.utils.SpacesItemDecoration;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.main.household.HouseInfoActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 房屋信息-宠物信息
 */
public class PetInfoFragment extends BaseFragment {

    RecyclerView mRvPetInfo;
    RecyclerView mRvPetCount;
    EditText mEtRemarks;

    /**
     * Live checked state of each pet type option, keyed by option position from 0; the petInfo
     * adapter is given this same map and the item listener writes taps into it.
     */
    SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    /**
     * Snapshot of the type checks as last loaded or saved; cancel copies it back into the live
     * map.
     */
    SparseBooleanArray mSelectedPositions1 = new SparseBooleanArray();


    /**
     * Both adapters stay null until setPetInfo has handled a reply, which is why submit, cancel
     * and setBtnEnable check them first.
     */
    AdapterPetInfo petInfo;
    AdapterPetInfo petCount;

    /**
     * Saved position of the chosen pet count, passed back to petCount.setCheckedItem on cancel.
     */
    int count;
    private MyHandler mHandler;

    /**
     * Record id taken from the count entry on the first load only and sent back as "id" in every
     * update.
     */
    private String id;
    private String remarks;


    @Override
    protected void initView(View view) {
        mRvPetInfo = (RecyclerView) view.findViewById(R.id.rv_petinfo);
        mRvPetCount = (RecyclerView) view.findViewById(R.id.rvPetCount);
        mEtRemarks = (EditText) view.findViewById(R.id.etPetRemarks);

        // Inputs start locked until HouseInfoActivity calls edit; at this point the adapters are
        // still null, so only the remark box is changed.
        setBtnEnable(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mHandler = new MyHandler(this, mActivity);
        // getResidentId()[0] is sent as the resident id here and in updatePetInfo, which also
        // sends [1] as the resident code.
        MemberInfoService.getHouseInfo(mActivity, MemberInfoService.PETSITUATION, ((HouseInfoActivity) getActivity()).getResidentId()[0], mHandler);
    }

    @Override
    protected void initListener() {
        ((HouseInfoActivity) mActivity).setISubmit02(new HouseInfoActivity.ISubmit02() {
            @Override
            public void edit() {
                setBtnEnable(true);
            }

            @Override
            public void submit() {
                // The progress dialog is dismissed by MyHandler when any reply arrives, including
                // the update result.
                if (petInfo != null && !loadingProgress.isShowing()) {
                    loadingProgress.show();
                }
                mEtRemarks.clearFocus();
                if (petInfo != null) {
                    petInfo.updateData(mSelectedPositions);
                    // The request is sent before the inputs are locked; the saved copies change
                    // only later, when UPDATE_SUCCESS arrives.
                    updatePetInfo();
                    setBtnEnable(false);

                }
            }

            @Override
            public void cancel() {
                // If no data was ever loaded the adapters are null; the catch swallows the
                // resulting exception, so cancel then does nothing.
                try {
                    petCount.setCheckedItem(count);
                    // Keys were filled as 0..n-1 in setPetInfo, so valueAt(j) is the value for key
                    // j; for saved flags true,false,true the live map becomes
                    // {0:true,1:false,2:true}.
                    for (int j = 0; j < mSelectedPositions1.size(); j++) {
                        mSelectedPositions.put(j, mSelectedPositions1.valueAt(j));
                    }
                    petInfo.updateData(mSelectedPositions1);
                    mEtRemarks.setText(remarks);
                    setBtnEnable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both adapters are toggled only when both exist, while the remark box is always toggled.
     */
    public void setBtnEnable(boolean btnEnable) {
        if (petCount != null && petInfo != null) {
            petCount.setClickEnable(btnEnable);
            petInfo.setClickEnable(btnEnable);
        }
        mEtRemarks.setEnabled(btnEnable);
    }

    /**
     * msg.obj is cast to a list of HouseInfoEntity; a wrong type, a null list or any other
     * exception while building the grids shows the network failure toast instead.
     */
    public void setPetInfo(Message msg) {
        try {
            ArrayList<HouseInfoEntity> lEntities = (ArrayList<HouseInfoEntity>) msg.obj;
            for (int i = 0; i < lEntities.size(); i++) {
                HouseInfoEntity lEntity = lEntities.get(i);
                if ("宠物数量".equals(lEntity.getName())) {
                    // The id and remarks are kept from the first reply that carries them; later
                    // loads leave them and the remark text unchanged.
                    if (id == null) id = lEntity.getId();
                    if (remarks == null) {
                        remarks = lEntity.getRemarks();
                        mEtRemarks.setText(remarks);
                    }
                    // The last menu item whose display is "1" wins; with items displaying
                    // "0","1","1" count becomes 2, and with none it keeps its previous value.
                    for (int j = 0; j < lEntity.getMenuList().size(); j++) {
                        if ("1".equals(lEntity.getMenuList().get(j).getDisplay())) {
                            count = j;
                        }
                    }
                    GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
                    petCount = new AdapterPetInfo(mActivity, 5, lEntity, null);
                    // Sets spacing between the three grid columns from the x42 and x75 dimensions.
                    mRvPetCount.addItemDecoration(new SpacesItemDecoration((int) mActivity.getResources().getDimension(R.dimen.x42),
                            (int) mActivity.getResources().getDimension(R.dimen.x75), 3, false));
                    mRvPetCount.setLayoutManager(layoutManager);
                    mRvPetCount.setAdapter(petCount);
                } else if ("宠物类型".equals(lEntity.getName())) {
                    for (int j = 0; j < lEntity.getMenuList().size(); j++) {
                        // Both maps are filled from the same display flags, so the live and saved
                        // states start out equal.
                        mSelectedPositions.put(j, "1".equals(lEntity.getMenuList().get(j).getDisplay()));
                        mSelectedPositions1.put(j, "1".equals(lEntity.getMenuList().get(j).getDisplay()));

                    }
                    GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
                    petInfo = new AdapterPetInfo(mActivity, 6, lEntity, mSelectedPositions);
                    mRvPetInfo.setLayoutManager(layoutManager);
                    mRvPetInfo.setAdapter(petInfo);
                    // Each tap on a type option writes its new state straight into the live map
                    // that submit later sends.
                    petInfo.setOnItemCheckedChangeListener(new AdapterPetInfo.IOnCheckedChangeListener() {
                        @Override
                        public void onItemCheckedChangeListener(int position, boolean isChecked) {
                            mSelectedPositions.put(position, isChecked);
                        }
                    });
                }
            }
        } catch (Exception e) {
            Toast.makeText(mActivity, "网络加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Builds the update payload from the current inputs; the server result returns to mHandler as
     * UPDATE_SUCCESS or UPDATE_FAIL.
     */
    public void updatePetInfo() {
        HashMap lData = new HashMap<>();
        lData.put("createBy", UserHelper.getUserInfo().getId());
        lData.put("residentCode", ((HouseInfoActivity) mActivity).getResidentId()[1]);
        lData.put("residentId", ((HouseInfoActivity) mActivity).getResidentId()[0]);
        lData.put("type", getCheckedItem());
        // An empty string is sent as the count when the count grid was never built.
        lData.put("numbers", petCount == null ? "" : petCount.getChecked());
        lData.put("remarks", mEtRemarks.getText().toString());
        lData.put("id", id);
        MemberInfoService.updateInfo(mActivity, MemberInfoService.PETSITUATION, lData, mHandler);
    }


    /**
     * Walks the live map by index and lists the checked positions as 1-based numbers; for checks
     * true,false,true it returns "1,3,", keeping the trailing comma, and with nothing checked it
     * returns an empty string.
     */
    public String getCheckedItem() {
        StringBuffer lStringBuffer = new StringBuffer();
        for (int j = 0; j < mSelectedPositions.size(); j++) {
            // 需要 +1，因为返回选项 从 1 开始
            if (mSelectedPositions.valueAt(j)) {
                lStringBuffer.append((j + 1) + ",");
            }
        }
        return lStringBuffer.toString();
    }


    @Override
    protected int getRootViewResId() {
        return R.layout.staff_fragment_pet_info;
    }

    /**
     * Holds the fragment weakly but, as an inner class, also reads and writes the fragment's
     * fields directly.
     */
    class MyHandler extends Handler {
        private WeakReference<BaseFragment> mFragment;
        private Activity activity;

        public MyHandler(BaseFragment fragment, Activity activity) {
            super();
            this.activity = activity;
            mFragment = new WeakReference<BaseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PetInfoFragment fragment = (PetInfoFragment) mFragment.get();
            super.handleMessage(msg);
            // Every reply closes the progress dialog first, whatever its message type.
            if (loadingProgress.isShowing()) {
                loadingProgress.dismiss();
            }
            switch (msg.what) {
                case MemberInfoService.PETSITUATION:
                    fragment.setPetInfo(msg);
                    break;
                case MemberInfoService.UPDATE_FAIL:
                    Toast.makeText(activity, "信息更新失败,请检查网络", Toast.LENGTH_SHORT).show();
                    break;
                case MemberInfoService.UPDATE_SUCCESS:
                    // After a successful save the live checks become the new snapshot, so a later
                    // cancel returns to what was just saved.
                    for (int j = 0; j < mSelectedPositions.size(); j++) {
                        mSelectedPositions1.put(j, mSelectedPositions.valueAt(j));
                    }
                    // The saved count is re-read from the count grid as an integer, to be restored
                    // by cancel through setCheckedItem.
                    if (petCount != null) count = Integer.parseInt(petCount.getChecked());
                    remarks = mEtRemarks.getText().toString();
                    Toast.makeText(activity, "信息更新成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
