/*
 * Shows a read-only list of a resident's other members. startOtherPersonActivity passes the
 * resident ID as an extra, and initView reads it and sets up an adapter over an empty list.
 * initDate asks HouseHoldService for the data, and mHandler hands the reply's list to the adapter
 * or shows an error toast, dismissing the progress dialog in both cases.
 */
package com.galnevan.staff.view.activity.main.household;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterOtherPerson;
import com.galnevan.staff.api.HouseHoldService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.OtherEntity;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

public class OtherPersonActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshViewj;

    ArrayList<OtherEntity.ListBean> listBeans;
    AdapterOtherPerson adapterOtherPerson = null;

    private final int TAGOTHERPERSON = 1;
    private String residentId = "";

    /**
     * The only shown way to open this screen. It puts the resident ID under the key that initView
     * reads back.
     */
    public static void startOtherPersonActivity(Activity context,String residentId) {

        Intent intent = new Intent(context, OtherPersonActivity.class).putExtra("residentId", residentId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_other_person;
    }

    @Override
    protected int statusColor() {
        return 0;
    }


    @Override
    protected void initView() {
        mYtoolsBar.setTitle("其他成员");

        listBeans = new ArrayList<>();
        adapterOtherPerson = new AdapterOtherPerson(this, listBeans);

        // Pull-to-refresh and load-more are both turned off, so the list is filled only once, by
        // the request in initDate.
        mCustomRefreshViewj.setRefreshEnable(false);
        mCustomRefreshViewj.setLoadMoreEnable(false);

        mCustomRefreshViewj.setAdapter(adapterOtherPerson);

        Intent intent = getIntent();
        // Replaces the empty default with the extra. If the extra is missing, the value becomes
        // null.
        residentId = intent.getStringExtra("residentId");
    }

    @Override
    protected void initDate() {

        if (!loadingProgress.isShowing()){
            loadingProgress.show();
        }

        // The reply arrives on mHandler with what equal to TAGOTHERPERSON. It is matched against
        // residentId as read in initView.
        HouseHoldService.otherPerson(this, TAGOTHERPERSON, residentId, mHandler);
    }



    @Override
    protected void initListeter() {

        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TAGOTHERPERSON) {
                switch (msg.arg1) {
                    // On success, obj is expected to be an OtherEntity, and its list replaces the
                    // adapter's contents.
                    case 1:
                        OtherEntity otherEntity = (OtherEntity) msg.obj;
                        adapterOtherPerson.updata(OtherPersonActivity.this, otherEntity.getList());

                        if (loadingProgress.isShowing()){
                            loadingProgress.dismiss();
                        }

                        break;
                    // On failure, obj carries a message, which is shown as is. Any other arg1
                    // value leaves the progress dialog showing.
                    case 2:
                        Toast.makeText(OtherPersonActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();

                        if (loadingProgress.isShowing()){
                            loadingProgress.dismiss();
                        }
                        break;
                }
            }
        }
    };

}
