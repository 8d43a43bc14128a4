/*
 * Shows a confirmation screen for giving one gift to one user and sends the exchange request when
 * the commit button is pressed. The gift and the user arrive in a Bundle. The static fields carry
 * them from the start method to the new instance, and initView reads the Intent extras only when
 * giftBean is still null. A commit click passes the account, the user id and the gift id to
 * GiftService together with mHandler. The reply comes back as a message whose what is
 * TAGCOMMITGIFTEXCHANGE, and showResult reads its arg1 as the outcome.
 */
package com.galnevan.staff.view.activity.mine.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.api.GiftService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.GiftListEntity;
import com.galnevan.staff.bean.ScanOrInputUserEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;

public class GiftDetailActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvName)
    TextView  tvName;
    @BindView(R.id.tvYibi)
    TextView  tvYibi;
    @BindView(R.id.tvUser)
    TextView  tvUser;
    @BindView(R.id.btnCommit)
    Button    btnCommit;
    /**
     * The start methods fill these statics before launching. initView and the commit click read
     * their values from here; initView refills them from the Intent extras when they are empty.
     */
    static ScanOrInputUserEntity userBean;
    static GiftListEntity.ListBean giftBean;
    static String account = "";
    static String userid  = "";

    /**
     * Message code for the exchange request; mHandler matches msg.what against it to route the
     * reply.
     */
    private final int TAGCOMMITGIFTEXCHANGE = 1;

    /**
     * Starts the screen without extras, so it relies on giftBean, account and userid still holding
     * values from an earlier start.
     */
    public static void startGiftDetailActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GiftDetailActivity.class));
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * Copies the gift and the user from the bundle into the statics and then forwards the same
     * bundle as Intent extras. The bundle must hold a non-null ScanOrInputUserEntity, because its
     * phone and id are read directly.
     */
    public static void startGiftDetailActivity(Activity activity, Bundle bundle) {
        giftBean = (GiftListEntity.ListBean) bundle.getSerializable("gift");
        userBean = (ScanOrInputUserEntity) bundle.getSerializable("ScanOrInputUserEntity");
        // The assignment inside the test already stores the phone, whether it is empty or not; the
        // body only stores the same value again.
        if (!TextUtils.isEmpty(account = userBean.getUserPhone())) {
            account = userBean.getUserPhone();
        }
        if (!TextUtils.isEmpty(userid = userBean.getUserId())) {
            userid = userBean.getUserId();
        }
        Intent intent = new Intent(activity, GiftDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_gift_detail;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("确认赠送");
        // The Intent is read only while the statics hold no gift; when the statics are already
        // set, they take precedence over the extras.
        if (giftBean == null && getIntent().hasExtra("gift")) {
            giftBean = (GiftListEntity.ListBean) getIntent().getSerializableExtra("gift");
            userBean = (ScanOrInputUserEntity) getIntent().getSerializableExtra("ScanOrInputUserEntity");
            account = userBean.getUserPhone();
            userid = userBean.getUserId();
        }
        tvName.setText(giftBean.getPresentName());
        // The amount is joined to an empty string so that setText receives text and not an int,
        // which it would treat as a resource id.
        tvYibi.setText("" + giftBean.getAmount());
        tvUser.setText(account);
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the values held in the statics, not what the TextViews display.
                commitGiftExchange(account, userid);
            }
        });
    }

    @Override
    protected void initDate() {

    }

    /**
     * arg1 is read by showResult.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGCOMMITGIFTEXCHANGE:
                    showResult(msg);
                    break;
            }
        }
    };

    private void commitGiftExchange(String account, String userId) {
        // Checks first so the dialog is not shown twice. On success it stays up because the page
        // finishes; on failure showResult dismisses it.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // Sends the target account, the current user id from UserHelper, the receiving user's id,
        // and the gift id converted to a string.
        GiftService.CommitGiftExchange(this, TAGCOMMITGIFTEXCHANGE, account, UserHelper.getUserId(), userId, giftBean.getId() + "", mHandler);
    }

    private void showResult(Message msg) {
        // An arg1 of 1 means success and 2 means failure; any other value does nothing, and the
        // dialog stays showing.
        switch (msg.arg1) {
            case 1:
                Toast.makeText(getApplicationContext(), "礼品兑换成功！", Toast.LENGTH_SHORT).show();
                // Opens GiveSuccessActivity with 1 and then closes this confirmation page.
                GiveSuccessActivity.startGiveSuccessActivity(this, 1);
                finish();
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                Toast.makeText(getApplicationContext(), "赠送礼品失败！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected int statusColor() {
        return 0;
    }
}
