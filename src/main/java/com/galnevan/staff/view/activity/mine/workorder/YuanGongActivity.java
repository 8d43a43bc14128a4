/*
 * Lets the user pick one employee from a list and assign to them the work order whose orderId and
 * eventId came in the launching intent. initDate requests the candidate list, and its reply fills
 * listBeans and preselects the first entry. The adapter reports later picks through
 * OnYuanGongListener, which updates employeeID and employeeName. The toolbar's right button sends
 * the assignment. On success the chosen id and name go back to the caller in the result intent
 * before the screen finishes. Both replies arrive on mHandler, which tells them apart by msg.what.
 */
package com.galnevan.staff.view.activity.mine.workorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterYuanGong;
import com.galnevan.staff.api.WorkOrderSerevice;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.WorkOrderRenEntity;
import com.galnevan.staff.interfaces.OnYuanGongListener;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

public class YuanGongActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;
    ArrayList<WorkOrderRenEntity.ListBean> listBeans;
    AdapterYuanGong adapterYuanGong;
    /**
     * The selected employee. An empty id means no one is picked, and the confirm button then only
     * shows a toast.
     */
    private String employeeID = "", employeeName = "";
    /**
     * msg.what values for the employee-list reply and for the assignment reply.
     */
    private final int TAGEMPOYEE = 1, TAGWORKUPDATE = 2;

    /**
     * Started for a result: after a successful assignment the caller gets RESULT_OK with the
     * employee extras, and after the back arrow it gets RESULT_OK with no data.
     */
    public static void startYuanGongActivity(Activity activity, String orderId, String eventId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, YuanGongActivity.class)
                .putExtra("orderId", orderId).putExtra("eventId", eventId), requestCode);
        AnimationUtils.animPage(activity, 0);

    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_yuan_gong;
    }

    @Override
    protected void initView() {
        listBeans = new ArrayList<>();
        adapterYuanGong = new AdapterYuanGong(this, listBeans);
        mYtoolsBar.setTitle("指派任务");
        mYtoolsBar.getrightContent().setVisibility(View.VISIBLE);
        mYtoolsBar.getrightContent().setText("确定");
        mYtoolsBar.getrightContent().setTextSize(15);
        // Refresh and load-more are turned off, since the list is fetched once, in initDate.
        mCustomRefreshView.setRefreshEnable(false);
        mCustomRefreshView.setBackgroundColor(getResources().getColor(R.color.colorbackground));
        mCustomRefreshView.setLoadMoreEnable(false);
        mCustomRefreshView.setAdapter(adapterYuanGong);
    }

    @Override
    protected void initDate() {
        loadingProgress.show();
        WorkOrderSerevice.workorderZhiPaiRen(YuanGongActivity.this,TAGEMPOYEE, getIntent().getStringExtra("orderId"), 1, mHandler);

    }

    @Override
    protected void initListeter() {
        adapterYuanGong.setOnYuanGongListener(new OnYuanGongListener() {
            @Override
            public void setOnYuangongListener(int position, String isSellect, String id) {
                // The listener's second argument, isSellect, is stored as the name and the third
                // as the id.
                employeeName = isSellect;
                employeeID = id;
            }
        });
        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty treats null as empty too.
                if (!TextUtils.isEmpty(employeeID)) {
                    loadingProgress.show();
                    WorkOrderSerevice.workorderupdate(YuanGongActivity.this, TAGWORKUPDATE, getIntent().getStringExtra("orderId"), UserHelper.getUserId(), employeeID, getIntent().getStringExtra("eventId"), mHandler);
                } else {
                    Toast.makeText(YuanGongActivity.this, "请选择指派人", Toast.LENGTH_SHORT).show();
                }

            }
        });
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow also reports RESULT_OK, but with a null intent, so a caller must
                // check the data before it reads extras.
                YuanGongActivity.this.setResult(RESULT_OK, null);
                YuanGongActivity.this.finish();
            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGEMPOYEE:
                    getDeviceList(msg);
                    break;
                case TAGWORKUPDATE:
                    workorderupdata(msg);
                    break;
                default:
                    break;
            }
        }
    };

    private void getDeviceList(Message msg) {
        switch (msg.arg1) {
            case 1:
                WorkOrderRenEntity workOrderRenEntity = (WorkOrderRenEntity) msg.obj;
                // A null list and an empty list both show the empty view; only a non-null list is
                // copied in and passed to the adapter.
                if (workOrderRenEntity.getList() != null) {
                    if (workOrderRenEntity.getList().size() == 0) {
                        mCustomRefreshView.setEmptyView("暂无更多员工信息");
                    }
                    for (int i = 0; i < workOrderRenEntity.getList().size(); i++) {
                        listBeans.add(workOrderRenEntity.getList().get(i));
                    }
                    // Preselect the first employee, if there is one
                    if (!listBeans.isEmpty()) {
                        // With this in place, confirm works even if the user never taps a row.
                        employeeID = listBeans.get(0).getId();
                        employeeName = listBeans.get(0).getName();
                    }
                    adapterYuanGong.update2(YuanGongActivity.this, listBeans);
                } else {
                    mCustomRefreshView.setEmptyView("暂无更多员工信息");
                }
                mCustomRefreshView.complete();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }

                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                // A failed load shows the error view, not the empty view.
                mCustomRefreshView.setErrorView();
                mCustomRefreshView.complete();

                break;
            default:
                break;
        }
    }

    private void workorderupdata(Message msg) {
        switch (msg.arg1) {
            case 1:
                Toast.makeText(this, "分配成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // The extras keys are spelled empolyeeID and empolyeeName, and the caller must
                // read them with that spelling.
                intent.putExtra("empolyeeID",employeeID);
                intent.putExtra("empolyeeName",employeeName);
                // The result is set before finish so that it reaches the caller.
                this.setResult(RESULT_OK, intent);
                this.finish();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            case 2:
                // On failure obj is shown as text, and concatenating it with an empty string turns
                // a null obj into the text null.
                Toast.makeText(this, msg.obj + "", Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int statusColor() {
        return 0;
    }
}
