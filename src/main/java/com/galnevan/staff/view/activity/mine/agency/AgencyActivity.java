/*
 * Shows the signed-in staff user's to-do items in a paged, pull-to-refresh list split into three
 * tabs, and opens the matching work screen when an item is tapped. Requests through AgencyService,
 * RecoverySerivce and InspectionService report back through mHandler, which routes each reply by
 * its TAG constant to one of the handler methods below. A tap records the item kind in state,
 * together with eventId and AgencyId, and sends a status update. For most kinds, updataStatus
 * reads those fields only after the update succeeds, to choose the next screen. type and pageNum
 * are shared by tab switching, refresh and load-more, so every list request asks for the current
 * tab and page.
 */
package com.galnevan.staff.view.activity.mine.agency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterAgency;
import com.galnevan.staff.api.AgencyService;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.api.RecoverySerivce;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.AgencyEntity;
import com.galnevan.staff.bean.RecoveryDetailEntity;
import com.galnevan.staff.bean.RecoveryEntity;
import com.galnevan.staff.bean.ResidentEntity;
import com.galnevan.staff.bean.SheshiBean;
import com.galnevan.staff.bean.WaitDeviceEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.mine.Inspection.FacilityScoreActivity;
import com.galnevan.staff.view.activity.mine.Inspection.InspectionTypeActivity;
import com.galnevan.staff.view.activity.mine.examination.ExaminationActivity;
import com.galnevan.staff.view.activity.mine.propaganda.PropagandaRegisterActivity;
import com.galnevan.staff.view.activity.mine.recovery.ShoppingRecoveryActivity;
import com.galnevan.staff.view.activity.mine.workorder.WorkOrderDetailActivity;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 * 待办页面
 */
public class AgencyActivity extends BaseActivity {

