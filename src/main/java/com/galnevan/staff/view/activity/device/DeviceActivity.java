/*
 * Shows a paged list of devices filtered by three choices: a residential area, a device type and a
 * device status. At startup it asks HouseHoldService for the user's areas. The first area reply
 * picks the first area and fires the first device-list request. Later device requests come from
 * pull-to-refresh, load-more and each pick in the shared CustomFloatingbox. Every reply returns to
 * mHandler, which routes it by Message.what to getDeviceList or getquearters and then by arg1 (1
 * success, 2 failure), while the field state tells the box callbacks which filter the box is
 * showing.
 */
package com.galnevan.staff.view.activity.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterDevice;
import com.galnevan.staff.api.DeviceService;
import com.galnevan.staff.api.HouseHoldService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.AddressEntity;
import com.galnevan.staff.bean.DeviceListEntity;
import com.galnevan.staff.bean.FloatingboxEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.DeviceState;
import com.galnevan.staff.utils.LatestRequest;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.CustomFloatingbox;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

public class DeviceActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;
    @BindView(R.id.mCustomFloatingbox)
    CustomFloatingbox mCustomFloatingbox;
    @BindView(R.id.tvVillage)
    TextView tvVillage;
    @BindView(R.id.ivArray)
    ImageView ivArray;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.ivArray2)
    ImageView ivArray2;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.ivArray3)
    ImageView ivArray3;
    @BindView(R.id.rlXiaoqu)
    RelativeLayout rlXiaoqu;
    AdapterDevice adapterDevice;
    /**
     * Area choices for the first filter, rebuilt from each successful non-empty area reply; this
     * same list object is handed to the floating box.
     */
    ArrayList<FloatingboxEntity> floatingboxEntityArrayList;
    boolean isShow=false;
    /**
     * Values of Message.what that mHandler uses to tell device-list replies from area replies.
     */
    private final int TAGDEVICE=1;
    private final int TAGQUEARTER=2;
    /**
     * Device count reported by the server; with 20 rows a page it decides whether load-more may
     * fetch another page.
     */
    int total=0;
    /**
     * 1-based page of the latest device request; it is reset to 1 whenever a refresh or filter
     * pick restarts the list, which makes the next success clear the old rows.
     */
    int pageNum=1;
    ArrayList<DeviceListEntity.ListBean> list=null;
    /**
     * Filter codes sent with every device request; areaCode is replaced by the first area's code
     * once areas arrive, and the other two keep their starting values until a type or status is
     * picked.
     */
    private String areaCode="aa";
    private String terminalType="";
    private String terminalStatus="";
    /**
     * Selected row in the area, type and status lists, passed back to the box so it can mark the
     * current choice when reopened.
     */
    int position =0;
    int position1 =0;
    int position2 =0;
    /**
     * Which filter the floating box is showing: 0 area, 1 type, 2 status; it is set before each
     * box opens and read by every box callback.
     */
    int state=0;
    /**
     * True until the first non-empty area reply, which then picks the default area and starts the
     * first device load.
     */
    private boolean isFirst=true;
    /**
     * Makes the handler of each device request; replies reaching an older one are ignored.
     */
    private final LatestRequest deviceRequests = new LatestRequest();

    /**
     * Starts the screen from another activity, then plays the page transition animation.
     */
    public static void startDeviceActivity(Activity activity){
        activity.startActivity(new Intent(activity,DeviceActivity.class));
        AnimationUtils.animPage(activity,0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_device;
    }

    @Override
    protected void initDate() {

    }

    /**
     * Creates the backing list before the adapter so the adapter and getDeviceList share one list,
     * then shows the progress dialog and asks for areas; the device list is requested only once
     * areas arrive.
     */
    @Override
    protected void initView() {
        floatingboxEntityArrayList=new ArrayList<>();
        list=new ArrayList<>();
        mYtoolsBar.setTitle("设备管理");
        adapterDevice=new AdapterDevice(this,list);
        mCustomRefreshView.setAdapter(adapterDevice);
        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.colorbackground));
        loadingProgress.show();
        setStyle();
        HouseHoldService.getQuearters(this,TAGQUEARTER,UserHelper.getUserId(),mHandler);


    }

    @Override
    protected void initListeter() {
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the success handler clears the old rows before
                // adding the new ones.
                pageNum=1;
                DeviceService.getDeviceList(DeviceActivity.this,TAGDEVICE,areaCode,terminalType,terminalStatus,pageNum,deviceRequests.next(mHandler));
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多，每页20条
                if (pageNum * 20 > total) {
                    mCustomRefreshView.onNoMore();
                    return;
                }
                // pageNum is raised before the request; a failure reply lowers it again so the
                // same page is asked for next time.
                pageNum++;
                DeviceService.getDeviceList(DeviceActivity.this,TAGDEVICE,areaCode,terminalType,terminalStatus,pageNum,deviceRequests.next(mHandler));


            }

        });
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //筛选弹框的显示、消失和选择监听
        mCustomFloatingbox.setiCustomFloatingbox(new CustomFloatingbox.ICustomFloatingbox() {
            @Override
            public void setFloatingboxShowListener() {
                // Highlights only the label and arrow of the filter being shown; the dismiss
                // callback turns all three back to grey.
                switch (state){
                    case 0:
                        tvVillage.setTextColor(getResources().getColor(R.color.color306ba9));
                        ivArray.setBackgroundResource(R.drawable.ic_arrayblue);
                        break;
                    case 1:
                        tvType.setTextColor(getResources().getColor(R.color.color306ba9));
                        ivArray2.setBackgroundResource(R.drawable.ic_arrayblue);
                        break;
                    case 2:
                        tvState.setTextColor(getResources().getColor(R.color.color306ba9));
                        ivArray3.setBackgroundResource(R.drawable.ic_arrayblue);
                        break;
                }
            }

            @Override
            public void setFloatingboxDissmissListner() {
                setStyle();
            }

            @Override
            public void setFloatingboxOnclickListener(int positionp,FloatingboxEntity floatingboxEntity) {
                switch (state){
                        case 0:
                            position=positionp;
                            areaCode=floatingboxEntity.getCode();
                            tvVillage.setText(floatingboxEntity.getName());
                            break;
                        case 1:
                            position1=positionp;
                            tvType.setText(floatingboxEntity.getName());
                            terminalType=floatingboxEntity.getCode();
                            break;
                        case 2:
                            position2=positionp;
                            tvState.setText(floatingboxEntity.getName());
                            terminalStatus=floatingboxEntity.getCode();
                            break;
                    }
                pageNum=1;
                DeviceService.getDeviceList(DeviceActivity.this,TAGDEVICE,areaCode,terminalType,terminalStatus,pageNum,deviceRequests.next(mHandler));
                }


        });


    }

    @SuppressLint("ResourceType")
    @OnClick({R.id.rlXiaoqu, R.id.rlAllType, R.id.rlAllState,R.id.rlCon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlXiaoqu:
                loadingProgress.show();
                HouseHoldService.getQuearters(this,TAGQUEARTER,UserHelper.getUserId(),mHandler);
                // state is set before setdata and the show call so the box callbacks act on the
                // right filter.
                state=0;
                mCustomFloatingbox.clearData();
                mCustomFloatingbox.setdata(floatingboxEntityArrayList,position);
                mCustomFloatingbox.setOnFloatingBoxisShow();
                break;
            case R.id.rlAllType:
                state=1;
                mCustomFloatingbox.clearData();
                mCustomFloatingbox.setdata(DeviceState.getDeviceTypeInfo(),position1);
                mCustomFloatingbox.setOnFloatingBoxisShow();
                break;
            case R.id.rlAllState:
                state=2;
                mCustomFloatingbox.clearData();
                mCustomFloatingbox.setdata(DeviceState.getDeiviceStateInfo(),position2);
                mCustomFloatingbox.setOnFloatingBoxisShow();
                break;
        }
    }
    @Override
    protected int statusColor() {
        return 0;
    }

    /**
     * On success obj holds a DeviceListEntity; on failure nothing is read from obj.
     */
    private void getDeviceList(Message message) {//设备列表信息请求
        switch (message.arg1){
            case 1:// 获取数据成功
                // Page 1 replaces the list; later pages append to it.
                if(pageNum==1){
                    list.clear();
                }
                DeviceListEntity result=(DeviceListEntity)message.obj;
                total=Integer.parseInt(result.getTotal());
                if(result.getList()!=null){
                    // With total 45 the third page gives 60 >= 45, so no-more is shown as soon as
                    // the last page arrives rather than on the next pull.
                    if(pageNum*20>=total){
                        mCustomRefreshView.onNoMore();
                    }
                    for(int i=0;i<result.getList().size();i++){
                        list.add(result.getList().get(i));
                    }

                    // The adapter gets back the same list object it was built with, now holding
                    // every page loaded so far.
                    adapterDevice.update(this, list);

                }else{
                    // A null row list shows the empty view and leaves any rows already in the
                    // list.
                    mCustomRefreshView.setEmptyView("暂无更多设备");
                }
                mCustomRefreshView.complete();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;

            case 2:// 获取数据失败
                // Takes back the increment made in onLoadMore so the failed page is requested
                // again; page 1 stays 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                mCustomRefreshView.setErrorView();
                mCustomRefreshView.complete();
                break;
            default:
                break;
        }
    }

    /**
     * On success obj is a list of AddressEntity, turned into name and code pairs for the area
     * filter.
     */
    private void getquearters(Message message) {

        LogUtil.d("_________QUERTER");

        switch (message.arg1) {
            case 1:// 获取数据成功
                // A null success payload returns without dismissing the progress dialog.
                if (message.obj == null) {
                    return;
                }
                 ArrayList <AddressEntity> address= (ArrayList <AddressEntity>)message.obj;

                    if (address.size()>0) {
                        if (floatingboxEntityArrayList != null) {
                            floatingboxEntityArrayList.clear();
                        }
                        for (int i = 0; i < address.size(); i++) {
                            floatingboxEntityArrayList.add(new FloatingboxEntity(address.get(i).getName(),address.get(i).getCode()));
                            LogUtil.d("城市名字" + i + ":" + address.get(i).getName());
                        }
                        // Only the first non-empty reply selects the first area and starts the
                        // first device load; it returns early, so the progress dialog stays up
                        // until the device reply dismisses it.
                        if(isFirst){
                            tvVillage.setText(""+address.get(0).getName());
                            areaCode=""+address.get(0).getCode();
                            isFirst=false;
                            DeviceService.getDeviceList(this,TAGDEVICE,areaCode,terminalType,terminalStatus,pageNum,deviceRequests.next(mHandler));
                            return;
                        }
                        // Later replies, from clicks on the area row, refresh the box with the new
                        // list and the saved selection.
                        mCustomFloatingbox.setdata(floatingboxEntityArrayList,position);
                    }
                    if (loadingProgress.isShowing()) {
                        loadingProgress.dismiss();
                    }

                break;
            case 2:// 获取数据失败
                // On failure obj is shown as text and the list area shows the empty view.
                Toast.makeText(this, "" + message.obj, Toast.LENGTH_SHORT).show();
                mCustomRefreshView.setEmptyView("暂无更多设备");
                mCustomRefreshView.complete();
                if(loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                break;

        }
    }
    /**
     * Created with no Looper argument during construction, so it runs on the thread that built the
     * activity, normally the main thread, and reply handling may touch views.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TAGDEVICE:
                    getDeviceList(msg);
                    break;
                case TAGQUEARTER:
                    getquearters(msg);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Turns all three filter labels and arrows grey; used at start and whenever the box closes.
     */
    private void setStyle() {
        tvVillage.setTextColor(getResources().getColor(R.color.color666666));
        ivArray.setBackgroundResource(R.drawable.ic_arraygray);
        tvType.setTextColor(getResources().getColor(R.color.color666666));
        ivArray2.setBackgroundResource(R.drawable.ic_arraygray);
        tvState.setTextColor(getResources().getColor(R.color.color666666));
        ivArray3.setBackgroundResource(R.drawable.ic_arraygray);
    }


}
