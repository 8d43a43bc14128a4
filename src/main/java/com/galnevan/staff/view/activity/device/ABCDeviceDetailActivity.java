/*
 * Shows one device's details fetched by id, lets the user change its state, count and remarks, and
 * submits them. initView requests the detail through DeviceService with mHandler as the reply
 * target, and mHandler's msg.what (TAGDEVICE or TAGDEVICEUPDATA) picks getDeviceDetail or
 * deviceUpdata. getDeviceDetail fills the rows and seeds terminalno, terminalState, goodsnum and
 * remarks. The state popup and the two input fields then overwrite those values, and the commit
 * click sends them back. A successful update closes the screen.
 */
package com.galnevan.staff.view.activity.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.staff.adapter.Adapterdevicestate;
import com.galnevan.staff.api.DeviceService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.DeviceDetailEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.DeviceState;
import com.galnevan.staff.view.custom.RowView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.popwindow.CommonPopupWindow;

/**
 * @类说明：设备详情
 */
public class ABCDeviceDetailActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.rvdeviceType)
    RowView rvdeviceType;
    @BindView(R.id.rvdeviceName)
    RowView rvdeviceName;
    @BindView(R.id.rvdeviceAddress)
    RowView rvdeviceAddress;
    @BindView(R.id.rvdeviceNum)
    RowView rvdeviceNum;
    @BindView(R.id.rvDaiziType)
    RowView rvDaiziType;
    @BindView(R.id.rlDaizi)
    RelativeLayout rlDaizi;
    @BindView(R.id.rvdeviceState)
    RowView rvdeviceState;
    @BindView(R.id.etJuan)
    EditText etJuan;
    @BindView(R.id.rvShengyuDaizi)
    RowView rvShengyuDaizi;
    @BindView(R.id.rvGuzhangTime)
    RowView rvGuzhangTime;
    @BindView(R.id.rvEndTime)
    RowView rvEndTime;
    @BindView(R.id.rvInstallTime)
    RowView rvInstallTime;
    @BindView(R.id.etBuchong)
    EditText etBuchong;
    @BindView(R.id.tvstatea)
    TextView tvstatea;
    @BindView(R.id.btnCommit)
    Button btnCommit;


    /**
     * Rebuilt on each showDeviceState call; the close icon and the list click dismiss whichever
     * instance is current.
     */
    CommonPopupWindow commonPopupWindow;
    /**
     * Inflated in initView and not added to the layout; it serves only as the anchor passed to
     * showAtLocation, so initView must have run before the state row is clicked.
     */
    View button;
    /**
     * Request tags handed to DeviceService and matched against msg.what in mHandler; the two
     * values must stay distinct.
     */
    private final int TAGDEVICE = 1;
    private final int TAGDEVICEUPDATA = 2;

    /**
     * Values sent by the commit click. They start empty or zero and are first filled from the
     * detail reply; terminalno stays empty if the reply's terminal number is empty.
     */
    private String terminalno = "";
    private String remarks = "";
    private int terminalState = 0;
    private int goodsnum = 0;

    /**
     * Passes the id as the long extra "id"; initView reads it back with a default of 0 when the
     * extra is absent.
     */
    public static void startABCDeviceDetailActivity(Activity activity, long id) {
        activity.startActivity(new Intent(activity, ABCDeviceDetailActivity.class).putExtra("id",id));
        AnimationUtils.animPage(activity, 0);
    }


    @Override
    protected void initView() {
        mYtoolsBar.setTitle("设备管理详情");

        // Every row except the state row hides its arrow; the state row keeps it because a click
        // on it opens the state picker.
        rvdeviceType.setisShow(false);
        rvdeviceType.getTitle().setText("设备类型");
        rvdeviceType.getArray().setVisibility(View.GONE);
        rvdeviceName.getTitle().setText("设备名字");
        rvdeviceName.getArray().setVisibility(View.GONE);
        rvdeviceAddress.getTitle().setText("设备地址");
        rvdeviceAddress.getArray().setVisibility(View.GONE);
        rvdeviceNum.getTitle().setText("设备编号");
        rvdeviceNum.getArray().setVisibility(View.GONE);
        rvDaiziType.getTitle().setText("袋子类型");
        rvDaiziType.getArray().setVisibility(View.GONE);
        rvdeviceState.getTitle().setText("设备状态");
        // The state text starts red until setdeviceStateStyle recolors it from the loaded state
        // code.
        rvdeviceState.getContentText().setTextColor(getResources().getColor(R.color.colorbackgroundred));
        rvShengyuDaizi.getTitle().setText("剩余袋子");
        rvShengyuDaizi.getArray().setVisibility(View.GONE);
        rvGuzhangTime.getTitle().setText("故障时间");
        rvGuzhangTime.getArray().setVisibility(View.GONE);
        rvEndTime.getTitle().setText("最后通讯时间");
        rvEndTime.getArray().setVisibility(View.GONE);
        rvInstallTime.getTitle().setText("安装日期");
        rvInstallTime.getArray().setVisibility(View.GONE);

        button = LayoutInflater.from(this).inflate(R.layout.button, null);

        // The progress dialog stays up until mHandler receives the TAGDEVICE reply and
        // getDeviceDetail dismisses it for arg1 1 or 2.
        loadingProgress.show();
        DeviceService.getDeviceDeatail(this,TAGDEVICE,getIntent().getLongExtra("id",0),mHandler);
    }

    @Override
    protected void initDate() {
        // getDeviceDetail writes each of these rows again when a reply with a non-null entity is
        // handled.
        rvdeviceType.getContentText().setText("垃圾回收箱");
        rvdeviceName.getContentText().setText("示例小区1幢左");
        rvdeviceAddress.getContentText().setText("示例街道示例小区1幢左");
        rvdeviceNum.getContentText().setText("55265225632256");
        rvDaiziType.getContentText().setText("厨余");
        rvdeviceState.getContentText().setText("缺袋");
        rvShengyuDaizi.getContentText().setText("两个");
        rvGuzhangTime.getContentText().setText("2017-01-12 13:32");
        rvEndTime.getContentText().setText("2017-04-12 13:32");
        rvInstallTime.getContentText().setText("2017-04-12 13:32");

    }

    @Override
    protected void initListeter() {
        // The toolbar's left arrow closes the screen without submitting anything.
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Both the commit button and the state row are routed here by the view binding.
     */
    @OnClick({R.id.btnCommit, R.id.rvdeviceState})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCommit:
                // The dialog may already be showing, so it is shown only when it is not.
                if(!loadingProgress.isShowing()){
                    loadingProgress.show();
                }
                // setValue throws NumberFormatException when etJuan does not parse as an int, e.g.
                // "2.5", "abc" or "3000000000", which is beyond int range. The break then leaves
                // the switch before deviceUpdata runs, so nothing is sent.
                try {
                    setValue();
                } catch (NumberFormatException e) {
                    loadingProgress.dismiss();
                    Toast.makeText(ABCDeviceDetailActivity.this, "请输入正确的数量", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The reply comes back to mHandler with msg.what TAGDEVICEUPDATA and is handled by
                // deviceUpdata, which dismisses the dialog.
                DeviceService.deviceUpdata(this,TAGDEVICEUPDATA,terminalno,terminalState,goodsnum, remarks,mHandler);
                break;
            case R.id.rvdeviceState:
                showDeviceState();
                break;
        }
    }

    /**
     * Copies the inputs into the submit fields only when they are non-empty, so a blank field
     * keeps the loaded value. For example, if the detail reported 3 goods and etJuan is blank, 3
     * is sent; typing 10 sends 10.
     */
    private void setValue(){
        if(!TextUtils.isEmpty(etJuan.getText().toString())){
            goodsnum = Integer.parseInt(etJuan.getText().toString());
        }
        if(!TextUtils.isEmpty(etBuchong.getText().toString())){
            remarks = etBuchong.getText().toString();
        }
    }

    /**
     * Holds the terminal type of the last loaded detail.
     */
    int state = 0;
    /**
     * Created with the looper of the thread that constructs the activity, so replies are handled
     * on that thread, where the views can be updated.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what selects the request that replied; other values are ignored.
            switch (msg.what) {
                case TAGDEVICE:
                    getDeviceDetail(msg);
                    break;
                case TAGDEVICEUPDATA:
                    deviceUpdata(msg);
                    break;
            }
        }
    };


    //设备详情
    private void getDeviceDetail(Message msg){
        // arg1 1 carries the DeviceDetailEntity in msg.obj, and arg1 2 carries a message shown as
        // a toast. Both cases dismiss the progress dialog; other arg1 values do nothing.
        switch (msg.arg1) {
            case 1:
                DeviceDetailEntity mDeviceDetailEntity = (DeviceDetailEntity) msg.obj;
                // A null entity fills nothing, and the submit fields keep their earlier values.
                if(mDeviceDetailEntity != null){
                    rvdeviceType.getContentText().setText(DeviceState.getDeviceType(mDeviceDetailEntity.getTerminalType()));
                    state = mDeviceDetailEntity.getTerminalType();
                    rvdeviceName.getContentText().setText(com.galnevan.staff.utils.TextUtils.getStringText(mDeviceDetailEntity.getTerminalName()));
                    rvdeviceAddress.getContentText().setText(com.galnevan.staff.utils.TextUtils.getStringText(mDeviceDetailEntity.getAddress()));
                    rvdeviceNum.getContentText().setText(com.galnevan.staff.utils.TextUtils.getStringText(mDeviceDetailEntity.getTerminalNo()));
                    rvDaiziType.getContentText().setText(DeviceState.getDaizi(mDeviceDetailEntity.getGarbageType() + ""));
                    // The color comes from the same numeric state code that supplies the label on
                    // the next line.
                    setdeviceStateStyle(mDeviceDetailEntity.getTerminalState());
                    rvdeviceState.getContentText().setText(DeviceState.getDeviceState(mDeviceDetailEntity.getTerminalState()));
                    rvShengyuDaizi.getContentText().setText(com.galnevan.staff.utils.TextUtils.getStringText(mDeviceDetailEntity.getGoodsNums() + ""));
                    rvGuzhangTime.getContentText().setText(com.galnevan.staff.utils.TextUtils.getStringText(mDeviceDetailEntity.getExceptionTime()));
                    rvEndTime.getContentText().setText(com.galnevan.staff.utils.TextUtils.getStringText(mDeviceDetailEntity.getLastTime()));
                    rvInstallTime.getContentText().setText(com.galnevan.staff.utils.TextUtils.getStringText(mDeviceDetailEntity.getInstallationTime()));
                    // terminalno is only replaced by a non-empty number, so an empty one leaves
                    // the previous value.
                    if(!TextUtils.isEmpty(mDeviceDetailEntity.getTerminalNo())){
                        terminalno = mDeviceDetailEntity.getTerminalNo();
                    }
                    // The terminal type picks the unit shown beside the count input. Type 1 shows
                    // the bag type row with 个, type 5 shows it with 卷, and type 8 hides both the
                    // bag type row and rlDaizi and uses 卷. Other types leave visibility and unit
                    // unchanged.
                    switch (mDeviceDetailEntity.getTerminalType()){
                        case 1:
                            rvDaiziType.setVisibility(View.VISIBLE);
                            tvstatea.setText("个");
                            break;
                        case 5:
                            rvDaiziType.setVisibility(View.VISIBLE);
                            tvstatea.setText("卷");
                            break;
                        case 8:
                            rvDaiziType.setVisibility(View.GONE);
                            tvstatea.setText("卷");
                            rlDaizi.setVisibility(View.GONE);
                            break;
                    }
                    // These seed the submit fields, so an untouched form resends the loaded state,
                    // the count and, when non-empty, the remarks.
                    terminalState = mDeviceDetailEntity.getTerminalState();
                    goodsnum = mDeviceDetailEntity.getGoodsNums();
                    if(!TextUtils.isEmpty(mDeviceDetailEntity.getRemarks())){
                        remarks = mDeviceDetailEntity.getRemarks();
                    }
                }
                loadingProgress.dismiss();
                break;
            case 2:
                Toast.makeText(ABCDeviceDetailActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                loadingProgress.dismiss();
                break;
        }
    }

    //更新设备
    private void deviceUpdata(Message msg){
        // The dialog is dismissed first, whatever arg1 is.
        loadingProgress.dismiss();
        switch (msg.arg1) {
            case 1:
                Toast.makeText(ABCDeviceDetailActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                // Success closes the screen; arg1 2 keeps it open with the same inputs so the user
                // can submit again.
                finish();
                break;
            case 2:
                Toast.makeText(ABCDeviceDetailActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Builds a new bottom popup on each call. Its list of selectable states is tied to
     * terminalState and the state row through the item click.
     */
    private void showDeviceState() {
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popwindowstate)
                .setAnimationStyle(R.style.AnimBottom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.4f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        switch (layoutResId) {
                            case R.layout.popwindowstate:
                                ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
                                imgclose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        commonPopupWindow.dismiss();
                                    }
                                });
                                ListView mListView = (ListView) view.findViewById(R.id.mListView);
                                // new ArrayList copies the subList, so the adapter holds its own
                                // list rather than a view into the one getDeiviceStateInfo
                                // returned.
                                mListView.setAdapter(new Adapterdevicestate(ABCDeviceDetailActivity.this, new java.util.ArrayList<>(DeviceState.getDeiviceStateInfo().subList(1, DeviceState.getDeiviceStateInfo().size()))));
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The list shown leaves out the first entry (全部状态), so
                                        // the position itself is the state code. The order of
                                        // getDeiviceStateInfo must therefore match the codes used
                                        // by getDeviceState and setdeviceStateStyle.
                                        terminalState = position;
                                        setdeviceStateStyle(position);
                                        rvdeviceState.getContentText().setText(DeviceState.getDeviceState(position));
                                        commonPopupWindow.dismiss();
                                    }
                                });
                                break;
                        }
                    }
                })
                .create();
        // Shown at the bottom of the screen, using the view inflated in initView as the anchor.
        commonPopupWindow.showAtLocation(button, Gravity.BOTTOM, 0, 0);
    }

    //设置状态的显示风格
    private void setdeviceStateStyle(int state){
        // Codes 0 and 15 use color15c47f and every other code uses colorbackgroundred; e.g. state
        // 15 turns the text color15c47f and state 3 turns it red.
        switch (state){
            case 0:
            case 15:
                rvdeviceState.getContentText().setTextColor(getResources().getColor(R.color.color15c47f));
                break;
            default:
                rvdeviceState.getContentText().setTextColor(getResources().getColor(R.color.colorbackgroundred));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_abcdevice_detail;
    }

    @Override
    protected int statusColor() {
        return 0;
    }
}
