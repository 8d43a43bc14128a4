/*
 * Shows and edits a resident's housing situation as five option grids: source, living condition,
 * decoration, area and type. initData shows a progress dialog and requests the data. MyHandler
 * passes the reply to setHouseInfo, which matches each HouseInfoEntity by its Chinese name to a
 * grid. For each grid it records the index of the option whose display is "1" as the saved choice
 * and builds an AdapterPetInfo. The host activity's edit, submit and cancel callbacks enable taps,
 * send the checked values, or restore the saved indices. A successful update replaces the saved
 * indices with the checked values.
 */
package com.galnevan.staff.view.fragment.houseinfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class HouseInfoFragment extends BaseFragment {
    RecyclerView mRvHouseArea;
    RecyclerView mRvHouseDecoration;
    RecyclerView mRvHouseSource;
    RecyclerView mRvHouseType;
    RecyclerView mRvLivingCodition;
    /**
     * Record id taken from the house-source entity and sent as "id" by updateHouseInfo. It stays
     * null if no such entity arrives.
     */
    private  String id;
    private MyHandler mHandler;
    AdapterPetInfo sourceInfo, decorationInfo, livingInfo, areaInfo, typeInfo;
    /**
     * Saved option index for each grid. They start at 0, change only on load or on a successful
     * update, and cancel() restores them.
     */
    int source, living, decoration, area, type;

    @Override
    protected void initView(View view) {
        mRvHouseArea = view.findViewById(R.id.rvHouseArea);
        mRvHouseDecoration = view.findViewById(R.id.rvHouseDecoration);
        mRvHouseSource = view.findViewById(R.id.rvHouseSource);
        mRvHouseType = view.findViewById(R.id.rvHouseType);
        mRvLivingCodition = view.findViewById(R.id.rvLivingCodition);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mHandler=new MyHandler(this,mActivity);
        // Shows the dialog only if it is not already up. MyHandler dismisses it on any reply.
        if (!loadingProgress.isShowing()){
            loadingProgress.show();
        }
        // HOUSING_SITUATION is both the request type and the msg.what of the reply that MyHandler
        // routes to setHouseInfo.
        MemberInfoService.getHouseInfo(mActivity, MemberInfoService.HOUSING_SITUATION,((HouseInfoActivity)getActivity()).getResidentId()[0],
                mHandler);
    }

    @Override
    protected void initListener() {
        ((HouseInfoActivity) mActivity).setISubmit01(new HouseInfoActivity.ISubmit01() {
            @Override
            public void edit() {
                setBtnEnable(true);
            }

            @Override
            public void submit() {
                // Submit is ignored until the data has loaded, which is checked through sourceInfo
                // alone; updateHouseInfo sends "" for any other grid that is still null.
                if (sourceInfo!=null && !loadingProgress.isShowing()){
                    loadingProgress.show();
                }
                if (sourceInfo!=null){
                    updateHouseInfo();
                    // Taps are turned off as soon as the request is sent, before any reply, so the
                    // grids stay locked whatever the outcome.
                    setBtnEnable(false);
                }
            }

            @Override
            public void cancel() {
                // If the data never loaded, the first null adapter throws. The exception is
                // caught, and the grids keep their state because setBtnEnable(false) is skipped.
                try {
                    sourceInfo.setCheckedItem(source);
                    decorationInfo.setCheckedItem(decoration);
                    livingInfo.setCheckedItem(living);
                    areaInfo.setCheckedItem(area);
                    typeInfo.setCheckedItem(type);
                    setBtnEnable(false);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

      /**
       * The adapters are toggled in this order, and the first null one throws, so every adapter
       * after it keeps its previous state.
       */
      public void setBtnEnable(boolean isEdit){
        try {
            areaInfo.setClickEnable(isEdit);
            decorationInfo.setClickEnable(isEdit);
            sourceInfo.setClickEnable(isEdit);
            typeInfo.setClickEnable(isEdit);
            livingInfo.setClickEnable(isEdit);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void setHouseInfo(Message msg){
        try {
            // If obj is not a list of HouseInfoEntity, the exception is caught below and the
            // network-failure toast is shown.
            ArrayList<HouseInfoEntity> houseInfo = (ArrayList<HouseInfoEntity>) msg.obj;
            for (int i = 0; i < houseInfo.size(); i++) {
                HouseInfoEntity entity = houseInfo.get(i);
                if ("房屋来源".equals(entity.getName())) {
                    // Only the first id seen is kept, so a later reload does not replace it.
                    if (id==null)
                    id=entity.getId();
                    // The last option marked "1" wins. For displays ["1","0","1"], source becomes
                    // 2. If none is marked, source keeps its earlier value.
                    for (int j = 0; j < entity.getMenuList().size(); j++) {
                        if ("1".equals(entity.getMenuList().get(j).getDisplay())) {
                            source = j;
                        }
                    }
                    // Source, living and decoration use three columns. Area and type use two
                    // columns with spacing taken from dimension resources.
                    GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
                    mRvHouseSource.setLayoutManager(manager);
                    sourceInfo = new AdapterPetInfo(mActivity, 3, entity, null);
                    mRvHouseSource.setAdapter(sourceInfo);

                } else if ("居住情况".equals(entity.getName())) {
                    for (int j = 0; j < entity.getMenuList().size(); j++) {
                        if ("1".equals(entity.getMenuList().get(j).getDisplay())) {
                            living = j;
                        }
                    }
                    GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
                    mRvLivingCodition.setLayoutManager(manager);
                    livingInfo = new AdapterPetInfo(mActivity, 3, entity, null);
                    mRvLivingCodition.setAdapter(livingInfo);
                } else if ("房屋装修情况".equals(entity.getName())) {
                    for (int j = 0; j < entity.getMenuList().size(); j++) {
                        if ("1".equals(entity.getMenuList().get(j).getDisplay())) {
                            decoration = j;
                        }
                    }
                    GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
                    mRvHouseDecoration.setLayoutManager(manager);
                    decorationInfo = new AdapterPetInfo(mActivity, 3, entity, null);
                    mRvHouseDecoration.setAdapter(decorationInfo);
                } else if ("房屋面积".equals(entity.getName())) {
                    for (int j = 0; j < entity.getMenuList().size(); j++) {
                        if ("1".equals(entity.getMenuList().get(j).getDisplay())) {
                            area = j;
                        }
                    }
                    GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
                    mRvHouseArea.setLayoutManager(manager);
                    // The spacing decoration is added each time this branch runs.
                    mRvHouseArea.addItemDecoration(new SpacesItemDecoration((int) mActivity.getResources().getDimension(R.dimen.x27), (int) mActivity.getResources().getDimension(R.dimen.x45), 2, true));
                    areaInfo = new AdapterPetInfo(mActivity, 4, entity, null);
                    mRvHouseArea.setAdapter(areaInfo);
                } else if ("房屋户型".equals(entity.getName())) {
                    for (int j = 0; j < entity.getMenuList().size(); j++) {
                        if ("1".equals(entity.getMenuList().get(j).getDisplay())) {
                            type = j;
                        }
                    }
                    GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
                    mRvHouseType.setLayoutManager(manager);
                    mRvHouseType.addItemDecoration(new SpacesItemDecoration((int) mActivity.getResources().getDimension(R.dimen.x27), (int) mActivity.getResources().getDimension(R.dimen.x45), 2, true));
                    typeInfo = new AdapterPetInfo(mActivity, 4, entity, null);
                    mRvHouseType.setAdapter(typeInfo);
                }

            }
        }catch (Exception e){
            // Any failure while building the grids is reported as a network error.
            Toast.makeText(mActivity,"网络加载失败，请检查网络",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
  /**
   * Builds the update form from the logged-in user, the host's resident id and code, and each
   * grid's checked value as a string.
   */
  public void updateHouseInfo(){
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("createBy",UserHelper.getUserInfo().getId());
        hashMap.put("residentCode",((HouseInfoActivity)mActivity).getResidentId()[1]);
        hashMap.put("residentId",((HouseInfoActivity)mActivity).getResidentId()[0]);
        hashMap.put("area",areaInfo==null?"":areaInfo.getChecked());
        hashMap.put("type",typeInfo==null?"":typeInfo.getChecked());
        hashMap.put("decoration",decorationInfo==null?"":decorationInfo.getChecked());
        hashMap.put("source",sourceInfo==null?"":sourceInfo.getChecked());
        hashMap.put("living",livingInfo==null?"":livingInfo.getChecked());
      // id is sent as null if no house-source entity has been loaded.
      hashMap.put("id",id);
      MemberInfoService.updateInfo(mActivity,MemberInfoService.HOUSING_SITUATION,hashMap,mHandler);
    }
    @Override
    protected int getRootViewResId() {
        return R.layout.staff_fragment_house_info;
    }

    /**
     * Holds the fragment only through a WeakReference for load replies, but as an inner class it
     * reads the outer fields directly for update replies.
     */
    class MyHandler extends  Handler{
        private WeakReference<BaseFragment> mFragment;
        private Activity activity;
        public MyHandler(BaseFragment fragment ,Activity activity) {
            super();
            mFragment = new WeakReference<>(fragment);
            this.activity = activity;
        }
        @Override
        public void handleMessage(Message msg) {
            HouseInfoFragment mHouseInfoFragment = (HouseInfoFragment) mFragment.get();
            super.handleMessage(msg);
            // The dialog is dismissed for every reply, including failures and tags it does not
            // handle.
            if(loadingProgress.isShowing()){
                loadingProgress.dismiss();
            }
            switch (msg.what){
                case MemberInfoService.HOUSING_SITUATION:

                    mHouseInfoFragment.setHouseInfo(msg);
                    break;
                case MemberInfoService.UPDATE_SUCCESS:
                    // The checked value is parsed as a decimal index. For example, "2" sets source
                    // to 2, so a later cancel() restores option 2. sourceInfo needs no null check
                    // because submit only sends once it exists.
                    source=Integer.parseInt(sourceInfo.getChecked());
                    if (livingInfo!=null) living=Integer.parseInt(livingInfo.getChecked());
                    if (decorationInfo!=null) decoration=Integer.parseInt(decorationInfo.getChecked());
                    if (areaInfo!=null) area=Integer.parseInt(areaInfo.getChecked());
                    if (typeInfo!=null) type=Integer.parseInt(typeInfo.getChecked());
                    Toast.makeText(activity,"信息更新成功",Toast.LENGTH_SHORT).show();
                    break;
                case MemberInfoService.UPDATE_FAIL:

                    // On failure the saved indices stay as they were, so cancel() still restores
                    // the last saved choices.
                    Toast.makeText(activity,"信息更新失败,请检查网络",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
