/*
 * Shows the car list of one resident inside HouseInfoActivity. initView reads the resident's id
 * and code from the host's getResidentId() array. initData builds a list that does not scroll,
 * backed by infos. Each onResume asks MemberInfoService for the list and passes mHandler, whose
 * reply arrives as a JSON array string and is parsed into CarMessageEntity objects. Tapping a row
 * opens the edit screen with that entity, and the add button opens the same screen with the
 * resident's id and code.
 */
package com.galnevan.staff.view.fragment.houseinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterCarInfo;
import com.galnevan.staff.api.MemberInfoService;
import com.galnevan.staff.base.BaseFragment;
import com.galnevan.staff.bean.CarMessageEntity;
import com.galnevan.staff.view.activity.main.household.AddAndUpDateCarInfoActivity;
import com.galnevan.staff.view.activity.main.household.HouseInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CarInfoFragment extends BaseFragment {

    /**
     * Request tag passed to MemberInfoService; the reply comes back with it in msg.what.
     */
    private static final int TAGCARSMSGLIST=1;

    private Button mBtnAddCar;

    private RecyclerView mRvCarInfo;

    private AdapterCarInfo adapterCarInfo;

    private List<CarMessageEntity>infos;

    //居住人id
    String residentId="";
    //居住人编码
    String residentCode="";

    @Override
    protected void initView(View view) {
        mRvCarInfo=(RecyclerView)view.findViewById(R.id.rv_carinfo);
        mBtnAddCar=(Button)view.findViewById(R.id.btn_carinfo_add);
        // The host must be HouseInfoActivity or the cast throws. Index 0 of the array is the
        // resident id and index 1 is the resident code.
        residentId=((HouseInfoActivity)mActivity).getResidentId()[0];
        residentCode=((HouseInfoActivity)mActivity).getResidentId()[1];
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        infos=new ArrayList<>();
        // Vertical scrolling is turned off, so the RecyclerView lays out its rows without
        // scrolling itself.
        LinearLayoutManager manager= new LinearLayoutManager(mActivity){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvCarInfo.setLayoutManager(manager);
        adapterCarInfo=new AdapterCarInfo(mActivity, infos, new AdapterCarInfo.OnUpDataCarMsgItemClickLisener() {
            @Override
            public void onUpDataCarMsgItem(View itemv, int position) {

                // position indexes infos, the same list given to the adapter, so a row maps
                // directly to its entity.
                AddAndUpDateCarInfoActivity.startAddAndUpDataCarInfoActivity(getActivity(),infos.get(position));
            }
        });
        mRvCarInfo.setAdapter(adapterCarInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from the add or edit screen, so changes made
        // there show up. This relies on initView having set residentId first.
        getCarsList(residentId); //刷新数据
    }

    @Override
    protected void initListener() {
        mBtnAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAndUpDateCarInfoActivity.startAddAndUpDataCarInfoActivity(getActivity(),residentId,residentCode);
            }
        });
    }

    /**
     * 获取车辆列表数据
     * @param residentId residentId(居住人id)
     */
    private void getCarsList(String residentId){
        MemberInfoService.getCarsMsgList(getActivity(),TAGCARSMSGLIST,residentId,mHandler);
    }

    /**
     * Receives the MemberInfoService reply. msg.what identifies the request, and messages with any
     * other tag are ignored.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TAGCARSMSGLIST://车辆信息
                    carsListResult(msg);
                    break;
            }
        }
    };

    /**
     * 车辆信息
     * @param msg msg
     */
    private void carsListResult(Message msg){
        // arg1 is 1 on success, with the JSON array text in obj, or 2 on failure, with the message
        // in obj. Any other value does nothing.
        switch (msg.arg1){
            case 1://获取成功，解析车辆列表
                // A successful reply with a null obj leaves the current list as it is.
                if(msg.obj!=null){
                    // The list is cleared before parsing, so a refresh replaces the rows instead
                    // of appending to them. If parsing stops at a JSONException, infos keeps only
                    // the items parsed before the error.
                    infos.clear();
                    String res=(String)msg.obj;
                    JSONArray array;
                    try {
                        array=new JSONArray(res);
                        Gson gson=new Gson();
                        CarMessageEntity messageEntitie;
                        int i;
                        for(i=0;i<array.length();i++){
                            // Each array element is turned back into text and parsed by Gson. For
                            // a three-element array this runs three times and adds three entities.
                            messageEntitie=gson.fromJson(array.opt(i).toString(),CarMessageEntity.class);
                            infos.add(messageEntitie);
                        }
                        // The refilled list is handed to the adapter only after every element
                        // parsed.
                        adapterCarInfo.add(infos);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 2:
                showShortToast(msg.obj.toString());
                break;
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.staff_fragment_car_info;
    }
}
