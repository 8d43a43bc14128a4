/*
 * Shows a paged list of propaganda records for one area, filtered by type, status and a resident
 * id, and starts scans that either look up a resident or read a bag code for a hand-out. The area
 * comes from saved user data, from the community chooser's result or from a scanned resident; each
 * change resets pageNum to 1 and calls PropagandaService with mHandler. mHandler's handleMessage
 * routes each Message by its what value to the code that shows the list, the resident or the bag
 * result. getProgapanList merges each page into listBeans. isPropagandize, set before Camera is
 * called, decides what setIScanResultListener does with a scanned code.
 */
package com.galnevan.staff.view.activity.mine.propaganda;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.adapter.Adapterprogaganda;
import com.galnevan.staff.api.HouseHoldService;
import com.galnevan.staff.api.PropagandaService;
import com.galnevan.staff.api.SendBagService;
import com.galnevan.staff.base.BaseAct;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.AddressEntity;
import com.galnevan.staff.bean.FloatingboxEntity;
import com.galnevan.staff.bean.PropagandaEntity;
import com.galnevan.staff.bean.ScanOrInputUserEntity;
import com.galnevan.staff.bean.SendBagMessageEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.DeviceState;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.address.CommunityChooseActivity;
import com.galnevan.staff.view.activity.mine.sendbag.SendBagActivity;
import com.galnevan.staff.view.custom.CustomFloatingbox;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

