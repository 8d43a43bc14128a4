/*
 * Adds a vehicle to a resident or edits an existing one on the same form. The starter chosen sets
 * the mode: an entity extra turns on edit mode and fills the form, while resident ids keep add
 * mode. The toolbar's right button checks the form and sends an add or update request through
 * MemberInfoService. mHanlder receives the reply, closes the progress dialog, and finishes the
 * screen only on success.
 */
package com.galnevan.staff.view.activity.main.household;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.api.MemberInfoService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.CarMessageEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;

public class AddAndUpDateCarInfoActivity extends BaseActivity {

    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.et_carinfo_owner)
    EditText et_carinfo_owner;
    @BindView(R.id.et_carinfo_type)
    EditText et_carinfo_type;
    @BindView(R.id.et_carinfo_number)
    EditText et_carinfo_number;
    @BindView(R.id.spinner_carinfo_time)
    AppCompatSpinner spinner_carinfo_time;

    /**
     * Request tags matched on msg.what to tell add replies from update replies.
     */
    private static final int TAGADDCARMSG = 1;
    private static final int TAGUPDATACARMSG = 2;

    /**
     * Set to 0 only in initView, when a CarInfo extra is present.
     */
    private int isAdd = 1;//0为修改；1为添加

    /**
     * Present only in edit mode; its id picks the record to update.
     */
    CarMessageEntity mCarMessageEntity = null;

    /**
     * Filled only by the add starter and sent only in add mode; edit mode leaves both empty.
     */
    String residentId = "";
    String residentCode = "";

    /**
     * The purchase-age text that is sent, taken from the spinner or from the stored record.
     */
    String carUseTime = "";

    /**
     * Spinner entries; position i maps straight to carTime[i], and index 0 is a prompt, not an age
     * range.
     */
    private String[] carTime = {"请选择购买年限", "1年以内", "3年以内", "5年以内", "10年以内", "10年以上"};

    public static void startAddAndUpDataCarInfoActivity(Activity activity, String residentId, String residentCode) {
        Intent mIntent = new Intent(activity, AddAndUpDateCarInfoActivity.class);
        mIntent.putExtra("residentId", residentId);
        mIntent.putExtra("residentCode", residentCode);
        activity.startActivity(mIntent);
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * The entity travels as a Serializable extra and is read back with getSerializableExtra in
     * initView.
     */
    public static void startAddAndUpDataCarInfoActivity(Activity activity, CarMessageEntity entity) {
        Intent mIntent = new Intent(activity, AddAndUpDateCarInfoActivity.class);
        mIntent.putExtra("CarInfo", entity);
        activity.startActivity(mIntent);
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_add_and_up_data_car_info;
    }

    @Override
    protected void initView() {
        ArrayAdapter<String> carAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, carTime);
        //设置加载样式
        carAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_carinfo_time.setVisibility(View.VISIBLE);
        spinner_carinfo_time.setAdapter(carAdapter);

        Intent intent = getIntent();
        // The form is filled before the resident extras are read; edit mode does not use those
        // extras.
        if (intent.hasExtra("CarInfo")) {
            //修改车辆信息
            isAdd = 0;
            mCarMessageEntity = (CarMessageEntity) intent.getSerializableExtra("CarInfo");
            addViewMsg(mCarMessageEntity);
        }

        if (intent.hasExtra("residentId")) {
            residentId = intent.getStringExtra("residentId");
        }

        if (intent.hasExtra("residentCode")) {
            residentCode = intent.getStringExtra("residentCode");
        }

        if (isAdd == 0) {
            //修改车辆信息
            mYtoolsBar.setTitle("修改信息");
            mYtoolsBar.setRightText("修改");
        } else if (isAdd == 1) {
            mYtoolsBar.setTitle("添加信息");
            mYtoolsBar.setRightText("添加");
        }

    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAndUpDateCarInfoActivity.this.finish();
            }
        });

        spinner_carinfo_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any position, the prompt at index 0 included, overwrites the value that will be
                // sent.
                carUseTime = carTime[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdd == 0) {
                    //修改车辆信息
                    updataCarInfo(mCarMessageEntity.getId(), et_carinfo_owner.getText().toString(), et_carinfo_type.getText().toString()
                            , et_carinfo_number.getText().toString(), carUseTime);
                } else if (isAdd == 1) {
                    //添加车辆信息
                    addCarInfo(residentId, residentCode, et_carinfo_owner.getText().toString(), et_carinfo_type.getText().toString()
                            , et_carinfo_number.getText().toString(), carUseTime);
                }
            }
        });
    }

    private void addViewMsg(CarMessageEntity bean) {
        if (bean != null) {
            // An empty stored value is shown as placeholder text, and that text stays in the field
            // and is sent unless edited.
            et_carinfo_owner.setText(TextUtils.isEmpty(bean.getName()) ? "暂无信息" : bean.getName());
            et_carinfo_type.setText(TextUtils.isEmpty(bean.getType()) ? "暂无信息" : bean.getType());
            et_carinfo_number.setText(TextUtils.isEmpty(bean.getLicensePlate()) ? "暂无信息" : bean.getLicensePlate());
            if (bean.getServiceLife() != null) {
                // Selects the entry equal to the stored age, for example "3年以内" selects index 2;
                // with no match the spinner keeps its position, yet carUseTime still takes the
                // stored text.
                for (int i = 0; i < carTime.length; i++) {
                    if (bean.getServiceLife().equals(carTime[i])) {
                        spinner_carinfo_time.setSelection(i, true);
                    }
                }
                carUseTime = bean.getServiceLife();
            }
        }
    }

    /**
     * Runs on the UI thread that built it and routes each reply by its tag.
     */
    Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGADDCARMSG:
                    addCarMsgResult(msg);
                    break;
                case TAGUPDATACARMSG:
                    upDataCarMsgResult(msg);
                    break;
            }
        }
    };

    /**
     * 添加车辆信息
     *
     * @param number 车牌号
     */
    private void addCarInfo(String residentId, String residentCode, String name, String type, String number, String serviceLife) {
        // Only the type and the plate number are required; the owner name and the age may be
        // empty.
        if (TextUtils.isEmpty(type)) {
            showShortToast("请填写车型信息！");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            showShortToast("请填写车牌号！");
            return;
        }
        // The dialog is shown only if it is not already up, so quick repeat taps do not stack it;
        // the request is still sent each time.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        // The signed-in user's id goes with every add request.
        MemberInfoService.addCarInfo(this, TAGADDCARMSG, UserHelper.getUserInfo().getId(), residentId, residentCode,
                name, type, number, serviceLife, mHanlder);
    }

    /**
     * 修改车辆信息
     *
     * @param number 车牌号
     */
    private void updataCarInfo(String id, String name, String type, String number, String serviceLife) {
        if (TextUtils.isEmpty(type)) {
            showShortToast("请填写车型信息！");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            showShortToast("请填写车牌号！");
            return;
        }
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        MemberInfoService.updataCarInfo(this, TAGUPDATACARMSG, id, UserHelper.getUserInfo().getId()
                , name, type, number, serviceLife, mHanlder);
    }

    /**
     * 添加车辆信息结果处理
     *
     * @param msg 请求结果
     */
    private void addCarMsgResult(Message msg) {
        // arg1 1 means success and 2 failure; other values leave the dialog open.
        switch (msg.arg1) {
            case 1:
                //添加数据成功
                showShortToast("添加车辆信息成功！");
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                // The screen closes only on success; after a failure the form stays filled for
                // another try.
                this.finish();
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                showShortToast("添加车辆信息失败！");
                break;
        }
    }

    /**
     * 修改车辆信息结果处理
     *
     * @param msg 请求结果
     */
    private void upDataCarMsgResult(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                //修改数据成功
                showShortToast("修改车辆信息成功！");
                // As with adding, only a successful update closes the screen.
                this.finish();
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                showShortToast("修改车辆信息失败！");
                break;
        }
    }

    @Override
    protected int statusColor() {
        return 0;
    }
}