    /**
     * The TAG constants are passed as the request tag to the service calls, and mHandler switches
     * on msg.what with the same values to tell the replies apart.
     */
    private final int TAGAGENCY = 1;//获取待办事件
    private final int TAGRESIDENTINFO = 2;//查询待办住户信息
    private final int TAGRECOVERYINFO = 3;//查询待办物品回收信息
    private final int TAGUPDATA = 4;//改变代办的预约状态
    private final int TAGFACILITY = 5;//设施待办，查点位号

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;
    @BindView(R.id.rbNoRead)
    RadioButton rbNoRead;
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.rbread)
    RadioButton rbread;
    @BindView(R.id.rbfinish)
    RadioButton rbfinish;
    @BindView(R.id.rlNoread)
    RelativeLayout rlNoread;
    @BindView(R.id.rlRead)
    RelativeLayout rlRead;
    @BindView(R.id.rlfinish)
    RelativeLayout rlfinish;
    /**
     * Backing list shared with adapterAgency. It is cleared and refilled in place, then handed to
     * update so the adapter shows the new rows.
     */
    ArrayList<AgencyEntity.ListBean> listBeans =null;
    AdapterAgency adapterAgency;

    /**
     * Page index starting at 1. The page size is 20, as used in the pageNum * 20 checks.
     */
    private int pageNum = 1;
    /**
     * Count reported by the server for the current tab; load-more stops once pageNum * 20 reaches
     * it.
     */
    private long total = 0;
    /**
     * Tab index 0, 1 or 2, set by setline and sent as the filter in every list request.
     */
    private int type = 0;
    RecoveryDetailEntity recoveryDetailEntity;
    private int state=0;//0宣传推广，1工单，2巡检打分，3设备巡检，4回收
    /**
     * eventId and AgencyId are written by the item tap and read later by the reply handlers, so
     * they must still hold the tapped item when the reply arrives.
     */
    private String eventId="";
    private String AgencyId = "";

    /**
     * Starts this screen from the given activity and runs the page transition animation with mode
     * 0.
     */
    public static void startAgencyActivity(Activity activty) {
        activty.startActivity(new Intent(activty, AgencyActivity.class));
        AnimationUtils.animPage(activty, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_agency;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("待办事件");
    }

    @Override
    protected void initDate() {
        listBeans = new ArrayList<>();
        adapterAgency = new AdapterAgency(this, listBeans);
        mCustomRefreshView.setAdapter(adapterAgency);
        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.colorbackground));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab every time the screen becomes visible, so items handled on a
        // detail screen are refreshed on return.
        loadingProgress.show();
        setline(type);
    }

    @Override
    protected void initListeter() {
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                LogUtil.d("onRefresh");
                // Refresh restarts at page 1 so that getAgency clears the old rows before adding
                // the new ones.
                pageNum = 1;
                AgencyService.getAgencyList(AgencyActivity.this, TAGAGENCY, UserHelper.getUserId(), pageNum, type, mHandler);
            }

            @Override
            public void onLoadMore() {
                LogUtil.d("onLoadMore");
                // Example: with total 45 and pageNum 2, 40 < 45, so page 3 is requested; once it
                // arrives, 60 >= 45 and getAgency marks no more.
                if (pageNum * 20 < total) {
                    pageNum++;
                    AgencyService.getAgencyList(AgencyActivity.this, TAGAGENCY, UserHelper.getUserId(), pageNum, type, mHandler);
                } else {
                    mCustomRefreshView.onNoMore();
                }
            }
        });
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each radio button maps to a tab index for setline, which also reloads the list
                // for that tab.
                switch (i){
                    case R.id.rbNoRead:
                        setline(0);
                        break;
                    case R.id.rbread:
                        setline(1);
                        break;
                    case R.id.rbfinish:
                        setline(2);
                        break;
                }
            }
        });
        adapterAgency.setiAgencyInterface(new AdapterAgency.IAgencyInterface() {
            @Override//宣传推广
            public void setIAgencyPropagandaListener(int pos, String mId,String eventId, int type) {
                // Status "1" is sent for the tapped item, and updataStatus picks the screen from
                // state once the call succeeds. Checking the progress dialog first keeps a second
                // tap from sending another request while one is pending.
                state=0;
                AgencyActivity.this.eventId=eventId;
                AgencyId = mId;
                if(!loadingProgress.isShowing()){
                    loadingProgress.show();
                    AgencyService.updatastatus(AgencyActivity.this, TAGUPDATA, AgencyId,"1" ,mHandler);
                }
            }
            @Override//工单
            public void setIAgencyWorkOrderListener(int pos, String mId, String eventId,int type) {
                state=1;
                AgencyId = mId;
                AgencyActivity.this.eventId=eventId;
                if(!loadingProgress.isShowing()){
                    loadingProgress.show();
                    AgencyService.updatastatus(AgencyActivity.this, TAGUPDATA, AgencyId,"1" ,mHandler);
                }
            }

            @Override//巡检打分
            public void setIAgencyXuanjianDafenListener(int pos, String mId,String eventId, int type) {
                state=2;
                AgencyActivity.this.eventId=eventId;
                AgencyId = mId;
                if(!loadingProgress.isShowing()){
                    loadingProgress.show();
                }
                // Here the status request is sent whether or not the progress dialog was already
                // showing.
                AgencyService.updatastatus(AgencyActivity.this, TAGUPDATA, AgencyId,"1" ,mHandler);

            }

            @Override//设备巡检
            public void setIAgencyDeviceXunjianListener(int pos, String mId, String eventId,int type) {
                state=3;
                AgencyActivity.this.eventId=eventId;
                AgencyId = mId;
                if(!loadingProgress.isShowing()){
                    loadingProgress.show();
                }
                AgencyService.updatastatus(AgencyActivity.this, TAGUPDATA, AgencyId,"1" ,mHandler);
            }

            @Override//回收
            public void setIAgencyRecoveryListener(int pos, String mId,String eventId, int type) {
                state=4;
                AgencyActivity.this.eventId=eventId;
                AgencyId = mId;
                if(!loadingProgress.isShowing()){
                    loadingProgress.show();
                }
                // Recovery sends the status update and the detail query together. Navigation comes
                // from getorderDetail, since updataStatus has no case for state 4.
                AgencyService.updatastatus(AgencyActivity.this, TAGUPDATA, AgencyId,"1" ,mHandler);
                RecoverySerivce.getRecoveryDetail(AgencyActivity.this, TAGRECOVERYINFO,eventId, mHandler);
            }

            @Override
            public void setIExamListener(int position, String examId,String eventId, int type) {
                // Exam items open the exam screen directly, with no status update.
                ExaminationActivity.startExaminationActivity(AgencyActivity.this,examId);
            }
        });
    }

    /**
     * Created with the no-argument constructor during field initialisation on the main thread, so
     * replies run on the UI thread and may touch views. In each handler below, arg1 1 is treated
     * as success with the result in obj, and 2 as failure with a message in obj.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGAGENCY:
                    getAgency(msg);
                    break;
                case TAGRESIDENTINFO:
                    getResident(msg);
                    break;
                case TAGRECOVERYINFO:
                    getorderDetail(msg);
                    break;
                case TAGUPDATA:
                    updataStatus(msg);
                    break;
                case TAGFACILITY:
                    getFacilityDetail(msg);
                    break;
            }
        }
    };
    private void getAgency(Message msg){
        switch (msg.arg1){
            case 1:
                if(msg.obj!=null){
                    AgencyEntity agencyEntity = (AgencyEntity) msg.obj;
                    // total first holds the size of this page's list. Only when that is non-zero
                    // is it replaced by the server's overall count, so an empty page takes the
                    // empty-view branch.
                    total = agencyEntity.getList().size();
                    if (total != 0) {
                        total = agencyEntity.getTotal();
                        if (pageNum == 1) {
                            listBeans.clear();
                        }
                        // Example: with a server total of 15 on page 1, 20 >= 15, so no further
                        // loads are offered.
                        if (pageNum * 20 >= total) {
                            mCustomRefreshView.onNoMore();
                        }
                        for (int i = 0; i < agencyEntity.getList().size(); i++) {
                            listBeans.add(agencyEntity.getList().get(i));
                        }
                        adapterAgency.update(AgencyActivity.this, listBeans);
                        mCustomRefreshView.complete();
                    } else {
                        // On page 1 the rows are cleared; the adapter is told so old rows do
                        // not stay on screen.
                        if (pageNum == 1) {
                            listBeans.clear();
                        }
                        adapterAgency.update(AgencyActivity.this, listBeans);
                        mCustomRefreshView.setEmptyView("没有数据了");
                        mCustomRefreshView.complete();
                    }
                }else{
                    // A success reply with no body is shown the same way as an empty list.
                    mCustomRefreshView.setEmptyView("没有数据了");
                    mCustomRefreshView.complete();
                }
                loadingProgress.dismiss();
                break;
            case 2:
                loadingProgress.dismiss();
                if(msg.obj!=null){
                    // On failure, the server's message becomes the empty-view text.
                    mCustomRefreshView.setEmptyView(msg.obj.toString());
                }
                mCustomRefreshView.complete();
                break;
        }
    }
    private void updataStatus(Message msg){
        switch (msg.arg1) {
            case 1:
                // state was set by the tap callback just before the update request was sent.
                switch (state) {
                    case 0:
                        PropagandaRegisterActivity.startPropagandaRegisterActivity(this,eventId,AgencyId);
                        break;
                    case 1:
                        WorkOrderDetailActivity.startWorkOrderDetailActivity(this,eventId,AgencyId);
                        break;
                    case 2:
                        InspectionTypeActivity.startInspectionActivity(this,AgencyId);
                        break;
                    case 3:
                        // Facility inspection needs eventId to look up the facility. Without it, a
                        // notice dialog is shown and no screen opens.
                        if(!TextUtils.isEmpty(eventId)){
                            if(!loadingProgress.isShowing()){
                                loadingProgress.show();
                            }
                            InspectionService.daibanDetail(this,TAGFACILITY,eventId,mHandler);
                        }else{
                            loadingProgress.dismiss();
                            dialog.showDialog("温馨提示", "未查到该代办的EventId", "", "确定", true);
                            // Neither dialog button takes any further action.
                            dialog.setiDialogOnclick(new DialogCustomUtils.IDialogOnclick() {
                                @Override
                                public void setPositiveButton() {

                                }

                                @Override
                                public void setNegativeButton() {

                                }
                            });
                        }
                        break;
                }
                break;
            case 2:
                loadingProgress.dismiss();
                if(msg.obj!=null){
                    mCustomRefreshView.setEmptyView(msg.obj.toString());
                }
                mCustomRefreshView.complete();
                break;
        }
    }


    private void getResident(Message msg) {
        switch (msg.arg1) {
            case 1:
                ResidentEntity residentEntity = (ResidentEntity) msg.obj;

                break;
            case 2:
                // Failure shows the reply text as a toast and hides the progress dialog if it is
                // up.
                Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
        }
    }

    //查询回收的详情
    private void getorderDetail(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (msg.obj != null) {
                    recoveryDetailEntity = (RecoveryDetailEntity) msg.obj;
                    // Copies the detail into a RecoveryEntity.ListBean, the item type the recovery
                    // screen takes, converting userId to Long.
                    RecoveryEntity.ListBean listBean = new RecoveryEntity.ListBean();
                    listBean.setId(recoveryDetailEntity.getId());
                    listBean.setCommcode(recoveryDetailEntity.getCommcode());
                    listBean.setRecycleName(recoveryDetailEntity.getRecycleName());
                    listBean.setAddress(recoveryDetailEntity.getAddress());
                    listBean.setMobile(recoveryDetailEntity.getMobile());
                    listBean.setUserId(Long.valueOf(recoveryDetailEntity.getUserId()));
                    ShoppingRecoveryActivity.startShoppingRecoveryActivity(AgencyActivity.this, listBean, AgencyId);
                } else {
                    // A success reply with no body shows a notice instead of opening the recovery
                    // screen.
                    dialog.showDialog("温馨提示", "查不到该回收信息", "", "确定", true);
                    dialog.setiDialogOnclick(new DialogCustomUtils.IDialogOnclick() {
                        @Override
                        public void setPositiveButton() {

                        }

                        @Override
                        public void setNegativeButton() {

                        }
                    });
                }
                // The progress dialog is hidden after both the navigation and the notice paths.
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                // The failure text from obj is shown in a notice dialog whose buttons do nothing
                // further.
                dialog.showDialog("温馨提示", "" + msg.obj, "", "确定", true);
                dialog.setiDialogOnclick(new DialogCustomUtils.IDialogOnclick() {
                    @Override
                    public void setPositiveButton() {

                    }

                    @Override
                    public void setNegativeButton() {

                    }
                });
                break;
        }

    }

    /**
     * Stores num as type, clears the rows, marks the chosen tab with colour 306ba9 on its button
     * text and underline bar while resetting the others, then requests page pageNum of that tab.
     */
    private void setline(int num) {
        loadingProgress.show();
        type = num;
        switch (type) {
            case 0:
                listBeans.clear();
                rbNoRead.setTextColor(getResources().getColor(R.color.color306ba9));
                rlNoread.setBackgroundColor(getResources().getColor(R.color.color306ba9));
                rbread.setTextColor(getResources().getColor(R.color.colorTitleColor));
                rlRead.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                rbfinish.setTextColor(getResources().getColor(R.color.colorTitleColor));
                rlfinish.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                AgencyService.getAgencyList(this, TAGAGENCY, UserHelper.getUserId(), pageNum, type, mHandler);
                break;
            case 1:
                listBeans.clear();
                // 颜色延后设置，覆盖下面 case 2 中设置的颜色
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        rbNoRead.setTextColor(getResources().getColor(R.color.colorTitleColor));
                        rlNoread.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                        rbread.setTextColor(getResources().getColor(R.color.color306ba9));
                        rlRead.setBackgroundColor(getResources().getColor(R.color.color306ba9));
                        rbfinish.setTextColor(getResources().getColor(R.color.colorTitleColor));
                        rlfinish.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    }
                });
                AgencyService.getAgencyList(this, TAGAGENCY, UserHelper.getUserId(), pageNum, type, mHandler);
                // 继续执行 case 2
            case 2:
                listBeans.clear();
                rbNoRead.setTextColor(getResources().getColor(R.color.colorTitleColor));
                rlNoread.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                rbread.setTextColor(getResources().getColor(R.color.colorTitleColor));
                rlRead.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                rbfinish.setTextColor(getResources().getColor(R.color.color306ba9));
                rlfinish.setBackgroundColor(getResources().getColor(R.color.color306ba9));
                AgencyService.getAgencyList(this, TAGAGENCY, UserHelper.getUserId(), pageNum, type, mHandler);
                break;
        }

    }

    /**
     * Converts the facility reply into an InspectCheckEntitiesBean, parsing the numeric id and
     * count strings with Integer.valueOf. It then passes that bean, eventId and the area name to
     * FacilityScoreActivity in a Bundle.
     */
    private void getFacilityDetail(Message msg){
        switch (msg.arg1) {
            case 1:
                WaitDeviceEntity waitDeviceEntity = (WaitDeviceEntity) msg.obj;
                SheshiBean.InspectCheckEntitiesBean inspectCheckEntitiesBean = new SheshiBean.InspectCheckEntitiesBean();
                inspectCheckEntitiesBean.setAmenityNum(Integer.valueOf(waitDeviceEntity.getAmenityNum()));
                inspectCheckEntitiesBean.setAmenityareaId(Integer.valueOf(waitDeviceEntity.getAmenityareaId()));
                inspectCheckEntitiesBean.setAmenityareaCode(waitDeviceEntity.getAmenityareaCode());
                inspectCheckEntitiesBean.setAmenityId(Integer.valueOf(waitDeviceEntity.getAmenityId()));
                inspectCheckEntitiesBean.setAmenityName(waitDeviceEntity.getAmenityName());
                Bundle bundle = new Bundle();
                bundle.putString("eventId",eventId);
                bundle.putString("pointName", waitDeviceEntity.getAmenityareaName());
                bundle.putSerializable("inspectCheckEntitiesBean", inspectCheckEntitiesBean);
                FacilityScoreActivity.startFacilityScoreActivity(this, bundle);
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            case 2:
                // Failure shows the reply text as a toast and hides the progress dialog.
                Toast.makeText(AgencyActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
        }

    }
}