public class PropagandaActivity extends BaseActivity implements
        BaseAct.IScanResultListener {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.ivArray2)
    ImageView ivArray2;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.ivArray3)
    ImageView ivArray3;
    @BindView(R.id.mCustomFloatingbox)
    CustomFloatingbox mCustomFloatingbox;
    ArrayList<FloatingboxEntity> floatingboxEntityArrayList;


    /**
     * Request tags passed to the services and matched against msg.what in mHandler; each must stay
     * distinct.
     */
    private final int TAGSENDBAGCODE = 1;

    private final int TAGPROPAGANDA = 2;
    private final int TAGGETUSERMESSAGE = 3;

    /**
     * Static, so startPropagandaActivity can set it before an instance exists, and it outlives the
     * activity until the no-bundle launcher resets it to -1; it is sent with every list request.
     */
    private static long rId = -1;
    /**
     * Which dropdown the floating box is showing, 0 for type and 1 for status; the box callbacks
     * read it to know which header and filter to update.
     */
    int state = 0;
    int position = 0;
    /**
     * Last chosen index in each dropdown, passed back to setdata so the box reopens on the
     * previous choice.
     */
    int position1 = 0;
    int position2 = 0;
    /**
     * areaCode filters the list; commCode and commName go with bag-code scans. They can differ:
     * from the chooser, areaCode is the last address entry and commCode the first.
     */
    private String areaCode = "";
    private String proType = "";
    private String proStatus = "";
    private String commCode = "";
    private String commName = "";
    private boolean isFirst = true;

    /**
     * Bundle.getLong returns 0 when "residentId" is absent, so rId becomes 0 rather than -1 in
     * that case.
     */
    public static void startPropagandaActivity(Activity activity, Bundle bundle) {
        rId = bundle.getLong("residentId");
        activity.startActivity(new Intent(activity, PropagandaActivity.class));
        AnimationUtils.animPage(activity, 0);
    }
    /**
     * Clears rId, so a resident set by an earlier launch or scan no longer filters the list.
     */
    public static void startPropagandaActivity(Activity activity) {
        rId = -1;
        activity.startActivity(new Intent(activity, PropagandaActivity.class));
        AnimationUtils.animPage(activity, 0);
    }

    Adapterprogaganda adapterprogaganda;


    /**
     * Copies the saved area into areaCode so onResume loads the list at once; with none saved the
     * title prompts for a community and nothing loads. Relies on initDate having created
     * listBeans, since the adapter is built with it here.
     */
    @Override
    protected void initView() {

        if (!TextUtils.isEmpty(UserHelper.getSaveAreaCode())) {
            if (!TextUtils.isEmpty(UserHelper.getSaveAreaName())) {
                mYtoolsBar.setTitle(UserHelper.getSaveAreaName());
            } else {
                mYtoolsBar.setTitle("请选择小区");
            }
            areaCode = UserHelper.getSaveAreaCode();
            commCode = UserHelper.getSaveAreaCode();
            commName = UserHelper.getSaveAreaName();
        } else {
            mYtoolsBar.setTitle("请选择小区");
        }
        mYtoolsBar.setRightText("扫码宣传");
        mYtoolsBar.setVisiblityDuobian(View.VISIBLE);
        adapterprogaganda = new Adapterprogaganda(this, listBeans);
        mCustomRefreshView.setAdapter(adapterprogaganda);
        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.colorbackground));
        // Both dropdown headers start in the grey, closed style.
        setStyle();
        // Registers this activity so scan results reach setIScanResultListener.
        setiScanResultListener(this);

    }

    @Override
    protected void initDate() {
        floatingboxEntityArrayList = new ArrayList<>();
        listBeans = new ArrayList<>();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no area chosen the list stays empty until a community is picked or a resident is
        // scanned. Returning from any child screen reloads from page 1.
        if (!TextUtils.isEmpty(areaCode)) {
            pageNum = 1;
            getProagandaList();
        }
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityChooseActivity.startCommunityChooseActivity(PropagandaActivity.this, "House");
            }
        });
        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 makes the next scanned code a resident lookup rather than a bag code.
                isPropagandize = 0;
                Camera("扫码宣传");
            }
        });
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                // Pull-to-refresh uses the request without the loading dialog.
                getProagandaListRefresh();
            }

            @Override
            public void onLoadMore() {
                // Pages hold 20 rows. With total 45: at pageNum 2, 40 <= 45 so page 3 is
                // requested; at pageNum 3, 60 > 45 so the view reports no more.
                if (pageNum * 20 <= total) {
                    pageNum++;
                    getProagandaListRefresh();
                } else {
                    mCustomRefreshView.onNoMore();
                }
            }
        });
        mYtoolsBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCustomFloatingbox.setiCustomFloatingbox(new CustomFloatingbox.ICustomFloatingbox() {
            @Override
            public void setFloatingboxShowListener() {
                // Highlights in blue only the header of the dropdown that state says is open.
                switch (state) {
                    case 0:
                        tvType.setTextColor(getResources().getColor(R.color.color306ba9));
                        ivArray2.setBackgroundResource(R.drawable.ic_arrayblue);
                        break;
                    case 1:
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
            public void setFloatingboxOnclickListener(int position, FloatingboxEntity floatingboxEntity) {
                // Stores the chosen index and code for the open dropdown, then reloads from page 1
                // so the new filter replaces the old rows.
                switch (state) {
                    case 0:
                        position1 = position;
                        tvType.setText(floatingboxEntity.getName());
                        proType = floatingboxEntity.getCode();
                        break;
                    case 1:
                        position2 = position;
                        tvState.setText(floatingboxEntity.getName());
                        proStatus = floatingboxEntity.getCode();
                        break;
                }
                pageNum = 1;
                getProagandaList();
            }
        });
        adapterprogaganda.setiProgagandaListener(new Adapterprogaganda.IProgagandaListener() {
            @Override
            public void setIProgagandaHairBarListener(int position, PropagandaEntity.ListBean groupUser) {
                // Mode 1 makes the scan a bag code; propagandaUser is later put into the bundle
                // passed to SendBagActivity.
                isPropagandize = 1;
                Camera("手工发袋");
                propagandaUser = groupUser;
            }

            @Override
            public void setIProgagandaInspectionListener(int position, PropagandaEntity.ListBean groupUser) {
                PropagandaRegisterActivity.startPropagandaRegisterActivity(PropagandaActivity.this, groupUser.getId());
            }

            @Override
            public void setIProgagandaDetailListener(int position, PropagandaEntity.ListBean groupUser) {
                PropagandaDetailActivity.startPropagandaDetailActivity(PropagandaActivity.this, groupUser.getId());
            }
        });
    }

    /**
     * Row count reported by the last successful page; 0 until one arrives. onLoadMore compares it
     * with pageNum * 20.
     */
    int total = 0;
    int pageNum = 1;

    ArrayList<PropagandaEntity.ListBean> listBeans = null;

    /**
     * Shows the loading dialog unless it is already up, then requests page pageNum with the
     * current area, type, status and resident filters.
     */
    private void getProagandaList() {
        if (!loadingProgress.isShowing())
            loadingProgress.show();
        PropagandaService.getProList(this, TAGPROPAGANDA, areaCode, proType, proStatus, rId, pageNum, mHandler);
    }

    /**
     * Same request without the dialog, for refresh and load-more, which have their own indicator.
     */
    private void getProagandaListRefresh() {
        PropagandaService.getProList(this, TAGPROPAGANDA, areaCode, proType, proStatus, rId, pageNum, mHandler);
    }


    /**
     * Resets both dropdown headers to grey text and grey arrows; used at start and when the box
     * closes.
     */
    private void setStyle() {
        tvType.setTextColor(getResources().getColor(R.color.color666666));
        ivArray2.setBackgroundResource(R.drawable.ic_arraygray);
        tvState.setTextColor(getResources().getColor(R.color.color666666));
        ivArray3.setBackgroundResource(R.drawable.ic_arraygray);
    }

    @SuppressLint("ResourceType")
    @OnClick({R.id.rlAllType, R.id.rlAllState})
    public void onViewClicked(View view) {
        // state is set before the box is filled and shown so later callbacks know which field they
        // edit; clearData drops the other dropdown's options first.
        switch (view.getId()) {
            case R.id.rlAllType:
                state = 0;
                mCustomFloatingbox.clearData();
                mCustomFloatingbox.setdata(DeviceState.getProType(), position1);
                mCustomFloatingbox.setOnFloatingBoxisShow();
                break;
            case R.id.rlAllState:
                state = 1;
                mCustomFloatingbox.clearData();
                mCustomFloatingbox.setdata(DeviceState.getProStatus(), position2);
                mCustomFloatingbox.setOnFloatingBoxisShow();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; a null intent or a missing or empty
        // "list" leaves area and list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data == null) {
                        return;
                    }
                    if (!data.hasExtra("list")) {
                        return;
                    }
                    ArrayList<AddressEntity> addresslist = (ArrayList<AddressEntity>) data.getSerializableExtra("list");
                    if (addresslist == null || addresslist.size() <= 0)
                        return;
                    // With a single address entry, areaCode and commCode are the same code.
                    areaCode = addresslist.get(addresslist.size() - 1).getCode();
                    commCode = addresslist.get(0).getCode();
                    commName = addresslist.get(0).getName();
                    mYtoolsBar.setTitle(commName);
                    pageNum = 1;
                    getProagandaList();
                    break;
            }
        }
    }

    @Override
    public void setIScanResultListener(String code) {
        // Empty codes are dropped. isPropagandize starts at -1, which matches no case, so a scan
        // before either button does nothing.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        switch (isPropagandize) {
            case 0:
                getUserMessage(code);
                break;
            case 1:
                sendBagCode(code);
                break;
        }
    }

    private int isPropagandize = -1;

    private void getUserMessage(String code) {
        if (!loadingProgress.isShowing())
            loadingProgress.show();
        HouseHoldService.scanOrInputGetUserMsg(this, TAGGETUSERMESSAGE, code, mHandler);
    }


    /**
     * After a resident scan commName is "", so that empty name is what goes with the bag code.
     */
    private void sendBagCode(String code) {
        if (!loadingProgress.isShowing())
            loadingProgress.show();
        SendBagService.scanBagCodeGetMessage(this, TAGSENDBAGCODE, commCode, commName, code, mHandler);
    }

    /**
     * arg1 1 is success and 2 failure. A success with null obj only dismisses the dialog;
     * otherwise the bag data, the row's user and a true isSpecifiedUserSendBag flag open
     * SendBagActivity.
     */
    private void disposeResult(Message message) {
        switch (message.arg1) {
            case 1:
                if (loadingProgress.isShowing())
                    loadingProgress.dismiss();
                if (message.obj != null) {
                    SendBagMessageEntity sendBagMessageEntity = (SendBagMessageEntity) message.obj;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SendBagMessage", sendBagMessageEntity);
                    bundle.putSerializable("PropagandaUser", propagandaUser);
                    bundle.putBoolean("isSpecifiedUserSendBag", true);
                    SendBagActivity.startSendBagActivity(this, bundle);
                }
                break;
            case 2:
                if (loadingProgress.isShowing())
                    loadingProgress.dismiss();
                // On failure obj holds the text shown in the toast.
                Toast.makeText(getApplicationContext(), message.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    PropagandaEntity.ListBean propagandaUser;

    /**
     * Created with no Looper, so it runs on the looper of the thread that builds the activity.
     * Messages whose what matches none of the three tags are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGSENDBAGCODE:
                    disposeResult(msg);
                    return;
                case TAGPROPAGANDA:
                    getProgapanList(msg);
                    return;
                case TAGGETUSERMESSAGE:
                    showUserMessage(msg);
                    return;
            }
        }
    };

    /**
     * On success the scanned resident's id becomes the static rId filter and its area replaces the
     * current one, clearing commName, then page 1 reloads.
     */
    private void showUserMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (loadingProgress.isShowing())
                    loadingProgress.dismiss();
                if (msg.obj != null) {
                    ScanOrInputUserEntity scanOrInputUserEntity = (ScanOrInputUserEntity) msg.obj;
                    rId = scanOrInputUserEntity.getId();
                    areaCode = scanOrInputUserEntity.getAreaCode();
                    commCode = scanOrInputUserEntity.getAreaCode();
                    commName = "";
                    pageNum = 1;
                    getProagandaList();
                }
                break;
            case 2:
                if (loadingProgress.isShowing())
                    loadingProgress.dismiss();
                // On failure a dialog says the record was not found; its confirm button closes
                // this activity.
                dialog.setCanceledOnTouchOutside(false);
                dialog.showDialog("温馨提示", "查不到该宣传信息", "", "确定", true);
                dialog.setiDialogOnclick(new DialogCustomUtils.IDialogOnclick() {
                    @Override
                    public void setPositiveButton() {
                        finish();
                    }

                    @Override
                    public void setNegativeButton() {

                    }
                });
                break;
        }
    }

    /**
     * arg1 1 carries a PropagandaEntity in obj. Page 1 clears listBeans before adding, later pages
     * append. With pageNum 1 and total 15, 20 >= 15 so no-more is shown at once.
     */
    private void getProgapanList(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (pageNum == 1) {
                    listBeans.clear();
                }
                PropagandaEntity propagandaEntity = (PropagandaEntity) msg.obj;
                total = propagandaEntity.getTotal();
                if (propagandaEntity.getList().size() > 0) {
                    if (pageNum * 20 >= total) {
                        mCustomRefreshView.onNoMore();
                    }
                    for (int i = 0; i < propagandaEntity.getList().size(); i++) {
                        listBeans.add(propagandaEntity.getList().get(i));
                    }
                    adapterprogaganda.updata(this, listBeans);
                } else {
                    // An empty page shows the empty view; the adapter is told about a list
                    // that page 1 has just cleared.
                    adapterprogaganda.updata(this, listBeans);
                    mCustomRefreshView.setEmptyView("暂无更多信息");
                }
                mCustomRefreshView.complete();
                if (loadingProgress.isShowing())
                    loadingProgress.dismiss();
                break;
            case 2:
                // The page that did not load is requested again on the next load-more.
                if (pageNum > 1)
                    pageNum--;
                if (loadingProgress.isShowing())
                    loadingProgress.dismiss();
                mCustomRefreshView.setErrorView();
                mCustomRefreshView.complete();

                break;
        }
    }

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int getContentId() {
        return R.layout.staff_activity_propaganda;
    }

    @Override
    protected int statusColor() {
        return 0;
    }
}
