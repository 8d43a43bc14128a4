/*
 * Shows the cached user's avatar and masked account and lets the user change the nickname. Saving
 * posts the new nickname. Only after the server accepts does it update the cached UserMsgInfo,
 * notify the personal page by local broadcast and return RESULT_OK to the caller.
 */
package com.galnevan.ui.mys.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.common.util.ImageloaderUtil;
import com.galnevan.common.util.ToolBarUtil;
import com.galnevan.base.BaseActivity;
import com.galnevan.ui.common.PageApi;
import com.galnevan.ui.fragment.PersonalFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息：头像、账号，修改昵称
 */
public class PersonalInfoSettingActivity extends BaseActivity {

    private EditText nickNameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_setting);
        ToolBarUtil.setTitle(this, "个人信息");
        ImageView headIv = findViewById(R.id.headIv);
        TextView accountTv = findViewById(R.id.accountTv);
        nickNameEt = findViewById(R.id.nickNameEt);

        UserMsgInfo info = UserMsgInfo.get();
        // A missing avatar url is passed as an empty string rather than null.
        ImageloaderUtil.displayImage(this, info.headImgUrl == null ? "" : info.headImgUrl, headIv);
        String account = info.account == null ? "" : info.account;
        // Accounts longer than 7 characters keep the first 3 characters and everything from index
        // 7, with four stars between: "12345678901" becomes "123****8901" and "12345678" becomes
        // "123****8"; shorter accounts are shown unchanged.
        if (account.length() > 7) {
            account = account.substring(0, 3) + "****" + account.substring(7);
        }
        accountTv.setText(account);
        nickNameEt.setText(info.nickName == null ? "" : info.nickName);
        findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Returns when checkStateToLogin reports false, before the input is read.
        if (!mSession.checkStateToLogin(this)) return;
        final String nickName = nickNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            showCustomToast("请输入昵称");
            return;
        }
        showLoadingDialog();
        // The nickname is percent-encoded for the form body, so "a b&c" is sent as "a%20b%26c".
        PageApi.post(this, ApiConfig.changeUserMsg, "nickName=" + Uri.encode(nickName), new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                dismissLoadingDialog();
                // The cached value changes only on success, so a failed save keeps the old
                // nickname.
                UserMsgInfo.get().nickName = nickName;
                showCustomToast("保存成功");
                // 通知“我的”页更新昵称
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(PersonalFragment.ACTION_REFRESH_PAGE));
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                showCustomToast(message);
            }
        });
    }
}
