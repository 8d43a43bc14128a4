/*
 * Binds the signed-in user to a household. The user picks an address in AddressChoiceRoomActivity,
 * and the reply fills houseHold; the user then types the owner's name and submits. The binding
 * reply is a string map: when isBind is "1" the screen moves on to BindingListActivity. Otherwise
 * a dialog offers an appeal against the existing binding or a request to join that household, both
 * built from the same map and the typed name. Each request closes the screen on success, while
 * failures only show a toast and keep the screen open.
 */
package com.galnevan.ui.mys.realname;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.UserApi;
import com.galnevan.api.vo.HouseholdInfo;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.base.BaseActivity;

import java.util.Map;

/**
 * @说明 住户绑定：选择住址（AddressChoiceRoomActivity），填写户主姓名后绑定；
 * 该户已被他人绑定时，可提交申诉或申请成为该户成员
 */
public class ResidentBindingActivity extends BaseActivity implements View.OnClickListener {

    public static String ACTION_ADDRESS_CHOICE = "action_address_choice";
    /**
     * Request code that onActivityResult checks so that only the address picker's reply is
     * accepted.
     */
    private static final int REQUEST_ADDRESS_CHOICE = 0x31;

    private TextView tv_title;
    private TextView tvBindingAddress;
    private EditText edtOwnerName;
    /** 选中的住户 */
    private HouseholdInfo.ListBean houseHold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resident_binding);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("住户绑定");
        tvBindingAddress = (TextView) findViewById(R.id.tvBindingAddress);
        edtOwnerName = (EditText) findViewById(R.id.edtOwnerName);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.llChooseAddress).setOnClickListener(this);
        findViewById(R.id.btnBinding).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llChooseAddress://选择住址
                startActivityForResult(new Intent(this, AddressChoiceRoomActivity.class), REQUEST_ADDRESS_CHOICE);
                break;
            case R.id.btnBinding://绑定
                binding();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a reply without the HouseHold extra leaves the
        // earlier choice as it was.
        if (requestCode == REQUEST_ADDRESS_CHOICE && resultCode == RESULT_OK && data != null
                && data.hasExtra("HouseHold")) {
            // The picker passes the chosen household as a Serializable extra, and binding() later
            // sends its id.
            houseHold = (HouseholdInfo.ListBean) data.getSerializableExtra("HouseHold");
            tvBindingAddress.setText(houseHold.getFullName());
        }
    }

    /**
     * Checks first that an address was chosen and then that a name was entered, before any request
     * is sent; each failed check shows its own toast and stops.
     */
    private void binding() {
        if (houseHold == null) {
            showCustomToast("请选择您的住址！");
            return;
        }
        // Trimmed so that a name of only spaces counts as empty; it is final because the callback
        // and the dialog reuse it.
        final String name = edtOwnerName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showCustomToast("请输入户主姓名！");
            return;
        }
        showLoadingDialog();
        UserApi.get().residentBinding(mContext, name, houseHold.id, new ApiConfig.ApiRequestListener<Map<String, String>>() {
            @Override
            public void onSuccess(String msg, Map<String, String> data) {
                dismissLoadingDialog();
                // A successful call without a data map only shows the server message and leaves
                // the user on this screen to try again.
                if (data == null) {
                    showCustomToast(msg);
                    return;
                }
                // Comparing against the literal means a missing isBind key does not throw; any
                // other value, including a missing one, is treated as already bound by someone
                // else.
                if ("1".equals(data.get("isBind"))) {
                    showCustomToast(data.get("msg"));
                    Intent intent = new Intent(mContext, BindingListActivity.class);
                    // Opens the binding list in host mode and closes this screen, so pressing back
                    // does not return to the form.
                    intent.putExtra("type", BindingListActivity.TYPE_HOST);
                    startActivity(intent);
                    finish();
                } else {
                    showBoundDialog(name, data);
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                showCustomToast(error);
            }
        });
    }

    /**
     * 该户已被绑定：申诉 或 申请成为成员
     */
    private void showBoundDialog(final String name, final Map<String, String> data) {
        // The message joins the server msg with the current owner's name and address from the same
        // map; positive submits an appeal, neutral applies for membership, and negative only
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(data.get("msg") + "\n户主：" + data.get("userName") + "\n地址：" + data.get("address"))
                .setPositiveButton("提交申诉", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        appeal(name, data);
                    }
                })
                .setNeutralButton("申请成为成员", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        membersApply(name, data.get("residentId"));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void appeal(String name, Map<String, String> data) {
        showLoadingDialog();
        // Sends the existing owner's name, residentId and address from the bound reply, together
        // with the name typed here, two empty strings and the current user's id.
        UserApi.get().residentAppeal(mContext, data.get("userName"), data.get("residentId"), data.get("address"),
                name, "", "", UserMsgInfo.get().userId, new ApiConfig.ApiRequestListener<String>() {
                    @Override
                    public void onSuccess(String msg, String result) {
                        dismissLoadingDialog();
                        showCustomToast(msg);
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissLoadingDialog();
                        showCustomToast(error);
                    }
                });
    }

    /**
     * Asks to join the household identified by residentId under the typed name, and closes the
     * screen once the server accepts.
     */
    private void membersApply(String name, String residentId) {
        showLoadingDialog();
        UserApi.get().membersApply(mContext, name, UserMsgInfo.get().userId, residentId, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String result) {
                dismissLoadingDialog();
                showCustomToast(msg);
                finish();
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                showCustomToast(error);
            }
        });
    }
}
