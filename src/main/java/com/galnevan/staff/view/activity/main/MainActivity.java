/*
 * Hosts the staff home screen: the bottom menu swaps the home or mine fragment into one frame, and
 * each scanned code is sorted by length and prefix to decide what happens next. A scan arrives
 * through setIScanResultListener and is cleaned and passed to getScanCode. getScanCode either
 * calls a service directly or shows a choice or confirmation dialog whose buttons make the call.
 * Each request shows loadingProgress and posts its reply to mHandler, where what picks the result
 * method and arg1 is 1 for success or 2 for failure. mCode, isPhone and isHoeseCode are shared by
 * the scan, the dialogs and the result handlers.
 */
package com.galnevan.staff.view.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.api.GiftService;
import com.galnevan.staff.api.HouseHoldService;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.api.SendBagService;
import com.galnevan.staff.base.BaseAct;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.HouseHoldEntity;
import com.galnevan.staff.bean.InspectionBean;
import com.galnevan.staff.bean.OnLineOrderDetailsEntity;
import com.galnevan.staff.bean.RecoveryEntity;
import com.galnevan.staff.bean.ScanOrInputUserEntity;
import com.galnevan.staff.bean.SendBagMessageEntity;
import com.galnevan.staff.interfaces.OnBottomMenuListener;
import com.galnevan.staff.utils.PopwindowAndDialogUtils;
import com.galnevan.staff.utils.VerificationPhoneCodeUtil;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.main.household.HouseholdDetailActivity;
import com.galnevan.staff.view.activity.mine.Inspection.ClassificationScoreActivity;
import com.galnevan.staff.view.activity.mine.gift.GiftListActivity;
import com.galnevan.staff.view.activity.mine.gift.ScanTwoCodeExchangeActivity;
import com.galnevan.staff.view.activity.mine.propaganda.PropagandaActivity;
import com.galnevan.staff.view.activity.mine.recovery.ShoppingRecoveryActivity;
import com.galnevan.staff.view.activity.mine.sendbag.SendBagActivity;
import com.galnevan.staff.view.custom.BottomMenu;
import com.galnevan.staff.view.fragment.MainFragment;
import com.galnevan.staff.view.fragment.MineFragment;

/**
 * 首页
 */

public class MainActivity extends BaseActivity implements BaseAct.IScanResultListener {

    /**
     * Filled in by MainActivity_ViewBinding from R.id.mBottomMenu and set back to null on unbind.
     */
    @BindView(R.id.mBottomMenu)
    BottomMenu mBottomMenu;

    MainFragment mainFragment = null;
    MineFragment mineFragment = null;

    /**
     * dialog01 offers actions for a household code or phone number, and dialog02 confirms handing
     * out a bag; getPopuWindow rebuilds both, and their button listeners read mCode when clicked.
     */
    private Dialog dialog01;
    private Dialog dialog02;

    /**
     * Set to 1 gift, 2 scene recovery, 3 propaganda or 4 user info before getUserMessage(String);
     * the success branch of getUserMessage(Message) reads it to choose a page, and -1 or any other
     * value opens nothing.
     */
    int isHoeseCode=-1;//判断进入那个页面
    /**
     * Assigned the cleaned scan after getScanCode returns, which is before any dialog button can
     * be clicked, so the buttons send the current scan.
     */
    String mCode="";//该手机或者二维码
    /**
     * Handed to the choice dialog's factory; set true by an 11-character scan that passes the
     * phone check and false by a 64-character code, while other scans leave it as it was.
     */
    boolean isPhone=false;//判断是否是手机号


    @Override
    protected int getContentId() {
        return R.layout.staff_activity_main;
    }

    @Override
    protected int statusColor() {
        return R.color.transition;
    }

