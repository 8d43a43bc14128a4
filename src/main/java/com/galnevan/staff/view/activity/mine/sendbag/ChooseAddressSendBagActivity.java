/*
 * Shows a paged list of bag handout records for one area and month, and starts the handout flow
 * from a scan. Resuming the screen, refreshing, loading more, picking a month or toggling between
 * handed and not handed all set pageNum and call getSendBagDetails. That method sends a
 * SendBagService request carrying mHandler. Each reply comes back as a Message: its what selects
 * the handler method, and its arg1 is 1 for success or 2 for failure. On success the summary
 * counters are filled, the page is appended to listBeans, and the adapter is redrawn under the
 * header for provideType. Before a scan is started, mType and userBean are set, and disposeResult
 * reads them when the scanned bag information returns, before opening SendBagActivity. A community
 * picked in CommunityChooseActivity comes back through onActivityResult and changes code, areaCode
 * and areaName.
 */
package com.galnevan.staff.view.activity.mine.sendbag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.common.util.DisplayUtil;
import com.galnevan.staff.adapter.AdapterSendBagDetails;
import com.galnevan.staff.api.SendBagService;
import com.galnevan.staff.base.BaseAct;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.AddressEntity;
import com.galnevan.staff.bean.SendBagDetailEntity;
import com.galnevan.staff.bean.SendBagMessageEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.PopwindowAndDialogUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.address.CommunityChooseActivity;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChooseAddressSendBagActivity extends BaseActivity implements BaseAct.IScanResultListener, AdapterSendBagDetails.onSendBagClickListener {


    public void startChooseAddressSendBagActivity(Activity activity, Bundle bundle) {
        AnimationUtils.animPage(activity, 0);
    }

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvComm)
    TextView tvComm;
    @BindView(R.id.tvArrows01)
    TextView tvArrows01;
    @BindView(R.id.tvBuilding)
    TextView tvBuilding;
    @BindView(R.id.tvArrows02)
    TextView tvArrows02;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvChangeComm)
    TextView tvChangeComm;
    @BindView(R.id.llChooseTime)
    LinearLayout llChooseTime;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.ivMonth)
    ImageView ivMonth;
    @BindView(R.id.llChooseType)
    LinearLayout llChooseType;
    @BindView(R.id.tvDetailsType)
    TextView tvDetailsType;
    @BindView(R.id.ivDetailsType)
    ImageView ivDetailsType;
    @BindView(R.id.mCustomRefreshView)
    CustomRefreshView mCustomRefreshView;
    @BindView(R.id.llAddHead)
    LinearLayout llAddHead;
    @BindView(R.id.tvKitchenWaste)
    TextView tvKitchenWaste;
    @BindView(R.id.tvKitchenWasteName)
    TextView tvKitchenWasteName;
    @BindView(R.id.tvElseWaste)
    TextView tvElseWaste;
    @BindView(R.id.tvElseWasteName)
    TextView tvElseWasteName;
    @BindView(R.id.tvOverSend)
    TextView tvOverSend;
    @BindView(R.id.tvOverSendName)
    TextView tvOverSendName;
    @BindView(R.id.tvNotSend)
    TextView tvNotSend;
    @BindView(R.id.tvNotSendName)
    TextView tvNotSendName;

    /**
     * Month picker popup. It is kept in a field so the item click handler can dismiss it.
     */
    private PopupWindow popwindow;

    /**
     * Header for the not-handed list (headView01) and for the handed list (headView02).
     * addDataView puts one of them into llAddHead according to provideType.
     */
    private View headView01;
    private View headView02;
    private AdapterSendBagDetails adapter;
    /**
     * Rows from every page loaded so far. Each reset to page 1 clears this list, and each
     * successful reply appends to it.
     */
    private List<SendBagDetailEntity.PageInfoBean.ListBean> listBeans;
    /**
     * Row whose button started the scan. It is sent along to SendBagActivity when mType is 1.
     */
    private SendBagDetailEntity.PageInfoBean.ListBean userBean;

    /**
     * Used as Message.what so mHandler can tell scan replies from detail replies.
     */
    private final int TAGSENDBAGCODE = 1;
    private final int TAGSENDBAGDETAIL = 2;
    /**
     * Request code for the community chooser, checked in onActivityResult.
     */
    public final static int REQUESTCODE = 1;
    /**
     * areaCode and areaName go with scan requests, while code goes with detail requests. After a
     * community is chosen, code holds the last level picked and areaCode holds the first.
     */
    private String areaCode = "";
    private String areaName = "";
    /**
     * Total page count from the last detail reply. It is the limit for onLoadMore.
     */
    private int pages = 0;
    private String code = "";
    /**
     * Month filter written as year, a dash and the unpadded month number, e.g. month 3 gives
     * "…-3".
     */
    private String dateTime = "";
    private int pageNum = 1;
    /**
     * 1 asks for handed records and 0 for not-handed ones. It starts at 1, matching isOnClick
     * being false.
     */
    private int provideType = 1;
    /**
     * -1 until a scan is started. 0 means a general scan and 1 means a scan for a list row;
     * disposeResult ignores any other value.
     */
    private int mType = -1;
    /**
     * False while handed records are shown. The next type click then switches to not-handed (0)
     * and sets this to true.
     */
    boolean isOnClick = false;
    /**
     * times holds the month values sent to the server, and showTimes holds the same months with
     * spaced dashes for display. Both are filled in the same order, so one popup position indexes
     * both lists.
     */
    ArrayList<String> times;
    ArrayList<String> showTimes;
    ArrayList<AddressEntity> list;
    private int total;

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_choose_address_send_bag;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        // Created here because onResume clears it before the first request.
        listBeans = new ArrayList<>();
        areaCode = UserHelper.getSaveAreaCode();
        areaName = UserHelper.getSaveAreaName();
        // code starts equal to the saved area code and changes only after a community is chosen.
        code = UserHelper.getSaveAreaCode();
        mYtoolsBar.setTitle(R.string.str_title_sendbag);
        mYtoolsBar.setRightText(R.string.str_sendbag_sendbag);

        tvComm.setText(areaName);

        adapter = new AdapterSendBagDetails(this);
        mCustomRefreshView.setAdapter(adapter);
        adapter.setOnSendBagClickListener(this);
        // Inflated against the refresh view but not attached, so addDataView can later place it in
        // llAddHead.
        headView01 = LayoutInflater.from(this).inflate(R.layout.item_send_bag_not_head, mCustomRefreshView, false);
        headView02 = LayoutInflater.from(this).inflate(R.layout.item_send_bag_already_head, mCustomRefreshView, false);

    }

    @Override
    protected void initDate() {
        // Registers this activity as the receiver for scan results, which arrive in
        // setIScanResultListener.
        setiScanResultListener(this);
        times = new ArrayList<>();
        showTimes = new ArrayList<>();
        // Besides filling the two month lists, this sets dateTime and tvMonth to the current
        // month.
        getTimeList(times);
    }

    @Override
    protected void initListeter() {
        mCustomRefreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and drops the old rows, so the reply replaces the
                // list.
                pageNum = 1;
                listBeans.clear();
                getSendBagDetails();
            }

            @Override
            public void onLoadMore() {
                // Load more only while pages remain. For example, with pageNum 2 and pages 3 it
                // requests page 3; at pageNum 3 it sends nothing.
                if (pageNum < pages) {
                    pageNum += 1;
                    getSendBagDetails();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1 with the current area, month and type. This
        // also applies after the chooser or SendBagActivity closes.
        if (!loadingProgress.isShowing()) loadingProgress.show();
        listBeans.clear();
        pageNum = 1;
        getSendBagDetails();
    }

    /**
     * 选择月份弹窗
     */
    public void getPopuWindow(ArrayList<String> list, View view) {
        // Dims the background. onDismiss restores it to 1f, so any way of closing the popup undims
        // the screen.
        DisplayUtil.setBackgroundAlpha(ChooseAddressSendBagActivity.this, 0.5f); //设置屏幕透明度
        popwindow = PopwindowAndDialogUtils.getPopuwindow01(ChooseAddressSendBagActivity.this, showTimes, view,
                new PopwindowAndDialogUtils.onPopuWindow01ItemClick() {
                    @Override
                    public void onItemClick(View itemView, int position, long itemId) {
                        listBeans.clear();
                        // A new month replaces the rows and restarts at page 1.
                        dateTime = list.get(position);
                        tvMonth.setText(list.get(position));
                        pageNum = 1;
                        getSendBagDetails();

                        if (popwindow.isShowing()) {
                            popwindow.dismiss();
                        }
                    }
                });
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.setBackgroundAlpha(ChooseAddressSendBagActivity.this, 1f);
            }
        });
    }

    @OnClick({R.id.img_left, R.id.llChooseTime, R.id.llChooseType, R.id.tvChangeComm, R.id.tvGuize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tvGuize:
                // A general scan not tied to a row. disposeResult then passes only the bag
                // information.
                mType = 0;
                Camera("手工发袋");
                break;

            case R.id.llChooseTime:
                getPopuWindow(times, llChooseTime);
                break;
            case R.id.llChooseType:
                // Each toggle restarts at page 1 with an empty list.
                pageNum = 1;
                // isOnClick true means not-handed rows are showing, so this switches back to
                // handed (1). The flag is flipped after the request in either branch.
                if (isOnClick) {
                    listBeans.clear();
                    provideType = 1;
                    tvDetailsType.setText("已发明细");
                    getSendBagDetails();
                } else {
                    listBeans.clear();
                    provideType = 0;
                    tvDetailsType.setText("未发明细");
                    getSendBagDetails();
                }
                isOnClick = !isOnClick;
                break;
            case R.id.tvChangeComm:
                // Opens the community chooser with the saved area. Its result returns under
                // REQUESTCODE.
                Intent intent = new Intent(this, CommunityChooseActivity.class);
                intent.putExtra("state", "SendBag");
                intent.putExtra("areaName", UserHelper.getSaveAreaName());
                intent.putExtra("areaCode", UserHelper.getSaveAreaCode());
                startActivityForResult(intent, REQUESTCODE);
                break;
        }
    }

    /**
     * Builds the current month and the two before it, oldest first, wrapping into the previous
     * year. Calendar.MONTH is zero-based, so MONTH+1 is the current month number, and MONTH and
     * MONTH-1 are the two earlier month numbers. Example: with MONTH 5 (June) the entries are Y-4,
     * Y-5 and Y-6.
     */
    public ArrayList<String> getTimeList(ArrayList<String> list) {
        Calendar calendar = Calendar.getInstance();
        dateTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
        tvMonth.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
        // January and February need months from the previous year. With MONTH 0 the entries are
        // (Y-1)-11, (Y-1)-12 and Y-1.
        if (calendar.get(Calendar.MONTH) < 2) {
            if (calendar.get(Calendar.MONTH) == 0) {
                list.add((calendar.get(Calendar.YEAR) - 1) + "-" + "11");
                list.add((calendar.get(Calendar.YEAR) - 1) + "-" + "12");
                list.add(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
                showTimes.add((calendar.get(Calendar.YEAR) - 1) + "  -  " + "11");
                showTimes.add((calendar.get(Calendar.YEAR) - 1) + "  -  " + "12");
                showTimes.add(calendar.get(Calendar.YEAR) + "  -  " + (calendar.get(Calendar.MONTH) + 1));
            } else {
                // With MONTH 1 (February) the entries are (Y-1)-12, Y-1 and Y-2.
                list.add((calendar.get(Calendar.YEAR) - 1) + "-" + "12");
                list.add(calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH));
                list.add(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
                showTimes.add((calendar.get(Calendar.YEAR) - 1) + "  -  " + "12");
                showTimes.add(calendar.get(Calendar.YEAR) + "  -  " + calendar.get(Calendar.MONTH));
                showTimes.add(calendar.get(Calendar.YEAR) + "  -  " + (calendar.get(Calendar.MONTH) + 1));
            }
        } else {
            list.add(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) - 1));
            list.add(calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH));
            list.add(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
            showTimes.add(calendar.get(Calendar.YEAR) + "  -  " + (calendar.get(Calendar.MONTH) - 1));
            showTimes.add(calendar.get(Calendar.YEAR) + "  -  " + calendar.get(Calendar.MONTH));
            showTimes.add(calendar.get(Calendar.YEAR) + "  -  " + (calendar.get(Calendar.MONTH) + 1));
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful chooser results count. A reply without "list" leaves the area unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE) {
            if (!data.hasExtra("list")) {
                return;
            }
            list = (ArrayList<AddressEntity>) data.getSerializableExtra("list");
            Log.e("-- 面包穴", "==  " + list.size());
            // An empty list changes nothing. No request is sent here, because onResume follows
            // this callback and reloads page 1 with the new code.
            if (list.size() > 0) {
                upDataView(list);
                code = list.get(list.size() - 1).getCode();
                areaCode = list.get(0).getCode();
                areaName = list.get(0).getName();
            }
        }
    }

    /**
     * Hides building, unit and both arrows, then shows as many levels as the list holds. Three
     * entries give community > building > unit, two give community > building, and one gives the
     * community only. Any other size leaves those views hidden and tvComm as it was.
     */
    private void upDataView(ArrayList<AddressEntity> list) {

        if (list == null) {
            return;
        }
        tvBuilding.setVisibility(View.GONE);
        tvUnit.setVisibility(View.GONE);
        tvArrows01.setVisibility(View.GONE);
        tvArrows02.setVisibility(View.GONE);
        if (list.size() == 3) {
            tvBuilding.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.VISIBLE);
            tvArrows01.setVisibility(View.VISIBLE);
            tvArrows02.setVisibility(View.VISIBLE);
            tvComm.setText(list.get(0).getName());
            tvBuilding.setText(list.get(1).getName());
            tvUnit.setText(list.get(2).getName());
        }
        if (list.size() == 2) {
            tvBuilding.setVisibility(View.VISIBLE);
            tvArrows01.setVisibility(View.VISIBLE);
            tvComm.setText(list.get(0).getName());
            tvBuilding.setText(list.get(1).getName());
        }
        if (list.size() == 1) {
            tvComm.setText(list.get(0).getName());
        }
    }

    @Override
    public void setIScanResultListener(String scanResult) {
        // An empty scan result starts no request.
        if (TextUtils.isEmpty(scanResult)) {
            return;
        }
        sendBagCode(scanResult);
    }

    /**
     * 获取发袋详细
     */
    private void getSendBagDetails() {
        // Removes the current header. On success, addDataView adds the one that matches
        // provideType.
        llAddHead.removeAllViews();
        // The reply reaches mHandler with what set to TAGSENDBAGDETAIL.
        SendBagService.getSendBagDetails(this, TAGSENDBAGDETAIL, code, dateTime, provideType, pageNum, mHandler);
    }

    /**
     * 扫描后获取发袋信息
     */
    private void sendBagCode(String scanResult) {
        // The progress dialog is dismissed in disposeResult on either outcome.
        if (!loadingProgress.isShowing()) loadingProgress.show();
        SendBagService.scanBagCodeGetMessage(this, TAGSENDBAGCODE, areaCode, areaName, scanResult, mHandler);
    }

    /**
     * Built with the no-argument Handler constructor while the activity is created, so it uses the
     * main thread's looper and handleMessage can touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGSENDBAGCODE:
                    disposeResult(msg);
                    break;
                case TAGSENDBAGDETAIL:
                    showSendBagDetail(msg);
                    break;

            }
        }
    };

    /**
     * 发袋详情渲染
     */
    private void showSendBagDetail(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                mCustomRefreshView.complete();
                // A success with no body stops the spinner but leaves the list and counters as
                // they were.
                if (msg.obj == null) {
                    return;
                }
                SendBagDetailEntity entity = (SendBagDetailEntity) msg.obj;
                addDataView(entity);
                if (entity.getPageInfo() == null) {
                    return;
                }
                // When the page just loaded is the last one, e.g. pageNum 3 with pages 3, loading
                // more is turned off.
                pages = entity.getPageInfo().getPages();
                if (pageNum >= pages) {
                    mCustomRefreshView.onNoMore();
                }
                break;
            case 2:
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                mCustomRefreshView.onError();
                // Steps back after a failed page so the next load-more asks for the same page
                // again. Page 1 stays at 1.
                if (pageNum > 1) pageNum -= 1;
                mCustomRefreshView.complete();
                Toast.makeText(getApplicationContext(), msg.obj + "", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void disposeResult(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                if (msg.obj != null) {
                    SendBagMessageEntity entity = (SendBagMessageEntity) msg.obj;
                    Bundle bundle = new Bundle();
                    // mType chooses whether the tapped row's user goes to SendBagActivity along
                    // with the bag information.
                    switch (mType) {
                        case 0:
                            bundle.putSerializable("SendBagMessage", entity);
                            SendBagActivity.startSendBagActivity(this, bundle);
                            break;
                        case 1:
                            bundle.putSerializable("SendBagMessage", entity);
                            bundle.putSerializable("UserMessage", userBean);
                            bundle.putBoolean("isSpecifiedUserSendBag", true);
                            SendBagActivity.startSendBagActivity(this, bundle);
                            break;
                    }
                }
                break;
            case 2:
                if (loadingProgress.isShowing()) loadingProgress.dismiss();
                Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Resets the four counters to 0 with default labels, then overwrites them with the first two
     * entries of each count list when present. It appends the page's rows and redraws the adapter
     * with every row accumulated so far.
     */
    private void addDataView(SendBagDetailEntity entity) {
        llAddHead.removeAllViews();
        tvKitchenWaste.setText(0 + "");
        tvKitchenWasteName.setText("厨余垃圾");
        tvElseWaste.setText(0 + "");
        tvElseWasteName.setText("其他垃圾");
        tvOverSend.setText(0 + "");
        tvOverSendName.setText("已发户数");
        tvNotSend.setText(0 + "");
        tvNotSendName.setText("未发户数");
        if (entity == null) {
            return;
        }
        if (entity.getCountBagVOS() != null && entity.getCountBagVOS().size() > 0) {
            tvKitchenWaste.setText(entity.getCountBagVOS().get(0).getCount() + "");
            tvKitchenWasteName.setText(entity.getCountBagVOS().get(0).getValue() + "");
            if (entity.getCountBagVOS().size() > 1) {
                tvElseWaste.setText(entity.getCountBagVOS().get(1).getCount() + "");
                tvElseWasteName.setText(entity.getCountBagVOS().get(1).getValue() + "");
            }
        }
        if (entity.getCountResidentVOS() != null && entity.getCountResidentVOS().size() > 0) {
            tvOverSend.setText(entity.getCountResidentVOS().get(0).getCount() + "");
            tvOverSendName.setText(entity.getCountResidentVOS().get(0).getValue() + "");
            if (entity.getCountResidentVOS().size() > 1) {
                tvNotSend.setText(entity.getCountResidentVOS().get(1).getCount() + "");
                tvNotSendName.setText(entity.getCountResidentVOS().get(1).getValue() + "");
            }
        }
        // Without page info the counters are still shown, but the list and header are left
        // unchanged.
        if (entity.getPageInfo() == null || entity.getPageInfo().getList() == null) {
            return;
        }
        listBeans.addAll(entity.getPageInfo().getList());
        // Only 0 and 1 add a header and update the adapter.
        switch (provideType) {
            case 0:
                llAddHead.addView(headView01);
                adapter.upData(listBeans, provideType);
                break;
            case 1:
                llAddHead.addView(headView02);
                adapter.upData(listBeans, provideType);
                break;
        }
    }

    @Override
    public void onSendBagClick(View view, int position) {
        // Remembers the tapped row and marks the scan as user-specific before starting it.
        mType = 1;
        userBean = listBeans.get(position);
        Camera("手工发袋");
    }
}
