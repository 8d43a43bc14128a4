/*
 * Runs an on-site recovery for one household. The user picks goods from a catalogue fetched for
 * the household's commcode, and the running total and chosen items are kept. The form is then sent
 * either as a new recovery or as an edit of an existing one. The household comes from a serialized
 * ListBean extra or, when that is absent, from separate string extras. Every reply comes back
 * through mHandler, keyed by the TAG constants, and goes to ShoppingGoodsInfo, commit, getDetail
 * or updata. The isRec extra selects edit mode, which loads the saved detail after the catalogue
 * and sends an update on commit.
 */
package com.galnevan.staff.view.activity.mine.recovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterRecoveryList;
import com.galnevan.staff.api.RecoverySerivce;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.RecoveryDetailEntity;
import com.galnevan.staff.bean.RecoveryEntity;
import com.galnevan.staff.bean.ShoppingEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.shoppingtype.Interface.IShoppingTypeListener;
import com.galnevan.staff.view.custom.shoppingtype.ShoppingTypeView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

public class ShoppingRecoveryActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mShoppingTypeView)
    ShoppingTypeView mShoppingTypeView;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.tvYibi)
    TextView tvYibi;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.rlXiangzi)
    RelativeLayout rlXiangzi;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlTancen)
    RelativeLayout rlTancen;
    @BindView(R.id.et_cash)
    EditText et_cash;
    @BindView(R.id.rlError)
    RelativeLayout rlError;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * Holds the catalogue from the TAGGOODS reply; it stays null until a successful reply with a
     * non-null obj.
     */
    ArrayList<ShoppingEntity> arrayList = null;

    /**
     * Whether rlTancen is currently shown; setIShowCentent flips it on every toggle.
     */
    boolean isShow = false;

    RecoveryEntity.ListBean listBean;
    AdapterRecoveryList adapterRecoveryList;

    /**
     * These are the what codes mHandler switches on; each request passes one so its reply reaches
     * the matching method.
     */
    private final int TAGGOODS = 1;
    private final int TAGCOMMIT = 2;
    private final int TAGDETAIL = 3;
    private final int TAGUPDATA = 4;
    /**
     * Total reported by mShoppingTypeView, as a string; it starts empty, and the commit check
     * treats empty as "0".
     */
    private String point = "";
    private String cash;
    private String commCode;
    private String recycleName, id,eventId ="";
    /**
     * Replaced as a whole on each report from mShoppingTypeView and null until the first one; it
     * is the list sent as JSON on commit.
     */
    ArrayList<ShoppingEntity.RecycleGarbageListBean> garbageListBeans;

    /**
     * Starts a new recovery without eventId or isRec, so the started screen reads eventId as null
     * and isRec as false.
     */
    public static void startShoppingRecoveryActivity(Activity activity, RecoveryEntity.ListBean listBean){

        Bundle bundle = new Bundle();
        bundle.putSerializable("holdInfo",listBean);
        activity.startActivity(new Intent(activity,ShoppingRecoveryActivity.class).putExtras(bundle));
        AnimationUtils.animPage(activity, 0);
    }
    /**
     * Like the plain variant, but the eventId is forwarded with the new-recovery request.
     */
    public static void startShoppingRecoveryActivity(Activity activity, RecoveryEntity.ListBean listBean, String eventId){

        Bundle bundle = new Bundle();
        bundle.putSerializable("holdInfo",listBean);
        bundle.putString("eventId",eventId);
        activity.startActivity(new Intent(activity,ShoppingRecoveryActivity.class).putExtras(bundle));
        AnimationUtils.animPage(activity, 0);
    }
    /**
     * With isRecycle true the screen runs in edit mode: saved detail is loaded after the
     * catalogue, and commit sends an update instead of a new recovery.
     */
    public static void startShoppingRecoveryActivity(Activity activity, RecoveryEntity.ListBean listBean, boolean isRecycle){

        Bundle bundle = new Bundle();
        bundle.putSerializable("holdInfo",listBean);
        bundle.putBoolean("isRec",isRecycle);
        activity.startActivity(new Intent(activity,ShoppingRecoveryActivity.class).putExtras(bundle));
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_shopping_recovery;
    }

    @Override
    protected void initView() {

    }

    private String userId, mobile, address;

    @Override
    protected void initDate() {
        mYtoolsBar.setTitle("现场回收");

        // getExtras is read directly, so the intent must carry a bundle even without holdInfo;
        // then every field below falls back to its own string extra. For example, a ListBean with
        // id 7 gives id "7".
        listBean = (RecoveryEntity.ListBean) getIntent().getExtras().getSerializable("holdInfo");
        // Overwrites the "" initializer; with no eventId extra this becomes null.
        eventId = getIntent().getStringExtra("eventId");
        commCode = listBean == null ? getIntent().getStringExtra("commcode") : listBean.getCommcode();
        recycleName = listBean == null ? getIntent().getStringExtra("recycleName") : listBean.getRecycleName();
        id = listBean == null ? getIntent().getStringExtra("id") : "" + listBean.getId();
        userId = listBean == null ? getIntent().getStringExtra("userId") : "" + listBean.getUserId();
        mobile = listBean == null ? getIntent().getStringExtra("mobile") : listBean.getMobile();
        address = listBean == null ? getIntent().getStringExtra("address") : listBean.getAddress();

        tvName.setText(recycleName);
        tvPhone.setText(mobile);
        tvAddress.setText(address);

        // garbageListBeans is still null here; the adapter gets data through updata when the
        // rlTancen popup opens.
        adapterRecoveryList = new AdapterRecoveryList(ShoppingRecoveryActivity.this, garbageListBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ShoppingRecoveryActivity.this));
        mRecyclerView.setAdapter(adapterRecoveryList);
        // ShoppingGoodsInfo dismisses this dialog on either outcome.
        if (!loadingProgress.isShowing()) loadingProgress.show();
        RecoverySerivce.getGoodsInfo(this,TAGGOODS,commCode,mHandler);
    }
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TAGGOODS:
                    ShoppingGoodsInfo(msg);
                    break;
                case TAGCOMMIT:
                    commit(msg);
                    break;
                case TAGDETAIL:
                    getDetail(msg);
                    break;
                case TAGUPDATA:
                    updata(msg);
                    break;
            }
        }
    };
    private void ShoppingGoodsInfo(Message msg) {
        switch (msg.arg1){
            case 1:
                // A successful reply whose obj is null is shown like a failure, with the error
                // layout in place of the type view.
                if (msg.obj != null){
                    rlError.setVisibility(View.GONE);
                    mShoppingTypeView.setVisibility(View.VISIBLE);
                    arrayList = (ArrayList<ShoppingEntity>) msg.obj;
                    mShoppingTypeView.setShoppingTypeData(this, arrayList);
                    // The detail request is chained only after setShoppingTypeData, so getDetail
                    // always runs after the catalogue is in the type view.
                    boolean isRe = getIntent().getExtras().getBoolean("isRec");
                    if (isRe){
                        RecoverySerivce.getRecoveryDetail(this,TAGDETAIL,id +"",mHandler);
                    }
                }else{
                    rlError.setVisibility(View.VISIBLE);
                    mShoppingTypeView.setVisibility(View.GONE);
                }
                // This dismisses the dialog even when a detail request was just chained, so that
                // request runs with no dialog showing.
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                break;
            case 2:
                rlError.setVisibility(View.VISIBLE);
                mShoppingTypeView.setVisibility(View.GONE);
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                break;
        }
    }

    private void commit(Message msg) {
        switch (msg.arg1){
            case 1:
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                // On success, point becomes the success screen's total and msg.obj becomes the
                // record id it loads details for; this screen then closes.
                RecoverySuccessActivity.startSuccessActivity(this,point + "",msg.obj+"");
                finish();
                break;
            case 2:
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                Toast.makeText(this, msg.obj+"",Toast.LENGTH_SHORT).show();
                break;
        }
    }
    private void updata(Message msg) {
        switch (msg.arg1){
            case 1:
                // A successful edit closes the screen without opening the success screen.
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                Toast.makeText(this, "编辑成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 2:
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                Toast.makeText(this, msg.obj+"",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void initListeter() {
        mShoppingTypeView.setiShoppingTypeListener(new IShoppingTypeListener() {
            @Override
            public void setTypeDetailResultListener(int src, int dest) {

            }

            @Override
            public void setTypeItemListener(int position) {

            }
        });
        mShoppingTypeView.setiShoppingTypeListListener(new ShoppingTypeView.IShoppingTypeListListener() {
            @Override
            public void setShoppingTypeListListener(BigDecimal count, ArrayList<ShoppingEntity.RecycleGarbageListBean> recycleGarbageListBeans) {
                // Each report replaces the total and the selected list. BigDecimal's toString
                // keeps the scale, so a count of 12.50 is shown and later sent as "12.50".
                point = count + "";
                tvYibi.setText(count+"");
                garbageListBeans = recycleGarbageListBeans;
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the type view's selection, the shown total, the kept list and the popup
                // adapter.
                mShoppingTypeView.setHashMap(null);
                tvYibi.setText("0");
                if (garbageListBeans != null) garbageListBeans.clear();
                adapterRecoveryList.updata(ShoppingRecoveryActivity.this,null);
            }
        });
        // rlXiangzi and rlTancen both toggle the popup, so tapping the shown rlTancen hides it
        // again.
        rlXiangzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIShowCentent();
            }
        });
        rlTancen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIShowCentent();
            }
        });
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (cash present, total above zero, total at most 50000), and
                // each failure toasts and returns before the progress dialog appears.
                cash = et_cash.getText().toString();
                if (TextUtils.isEmpty(cash)) {
                    Toast.makeText(ShoppingRecoveryActivity.this, "请输入收回金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                // point stays empty until the type view first reports, so pressing commit before
                // any choice hits the zero check below.
                if (TextUtils.isEmpty(point)) point = "0";
                BigDecimal pc  = new BigDecimal(point);
                if (pc.compareTo(BigDecimal.ZERO) == 0){
                    Toast.makeText(ShoppingRecoveryActivity.this,"请选择回收商品",Toast.LENGTH_SHORT).show();
                    return;
                }
                // compareTo returns 1 only when pc is greater, so "50000" passes and "50000.5" is
                // rejected.
                if (pc.compareTo(new BigDecimal(50000)) == 1){
                    Toast.makeText(ShoppingRecoveryActivity.this,"回收物品不能高于50000红包",Toast.LENGTH_SHORT).show();
                    return;
                }

                // On the edit path, updata dismisses this dialog. On the new path it stays until
                // the confirmation is cancelled or commit handles the reply.
                if (!loadingProgress.isShowing()) loadingProgress.show();

                // A missing isRec extra reads as false, which selects the new-recovery path.
                boolean isRe = getIntent().getExtras().getBoolean("isRec");
                if (isRe){
                    // Edit mode skips the confirmation dialog and at once sends the id, total,
                    // selected items as JSON and userId.
                    RecoverySerivce.updatalocalerecycle(ShoppingRecoveryActivity.this,TAGUPDATA,id + "",
                            point,new Gson().toJson(garbageListBeans),userId + "",mHandler);
                }else{
                    // Builds the confirmation text from name, phone, address, cash and point, then
                    // one line per selected item with its garbage, quantity and unit.
                    StringBuilder sb = new StringBuilder();
                    sb.append("户主姓名：").append(recycleName).append(" 电话：").append(mobile).append("\n").append(address).append("\n回收金额：").append(cash).append("元");
                    sb.append("  回收积分：").append(point).append("\n回收种类：");
                    for (int i = 0; i < garbageListBeans.size(); i++) {
                        ShoppingEntity.RecycleGarbageListBean recycleGarbageListBean = garbageListBeans.get(i);
                        sb.append("\n物品：").append(recycleGarbageListBean.getGarbage()).append(" ").append("重量：").append(recycleGarbageListBean.getQuantity()).append(recycleGarbageListBean.getUnit());
                    }
                    dialog.showDialog("回收温馨提示", sb.toString(), "取消", "确定", false);
                    dialog.setCanceledOnTouchOutside(false);
                    // Cancelling only dismisses the progress dialog. Confirming sends the new
                    // recovery with the current user's id, the fixed value "1", commCode and
                    // eventId.
                    dialog.setiDialogOnclick(new DialogCustomUtils.IDialogOnclick() {
                        @Override
                        public void setNegativeButton() {
                            if (loadingProgress.isShowing()) loadingProgress.dismiss();
                        }

                        @Override
                        public void setPositiveButton() {
                            RecoverySerivce.localerecycle(ShoppingRecoveryActivity.this, TAGCOMMIT, address, cash, mobile, userId, id, point,
                                    recycleName, new Gson().toJson(garbageListBeans), UserHelper.getUserInfo().getId(), "1", commCode,eventId, mHandler);
                        }
                    });
                }
            }
        });
    }

    /**
     * Only opening refills the adapter from garbageListBeans, so the popup shows the selection as
     * it was when opened.
     */
    private void setIShowCentent() {
        if (isShow == false) {
            rlTancen.setVisibility(View.VISIBLE);
            isShow = !isShow;
            if (garbageListBeans != null) LogUtil.d("Size():" + garbageListBeans.size());
            adapterRecoveryList.updata(ShoppingRecoveryActivity.this,garbageListBeans);
        } else {
            rlTancen.setVisibility(View.GONE);
            isShow = !isShow;
        }
    }
    private void getDetail(Message msg) {
        switch (msg.arg1) {
            case 1:
                RecoveryDetailEntity recoveryDetailEntity = (RecoveryDetailEntity) msg.obj;
                // In edit mode, a non-empty saved detail list is handed to the type view through
                // setOldDate; an empty list changes nothing.
                if (recoveryDetailEntity.getRecycleDetailList().size() > 0) {
                    mShoppingTypeView.setOldDate(recoveryDetailEntity.getRecycleDetailList());
                }
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                break;
            case 2:
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                Toast.makeText(this, msg.obj +"" , Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected int statusColor() {
        return 0;
    }

}