    @Override
    protected void initView() {
        // Registers this activity as the scan callback so results reach setIScanResultListener.
        setiScanResultListener(this);//扫描回调
        addFragment(MainFragment.newInstance());   //显示首页Fragment

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initDate() {
        mBottomMenu.setActivity(this);

    }


    @Override
    protected void initListeter() {
        // Each bottom button maps to one callback: home and mine replace the fragment in the
        // frame, and scan opens the camera.
        BottomMenu.setOnBottomMenuListener(new OnBottomMenuListener() {
            @Override
            public void setOnPageListener() {
              addFragment(MainFragment.newInstance());   //显示首页Fragment
            }

            @Override
            public void setOnZXingListener() {
                //扫描二维码
                Camera("扫一扫");


            }

            @Override
            public void setOnMineListener() {

                // The mine fragment is shown only to a logged-in user; otherwise the current
                // fragment stays.
                if(UserHelper.isLogin(MainActivity.this)) {

                   addFragment(MineFragment.newInstance());
                }
            }
        });
    }


    /**
     * 首页
     */
    public static void startMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
/**
 * 添加并显示Fragment
 * */
    public final void addFragment(Fragment fragment){
        // replace drops whatever fragment the frame holds, and each tap passes a new instance; a
        // null fragment is ignored.
        if (fragment!=null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout,fragment).commit();

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 选择弹框
     */
    private void getPopuWindow() {

        // Both dialogs are built together even when only one is shown, so dialog02's text picks up
        // the current last area name on every scan.
        dialog01 = PopwindowAndDialogUtils.getScanResultChooseDialog(MainActivity.this, "户码/手机号", isPhone,new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Each button dismisses the dialog first, then records the page to open and
                    // looks the user up by mCode; the classification button queries scores instead
                    // and leaves isHoeseCode unchanged.
                    case R.id.scene_recycle://场景回收
                        if (dialog01.isShowing()) {
                            dialog01.dismiss();
                        }
                        isHoeseCode=2;
                        getUserMessage(mCode);

                        break;
                    case R.id.give_present://赠送礼品页面
                        if (dialog01.isShowing()) {
                            dialog01.dismiss();
                        }
                        isHoeseCode=1;
                        getUserMessage(mCode);

                        break;

                    case R.id.btnhousehold://用户信息
                        if (dialog01.isShowing()) {
                            dialog01.dismiss();
                        }
                        isHoeseCode=4;
                        getUserMessage(mCode);

                        break;
                    case R.id.inspection://查分类
                        if (dialog01.isShowing()) {
                            dialog01.dismiss();
                        }
                        getClassifyGradeMessage(mCode);

                        break;
                    case R.id.propagandize://宣传
                        if (dialog01.isShowing()) {
                            dialog01.dismiss();
                        }
                        isHoeseCode=3;
                        getUserMessage(mCode);

                        break;


                }
            }
        });
        // Confirming passes mCode to sendBagCode, while cancelling only closes the dialog.
        dialog02 = PopwindowAndDialogUtils.notarizeDialog(MainActivity.this, "你确认将该垃圾袋发放在“" + UserHelper.getLastAreaName() + "”吗？", "确认", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.no://取消
                        if (dialog02.isShowing()) {
                            dialog02.dismiss();
                        }

                        break;
                    case R.id.yes://确认
                        if (dialog02.isShowing()) {
                            dialog02.dismiss();
                        }
                        sendBagCode(mCode);

                        break;
                }

            }
        });
    }
    /**
     * 扫户码获取分类查分
     * */
    private void getClassifyGradeMessage(String code) {

        // The indicator is shown only if not already visible, so overlapping requests share one
        // indicator; each result handler dismisses it.
        if(!loadingProgress.isShowing()){

            loadingProgress.show();
        }
        // The reply comes back on mHandler tagged TAGGETGRADEMESSAGE.
        InspectionService.scanCodeQueary(this, TAGGETGRADEMESSAGE,code, mHandler);

    }


    /**
     * 根据输户码或手机号获取用户信息
     */
    private void getUserMessage(String code) {
        if(!loadingProgress.isShowing()){

            loadingProgress.show();
        }
        // The reply is tagged TAGGETUSERMESSAGE, and the page it opens depends on isHoeseCode when
        // the reply arrives, not when the request was sent.
        HouseHoldService.scanOrInputGetUserMsg(this, TAGGETUSERMESSAGE, code, mHandler);

    }
    /**
     * 根据垃圾一体袋或纸箱子扫码获取信息接口
     */
    private void sendBagCode(String code) {
        if(!loadingProgress.isShowing()){

            loadingProgress.show();
        }
        // Sends the saved area code and name with the bag code, while the confirmation text shows
        // getLastAreaName.
        SendBagService.scanBagCodeGetMessage(this, TAGSENDBAGCODE, UserHelper.getSaveAreaCode(),
                UserHelper.getSaveAreaName(), code, mHandler);

    }
    /**
     * 扫码根据二维码编号查看对应的商品信息
     * */
    private void getOnLineOrderDetails(String code) {

        if(!loadingProgress.isShowing()){

            loadingProgress.show();
        }
        // The reply is tagged TAGGETONLINEORDER.
        GiftService.getOnLineGoodsOrder(this,TAGGETONLINEORDER,code,mHandler);

    }
    /**
     * Request tags: each service call passes one, and mHandler routes the reply by msg.what to the
     * Message overload of the matching method, or to disposeResult for bags.
     */
    private static final int TAGGETUSERMESSAGE = 1;
    private static final int TAGSENDBAGCODE = 2;
    private static final int TAGGETGRADEMESSAGE=3;     //根据二维码查看分类查分
    private static final int TAGGETONLINEORDER=4; //充值二维码编号查看该编号所对应的商品信息

    /**
     * Created during construction on the main thread without a Looper argument, so it runs on the
     * main looper and its handlers can show toasts and start activities.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGGETUSERMESSAGE:
                    getUserMessage(msg);
                    break;

                case TAGSENDBAGCODE:
                    disposeResult(msg);
                    break;
                case TAGGETGRADEMESSAGE:
                    getClassifyGradeMessage(msg);

                    break;
                case TAGGETONLINEORDER:
                    getOnLineOrderDetails(msg);

                    break;

                default:
                    break;
            }

        }
    };
    /**
     * 根据查看电商线上充值编码查看该编号是商品信息
     * */
    private void getOnLineOrderDetails(Message msg) {
        // arg1 1 means success, with obj holding the order details; 2 means failure, with obj used
        // as the toast text. A success with a null obj only hides the progress.
        switch (msg.arg1) {
            case 1://请求成功
                if(loadingProgress.isShowing()){

                    loadingProgress.dismiss();
                }

                if(msg.obj!=null){
                    OnLineOrderDetailsEntity onLineOrderDetailsEntity=(OnLineOrderDetailsEntity) msg.obj;
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("onLineOrderDetailsEntity",onLineOrderDetailsEntity);
                    ScanTwoCodeExchangeActivity.startScanTwoCodeExchangeActivity(this,bundle);
                }
                break;
            case 2://请求失败
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                // Concatenating with an empty string shows the text "null" instead of throwing
                // when obj is missing.
                Toast.makeText(getApplicationContext(), msg.obj + "", Toast.LENGTH_SHORT).show();

                break;

            default:
                break;
        }
    }


    /**
     * 根据查看分类查分
     * */
    private void getClassifyGradeMessage(Message msg) {

        switch (msg.arg1) {
            case 1://请求成功
                if (loadingProgress.isShowing()) {

                    loadingProgress.dismiss();
                }

                // Passed to the score page as the serializable extra "inspectionBean".
                if (msg.obj != null) {
                    InspectionBean inspectionBean = (InspectionBean) msg.obj;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("inspectionBean", inspectionBean);
                    ClassificationScoreActivity.startClassificationScoreActivity(this, bundle);

                }

                break;
            case 2://请求失败
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(getApplicationContext(), msg.obj + "", Toast.LENGTH_SHORT).show();
                break;


            default:
                break;
        }

    }

    /**
     * 根据输户码或手机号获取
     */
    private void getUserMessage(Message msg) {
        switch (msg.arg1) {
            case 1://请求成功
                if (loadingProgress.isShowing()) {

                    loadingProgress.dismiss();
                }

                if (msg.obj != null) {
                    ScanOrInputUserEntity userMessage = (ScanOrInputUserEntity) msg.obj;
                    Bundle bundle = new Bundle();
                    // The user entity is repacked differently for each target page, keyed by the
                    // isHoeseCode chosen in the dialog or scan.
                    switch (isHoeseCode){
                        case 1://赠送礼品
                            bundle.putSerializable("ScanOrInputUserEntity", userMessage);
                            GiftListActivity.startGiftListActivity(this, bundle);
                            break;
                        case 2: //场景回收
                            // Scene recovery gets a newly built ListBean; prefixing each getter
                            // with an empty string turns non-string or null values into text.
                            RecoveryEntity.ListBean yardBean = new RecoveryEntity.ListBean();
                            yardBean.setMobile("" + userMessage.getUserPhone());
                            yardBean.setRecycleName("" + userMessage.getUserName());
                            yardBean.setAddress("" + userMessage.getFullName());
                            yardBean.setCommcode("" + userMessage.getAreaCode());//小区编号
                            // An empty or null user id leaves userId null; otherwise it is parsed
                            // as a long, for example "1024" becomes 1024L.
                            yardBean.setUserId(!TextUtils.isEmpty(userMessage.getUserId())?Long.valueOf(userMessage.getUserId()):null);
                            ShoppingRecoveryActivity.startShoppingRecoveryActivity(this, yardBean);
                            break;
                        case 3://宣传

                          // Propaganda needs only the house record id, passed as the long
                          // "residentId".
                          bundle.putLong("residentId",userMessage.getId());
                            PropagandaActivity.startPropagandaActivity(this, bundle);
                            break;
                        case 4://查用户信息

                            // Repacks the scanned user into the household list item that
                            // HouseholdDetailActivity receives under "houseInfo".
                            HouseHoldEntity.ListBean listBean=new HouseHoldEntity.ListBean();
                            listBean.setCustomerName(userMessage.getUserName());//用户姓名
                            listBean.setCustomerMobile(userMessage.getUserPhone());//电话
                            listBean.setFullName(userMessage.getFullName());//地址
                            listBean.setResidentQuartersState(userMessage.getResidentNumber());//户码
                            listBean.setCustomerId(userMessage.getUserId());//用户id
                            listBean.setResidentId(userMessage.getId());//住房id
                            bundle.putSerializable("houseInfo", listBean);
                            HouseholdDetailActivity.startHouseholdDetailActivity(this, bundle);


                            break;

                        default:
                            break;

                    }



                }

                break;
            case 2://请求失败
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(getApplicationContext(), msg.obj + "", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

    }


    /**
     * 垃圾袋或者纸箱扫码跳转页面
     */
    private void disposeResult(Message msg) {

        switch (msg.arg1) {
            case 1://请求成功
                if (loadingProgress.isShowing()) {

                    loadingProgress.dismiss();
                }

                // Bag details go to SendBagActivity under "SendBagMessage".
                if (msg.obj != null) {
                    SendBagMessageEntity messageEntity = (SendBagMessageEntity) msg.obj;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SendBagMessage", messageEntity);
                    SendBagActivity.startSendBagActivity(this, bundle);
                }

                break;
            case 2://请求失败
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();

                break;


            default:
                break;
        }

    }


    @Override
    public void setIScanResultListener(String code) {

        // A null scan is ignored, and mCode keeps its previous value.
        if (code == null) {
            return;
        }
       // Trims and removes every space before classifying, for example " 123 4567 8901 " becomes
       // the 11-character "12345678901".
       mCode =  getScanCode(code.trim().replaceAll(" ", ""));

    }
    /**
     * 根据扫描的二维码或者闪盘 获取相关的信息
     * */
private String getScanCode(String code){

    // Checks run in order and the first match wins, and every branch returns the code unchanged. A
    // code shorter than 20 characters that starts with one of the four prefixes is taken as a
    // device code and gets getBagOrPaper plus a toast.
    if ((code.startsWith("FED")||code.startsWith("FFJ")||code.startsWith("ZYN")||code.startsWith("SFD"))&&code.length()<20){
        getBagOrPaper(code);
        Toast.makeText(this, "扫描的是设备编码", Toast.LENGTH_SHORT).show();
        return code;
    }

    else if (code.length()>=11&&code.length()<=14){//户码或者手机号
        // Only an 11-character string that passes the phone check gets the choice dialog; any
        // other code of 11 to 14 characters, such as a 12-character one, is looked up directly as
        // user info.
        if (code.length()==11){
            if (VerificationPhoneCodeUtil.isPhone(code)){
                isPhone=true;
                getPopuWindow();
                if (!dialog01.isShowing()){
                    dialog01.show();
                }
                return code;
            }
        }

        isHoeseCode=4;
        getUserMessage(code);
        return code;

    }
    else if (code.length()>=23&&code.length()<=29&&code.contains("-")){//垃圾袋编码
        // A code of 23 to 29 characters containing a hyphen is a bag and needs confirmation before
        // sendBagCode.
        getPopuWindow();
        if (!dialog02.isShowing()){
            dialog02.show();
        }
        return  code;
    }
    else if (code.length() == 64){ // 户码
        // A 64-character code resets isPhone to false before showing the same choice dialog.
        isPhone=false;
        getPopuWindow();

        if (!dialog01.isShowing()) {
            dialog01.show();
        }
        return code;

    }
    else if (code.startsWith("EGO")){//电商一体机线上充值二维码
        // An EGO code reaches here only if no earlier length rule matched, so a 12-character EGO
        // code is looked up as user info instead.
        getOnLineOrderDetails(code);
        return code;
    }
    else {
        // Anything else is only stored in mCode, and no request is made.
        return code;
    }

}

    private void getBagOrPaper(String code) {


    }


}
