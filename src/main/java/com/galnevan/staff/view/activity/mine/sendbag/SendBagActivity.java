/*
 * Issues a batch of bags to one resident: the batch and the resident are shown, and the batch is
 * then committed to SendBagService. Callers fill static fields through startSendBagActivity before
 * the screen opens, and initView reads them. The batch can be replaced by rescanning (whichScan
 * 0), and the resident can be set by scanning a house code (whichScan 1), by picking one in
 * CommunityChooseActivity, or in advance when a specific user is preset. Each service reply comes
 * back to mHandler with a what code that selects the handler method. arg1 1 means success and 2
 * means failure, and the loading dialog shown before each request is dismissed there.
 */
package com.galnevan.staff.view.activity.mine.sendbag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.api.HouseHoldService;
import com.galnevan.staff.api.SendBagService;
import com.galnevan.staff.base.BaseAct;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.HouseHoldEntity;
import com.galnevan.staff.bean.PropagandaEntity;
import com.galnevan.staff.bean.ScanOrInputUserEntity;
import com.galnevan.staff.bean.SendBagDetailEntity;
import com.galnevan.staff.bean.SendBagMessageEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.address.CommunityChooseActivity;
import com.galnevan.staff.view.custom.YtoolsBar;

/**
 * Camera results come back through setIScanResultListener once initView registers this activity as
 * the listener.
 */
