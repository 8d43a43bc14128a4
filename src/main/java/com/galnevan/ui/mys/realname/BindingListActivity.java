/*
 * Shows the current user's bound residents in a list that is fetched again from UserApi each time
 * the screen resumes. The list result is stored in userBindList and handed to the adapter. Tapping
 * a row opens BindingInfoActivity with that entry and this screen's "type" extra passed along. The
 * add button opens ResidentBindingActivity, and returning from it triggers the reload in onResume.
 */
package com.galnevan.ui.mys.realname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.UserApi;
import com.galnevan.api.vo.UserBindInfo;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.Utils;
import com.galnevan.ui.mys.realname.adapter.BindingListAdapter;

import java.util.List;

public class BindingListActivity extends BaseActivity implements View.OnClickListener{

    private Button btnAddHouseHold;

    private TextView tv_title;
    private ImageView iv_back;
    private BindingListAdapter mBindingListAdapter;

    private PullToRefreshListView pullToRefreshBindingList;

    public static final int TYPE_HOST = 1;
    public static final int TYPE_MEMBER = 2;
    /**
     * Replaced on each successful load; row clicks index into it, so it must hold the same entries
     * the adapter shows.
     */
    List<UserBindInfo> userBindList;

    /**0没有传值 */
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_list);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list after returning from the add or
        // detail screens.
        getUserBindList();
    }

    private void init(){
        // Without the extra, type stays 0; if present, it is read with -1 as the fallback.
        if(getIntent().hasExtra("type")){
            type = getIntent().getIntExtra("type",-1);
        }
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("住户列表");
        iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        btnAddHouseHold = (Button)findViewById(R.id.btnAddHouseHold);
        btnAddHouseHold.setOnClickListener(this);

        pullToRefreshBindingList = (PullToRefreshListView)findViewById(R.id.pullToRefreshBindingList);
        // Pull gestures are off, so the only refresh path is onResume.
        pullToRefreshBindingList.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshBindingList.setEmptyView(Utils.getNowDataView(mContext));
        pullToRefreshBindingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PullToRefreshListView puts a header row at position 0, so the first data row
                // arrives as position 1 and maps to index 0.
                jump(userBindList.get(position - 1));
            }
        });

        mBindingListAdapter = new BindingListAdapter(this);
        pullToRefreshBindingList.setAdapter(mBindingListAdapter);

    }

    private void getUserBindList(){
        showLoadingDialog();
        UserApi.get().getUserBindList(mContext, UserMsgInfo.get().userId, new ApiConfig.ApiRequestListener<List<UserBindInfo>>() {
            @Override
            public void onSuccess(String code, List<UserBindInfo> userBindInfo) {
                dismissLoadingDialog();
                // A "0" result code closes the screen instead of showing a list; any other code is
                // treated as data.
                if("0".equals(code)){
                    finish();
                }else {
                    userBindList = userBindInfo;
                    mBindingListAdapter.add(userBindInfo);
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
     * UserBindInfo travels as an intent extra, so it must be Serializable or Parcelable for
     * putExtra to accept it.
     */
    public void jump(UserBindInfo userBindInfo){

        Intent intent = new Intent(this,BindingInfoActivity.class);
        intent.putExtra("UserBindInfo",userBindInfo);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btnAddHouseHold://添加住户
                startActivity(new Intent(this, ResidentBindingActivity.class));
                break;
        }
    }
}