public class SendBagActivity extends BaseActivity implements BaseAct.IScanResultListener {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvStartCode)
    TextView tvStartCode;
    @BindView(R.id.tvBagType)
    TextView tvBagType;
    @BindView(R.id.tvSendNum)
    TextView tvSendNum;
    @BindView(R.id.ivScanAgain)
    ImageView ivScanAgain;
    @BindView(R.id.tvSendComm)
    TextView tvSendComm;
    @BindView(R.id.tvSendFrequency)
    TextView tvSendFrequency;
    @BindView(R.id.tvPlanNum)
    TextView tvPlanNum;
    @BindView(R.id.tvSendAddress)
    TextView tvSendAddress;
    @BindView(R.id.tvSendName)
    TextView tvSendName;
    @BindView(R.id.tvSendPhone)
    TextView tvSendPhone;
    @BindView(R.id.llScanUser)
    LinearLayout llScanUser;
    @BindView(R.id.ivScanHouseCode)
    ImageView ivScanHouseCode;
    @BindView(R.id.btnCommit)
    Button btnCommit;


    /**
     * Static so startSendBagActivity can fill it before the activity exists. The one-argument
     * starter clears it, so the batch is then scanned on this screen.
     */
    private static SendBagMessageEntity sendBagEntity; // 袋号
    /**
     * These three constants are the Message.what codes given to each service call and switched on
     * in mHandler.
     */
    private final int TAGGETUSERMESSAGE = 1; // 获取用户信息
    private final int TAGSENDBAGCODE = 2; // 获取发袋信息
    private final int TAGSENDBAGCOMMINT = 3; // 提交发袋
    /**
     * Set only by the two-argument starter; the one-argument starter leaves them as they were.
     * They are the fallback area for a rescan when no batch exists and are passed to the address
     * picker.
     */
    static String areaCode = "";
    static String areaName = "";

    /**
     * These three static beans are read once in initView. Each is a different source of the preset
     * resident.
     */
    static private HouseHoldEntity.ListBean houseBean;
    private static SendBagDetailEntity.PageInfoBean.ListBean userBean;
    private static PropagandaEntity.ListBean propagandaBean;
    /**
     * When true, the scan-user row is hidden and the address picker is disabled, so the preset
     * resident cannot be changed on this screen.
     */
    private static boolean isSpecifiedUserSendBag; // 是否是某个用户
    /**
     * -1 means no scan is pending, 0 a bag rescan, 1 a user-code scan; it is set before Camera is
     * started and read when the result arrives.
     */
    int whichScan = -1; //哪个二维码
    /**
     * Stays 0 until a resident is chosen; commit sends whatever value it holds.
     */
    Long residentId = 0l;

    /**
     * Clears the batch, the resident beans and the preset flag so nothing from an earlier launch
     * is shown; areaCode and areaName are not cleared.
     */
    public static void startSendBagActivity(Activity mActivity) {
        sendBagEntity = null;
        houseBean = null;
        userBean = null;
        propagandaBean = null;
        isSpecifiedUserSendBag = false;
        Intent intent = new Intent(mActivity, SendBagActivity.class);
        mActivity.startActivity(intent);
        AnimationUtils.animPage(mActivity, 0);
    }

    public static void startSendBagActivity(Activity mActivity, Bundle bundle) {
        // "SendBagMessage" must be present, because getAreaCode is called on it directly. The
        // other keys may be missing, which leaves the beans null and the flag false.
        sendBagEntity = (SendBagMessageEntity) bundle.getSerializable("SendBagMessage");
        areaCode = sendBagEntity.getAreaCode();
        areaName = sendBagEntity.getAreaName();
        houseBean = (HouseHoldEntity.ListBean) bundle.getSerializable("HouseMessage");
        propagandaBean = (PropagandaEntity.ListBean) bundle.getSerializable("PropagandaUser");
        userBean = (SendBagDetailEntity.PageInfoBean.ListBean) bundle.getSerializable("UserMessage");
        isSpecifiedUserSendBag = bundle.getBoolean("isSpecifiedUserSendBag");
        Intent intent = new Intent(mActivity, SendBagActivity.class);
        mActivity.startActivity(intent);
        AnimationUtils.animPage(mActivity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_send_bag;
    }

    @Override
    protected void initDate() {
    }

    /**
     * Shows the batch and area first; both calls skip a null batch, so the one-argument start
     * opens with empty fields.
     */
    @Override
    protected void initView() {
        mYtoolsBar.setTitle(R.string.str_title_sendbag);
        setiScanResultListener(this); // 接口实现
        showBagMessage(sendBagEntity);
        showAreaMessage(sendBagEntity);

        if (isSpecifiedUserSendBag) {
            llScanUser.setVisibility(View.GONE);
            tvSendAddress.setEnabled(false);
            // The beans are checked in order house, user, propaganda, and each non-null one
            // overwrites residentId and the text. With a house and a propaganda bean both set, the
            // propaganda resident is the one committed.
            if (houseBean != null) {
                residentId = houseBean.getResidentId();
                showUserMessage(houseBean.getFullName(), houseBean.getCustomerName(),
                        houseBean.getCustomerMobile());
            }
            if (userBean != null) {
                residentId = userBean.getResidentId();
                showUserMessage(userBean.getFullName(), userBean.getResidentName(),
                        userBean.getResidentMtel());
            }
            if (propagandaBean != null) {
                residentId = propagandaBean.getResidentId();
                showUserMessage(propagandaBean.getAddress(), propagandaBean.getResidentMasterName(),
                        propagandaBean.getPhone());
            }
        }
    }

    @Override
    protected void initListeter() {
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    /**
     * One handler for all bound clicks; a view id not listed here does nothing.
     */
    @OnClick({R.id.img_left, R.id.ivScanAgain, R.id.ivScanHouseCode, R.id.btnCommit,R.id.tvSendAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.ivScanAgain: // 扫描
                whichScan = 0;
                Camera("发袋重扫");
                break;
            case R.id.ivScanHouseCode: // 扫码获取用户信息
                whichScan = 1;
                Camera("获取用户信息");
                break;
            case R.id.btnCommit:
                // Commits the current batch, which may be the one launched with or one replaced by
                // a rescan.
                sendBagCommint(sendBagEntity);
                break;
            case R.id.tvSendAddress: //手动选择用户
                // No scan is pending while the picker is open, so its result is not dropped.
                whichScan = -1;
                Intent addressIntent=new Intent (this,CommunityChooseActivity.class);
                addressIntent.putExtra("state", "SendBagUserMessage");
                addressIntent.putExtra("areaCode",areaCode);
                addressIntent.putExtra("areaName",areaName);
                // Request code 1 is the one onActivityResult accepts.
                startActivityForResult(addressIntent,1);
        }
    }

    /**
     * 袋号重扫
     *
     * @param entity
     * @param scanCode
     */
    private void sendBagCode(SendBagMessageEntity entity, String scanCode) {
        // The dialog is shown only if it is not already up, so a second request while one is
        // pending does not stack dialogs.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // Without a batch the rescan uses the static area; otherwise it uses the batch's own area.
        SendBagService.scanBagCodeGetMessage(this, TAGSENDBAGCODE,
                entity == null ? areaCode : entity.getAreaCode(),
                entity == null ? areaName : entity.getAreaName(),
                scanCode, mHandler);
    }


    /**
     * 获取用户信息
     *
     * @param scanCode
     */
    private void getUserMessage(String scanCode) {
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // The reply arrives in mHandler as TAGGETUSERMESSAGE.
        HouseHoldService.scanOrInputGetUserMsg(this, TAGGETUSERMESSAGE, scanCode, mHandler);
    }

    /**
     * 提交发袋
     *
     * @param entity 袋子信息
     */
    private void sendBagCommint(SendBagMessageEntity entity) {
        // With no batch the tap does nothing: no dialog and no request.
        if (entity == null) return;
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // The bag type must be non-null here; unlike showBagMessage, nothing checks the bag type.
        SendBagService.sendBagCommint(this, TAGSENDBAGCOMMINT, entity.getStartNo(),
                TextUtils.getStringText(entity.getEndNo()),
                residentId, entity.getAreaCode(), entity.getAreaName(), entity.getTerminalNo(),
                UserHelper.getUserId(), entity.getBagType().getCode(), entity.getReceiveNum(),
                mHandler);
    }

    /**
     * Created on the UI thread with the default constructor, so it runs on the main looper and the
     * handler methods can touch views directly. what codes other than the three below are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGGETUSERMESSAGE: // 获取用户信息
                    showUserMessage(msg);
                    break;
                case TAGSENDBAGCODE: // 发袋重扫
                    disposeResult(msg);
                    break;
                case TAGSENDBAGCOMMINT: // 提交发袋
                    showCommintBack(msg);
                    break;
            }
        }
    };

    /**
     * On success a non-null reply replaces the static batch and redraws it; a null reply only
     * closes the dialog. An arg1 other than 1 or 2 leaves the dialog open.
     */
    private void disposeResult(Message msg) {

        switch (msg.arg1) {
            case 1:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                if (msg.obj != null) {
                    sendBagEntity = (SendBagMessageEntity) msg.obj;
                    showBagMessage(sendBagEntity);
                    showAreaMessage(sendBagEntity);
                }
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                // Here msg.obj must not be null, because toString is called on it.
                Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * On success the scanned resident replaces residentId and the shown details. On failure only
     * the dialog closes, so the previous resident is kept.
     */
    private void showUserMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                if (msg.obj != null) {
                    ScanOrInputUserEntity entity = (ScanOrInputUserEntity) msg.obj;
                    residentId = entity.getId();
                    showUserMessage(entity.getFullName(),
                            entity.getUserName(),
                            entity.getUserPhone());
                }
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
        }
    }

    /**
     * Success shows the reply and closes the screen. Failure shows it and stays open, keeping the
     * batch and resident so commit can be tapped again.
     */
    private void showCommintBack(Message msg) {

        switch (msg.arg1) {
            case 1:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                // Concatenating with "" turns a null obj into the text "null" instead of throwing.
                Toast.makeText(getApplicationContext(), msg.obj + "", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(getApplicationContext(), msg.obj + "", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Numbers are turned into text by concatenation; a null bag type shows as an empty label.
     */
    private void showBagMessage(SendBagMessageEntity entity) {
        if (entity == null) return;
        tvStartCode.setText(entity.getStartNo() + "");
        tvBagType.setText(entity.getBagType() == null ? "" : entity.getBagType().getValue());
        tvSendNum.setText(entity.getReceiveNum() + "");

    }

    private void showAreaMessage(SendBagMessageEntity entity) {
        if (entity == null) return;
        tvSendComm.setText(entity.getAreaName());
        // Frequency and planned count are fixed text, not taken from the batch.
        tvSendFrequency.setText("按月发放");
        tvPlanNum.setText("30");
    }

    private void showUserMessage(String address, String name, String phone) {
        tvSendAddress.setText(address);
        tvSendName.setText(name);
        tvSendPhone.setText(phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK) return;
        if (data != null && requestCode == 1) {
            // The result is dropped while whichScan is 0, that is, while a bag rescan is the
            // last thing started (the picker resets whichScan).
            if (whichScan == 0) return;

            // A result without "houseEntity" is ignored, leaving the current resident.
            if(!data.hasExtra("houseEntity"))return;
            HouseHoldEntity.ListBean entity = (HouseHoldEntity.ListBean) data.getSerializableExtra("houseEntity");
            // A picked resident replaces any earlier one, scanned or preset.
            residentId = entity.getResidentId();
            showUserMessage(entity.getFullName(),
                    entity.getCustomerName(),
                    entity.getCustomerMobile());
        }
    }

    /**
     * Routes the scanned text by whichScan. At -1 nothing is pending and the result is dropped.
     */
    @Override
    public void setIScanResultListener(String resultString) {
        switch (whichScan) {
            case 0: //扫袋
                sendBagCode(sendBagEntity, resultString);
                break;
            case 1: // 扫码获取用户信息
                getUserMessage(resultString);
                break;
        }
    }
}
