/*
 * Lets staff add a new household member record or edit an existing one, with the mode taken from
 * the "isAdd" extra in initView. In edit mode the passed entity fills the form and its customer
 * type decides whether the member-number box or the relation picker is shown; name and phone are
 * locked. The relation and marital pickers write straight into the shared string fields, and the
 * commit button copies every text box into the rest of them. Commit then builds a parameter map
 * and calls the service with a tag and mHandler. mHandler routes the reply by that tag to a result
 * method, which dismisses the loading dialog and reports success or failure.
 */
package com.galnevan.staff.view.activity.main.household;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.api.MemberInfoService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.MemberMessageEntity;
import com.galnevan.staff.utils.PopwindowAndDialogUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;

import java.util.HashMap;

/**
 * 添加修改成员信息页面
 */
public class AddAndUpdateMemberActivity extends BaseActivity {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.etMemberName)
    EditText etMemberName;
    @BindView(R.id.tvMemberTitle)
    TextView tvMemberTitle;
    @BindView(R.id.etMemberNum)
    EditText etMemberNum;
    @BindView(R.id.tvMemberRelationTitle)
    TextView tvMemberRelationTitle;
    @BindView(R.id.tvMemberRelation)
    TextView tvMemberRelation;
    @BindView(R.id.tvMemberBirthday)
    TextView tvMemberBirthday;
    @BindView(R.id.tvMemberMarriage)
    TextView tvMemberMarriage;
    @BindView(R.id.etMemberPhone)
    EditText etMemberPhone;
    @BindView(R.id.etIndustry)
    EditText etIndustry;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etUnitAddress)
    EditText etUnitAddress;
    @BindView(R.id.etMemberInCome)
    EditText etMemberInCome;
    @BindView(R.id.etMemberConsume)
    EditText etMemberConsume;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    private String residentId;
    /**
     * Sent with each request and matched against msg.what in mHandler, so an add reply can be told
     * from an update reply.
     */
    private static final int TAGADDMEMBERMSG = 1;
    private static final int TAGUPDATEMEMBERMSG = 2;
    /**
     * The position tapped in the choice dialog is used directly as an index into these arrays, so
     * the dialog list and the array keep the same order.
     */
    String[] memberRelations = {"妻子", "丈夫", "爸爸", "妈妈", "儿子", "女儿", "亲戚"};
    String[] maritalStatus = {"已婚", "未婚"};
    /**
     * Request values shared by the pickers, the commit button and the map builders; memberRelation
     * and maritalStatu are set only by the dialogs or initView, while the others are overwritten
     * from the views on each commit.
     */
    String name = "";//姓名
    String memberNum = "";//会员卡号
    String memberRelation = "";//与户主关系
    String birthday = "";//出生日期
    String maritalStatu = "";//婚姻状况
    String phone = "";//手机号
    String industry = "";//行业
    String companyName = "";//公司名称
    String unitAddress = "";//单位地址
    String inCome = "";//年收入
    String consume = "";//消费
    private MemberMessageEntity entity;
    /**
     * Commit treats only 0 as add; any other value takes the update path, which needs entity to be
     * set.
     */
    private int isAdd = 0;//0，添加信息，1修改信息

    /**
     * Launches edit mode; no residentId is passed because the update request identifies the record
     * by the entity's id.
     */
    public static void startAddAndUpdateMemberActivity(Activity activity, MemberMessageEntity entity, int isAdd) {
        activity.startActivity(new Intent(activity, AddAndUpdateMemberActivity.class).putExtra("MemberMessageEntity", entity).putExtra("isAdd", isAdd));
    }

    /**
     * Launches add mode; residentId is later sent in the add request.
     */
    public static void startAddAndUpdateMemberActivity(Activity activity, String residentId, int isAdd) {
        activity.startActivity(new Intent(activity, AddAndUpdateMemberActivity.class).putExtra("residentId", residentId).putExtra("isAdd", isAdd));
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_add_and_update_member;
    }

    @Override
    protected void initDate() {
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent.hasExtra("residentId"))
            residentId = intent.getStringExtra("residentId");
        // Without an "isAdd" extra the page stays in add mode and the toolbar title is left unset.
        if (intent.hasExtra("isAdd")) {
            isAdd = intent.getIntExtra("isAdd", 0);
            if (1 == isAdd) {//修改信息
                if (intent.hasExtra("MemberMessageEntity")) {
                    entity = (MemberMessageEntity) intent.getSerializableExtra("MemberMessageEntity");
                    // Seeded so that an update resends the stored marital status when the user
                    // never opens the picker, rather than an empty value.
                    maritalStatu = TextUtils.isEmpty(entity.getMaritalStatus()) ? "" : entity.getMaritalStatus();
                    addView(entity);
                    // Type 1 shows the member number and hides the relation row, and type 2 does
                    // the reverse; any other type keeps the layout's default visibility.
                    if (1 == entity.getCustomerType()) {//会员信息
                        tvMemberTitle.setVisibility(View.VISIBLE);
                        etMemberNum.setVisibility(View.VISIBLE);
                        tvMemberRelationTitle.setVisibility(View.GONE);
                        tvMemberRelation.setVisibility(View.GONE);
                        // Only a starting value; commit replaces it with the text of the
                        // member-number box.
                        memberNum = entity.getMemberNum() + "";
                    } else if (2 == entity.getCustomerType()) {//成员信息
                        tvMemberTitle.setVisibility(View.GONE);
                        etMemberNum.setVisibility(View.GONE);
                        tvMemberRelationTitle.setVisibility(View.VISIBLE);
                        tvMemberRelation.setVisibility(View.VISIBLE);
                        // Seeded so that an update keeps the existing relation unless a new one is
                        // picked.
                        memberRelation = entity.getRelation();
                    }
                }
                //禁止修改姓名和手机号
                etMemberName.setEnabled(false);
                // Focus and the key listener are removed as well as the enabled state, so neither
                // box takes input; their prefilled text is still read on commit and sent in the
                // update.
                etMemberName.setFocusable(false);
                etMemberName.setKeyListener(null);
                etMemberPhone.setEnabled(false);
                etMemberPhone.setFocusable(false);
                etMemberPhone.setKeyListener(null);
                mYtoolsBar.setTitle("成员信息修改");
            } else if (0 == isAdd)//添加信息
                mYtoolsBar.setTitle("成员信息采集");
        }
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {//关闭
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvMemberRelation.setOnClickListener(new View.OnClickListener() {//与户主关系
            @Override
            public void onClick(View v) {
                showRelationDialog();
            }
        });
        tvMemberMarriage.setOnClickListener(new View.OnClickListener() {//婚姻状况
            @Override
            public void onClick(View v) {
                showMaritalStatusDialog();
            }
        });

        tvMemberBirthday.setOnClickListener(new View.OnClickListener() {//生日
            @Override
            public void onClick(View v) {
                // The picker writes the chosen date into tvMemberBirthday in yyyy-MM-dd form, and
                // commit reads it back from that view as birthday.
                PopwindowAndDialogUtils.getDatePicker(AddAndUpdateMemberActivity.this, tvMemberBirthday, "yyyy-MM-dd");
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {//提交
            @Override
            public void onClick(View v) {
                // Reads the current view text on every tap; a failed request leaves the page open,
                // so the next tap resends the edited values.
                name = etMemberName.getText().toString();
                memberNum = etMemberNum.getText().toString();
                birthday = tvMemberBirthday.getText().toString();
                phone = etMemberPhone.getText().toString();
                industry = etIndustry.getText().toString();
                companyName = etCompanyName.getText().toString();
                unitAddress = etUnitAddress.getText().toString();
                inCome = etMemberInCome.getText().toString();
                consume = etMemberConsume.getText().toString();
                // Only adding checks for a name and phone; in edit mode both are prefilled and
                // locked, so no check is made.
                if (isAdd == 0) {//添加
                    if (TextUtils.isEmpty(name)) {
                        showShortToast("请输入姓名！");
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        showShortToast("请输入手机号！");
                        return;
                    }
                    addMeberMessage();
                } else {//修改
                    updateMeberMessage();
                }

            }
        });
    }

    /**
     * Copies the entity into the form and puts "" in place of null or empty strings. The member
     * number is filled only for type 1 and the relation only for type 2, matching which of the two
     * initView shows.
     */
    private void addView(MemberMessageEntity entity) {
        if (entity != null) {
            etMemberName.setText(!TextUtils.isEmpty(entity.getUserName()) ? entity.getUserName() : "");
            if (1 == entity.getCustomerType()) {//会员信息
                etMemberNum.setText(TextUtils.isEmpty(entity.getMemberNum()) ? "" : entity.getMemberNum());
            } else if (2 == entity.getCustomerType()) {//成员信息
                tvMemberRelation.setText(entity.getRelation() != null ? entity.getRelation() : "");
            }
            tvMemberBirthday.setText(entity.getBirthday());
            tvMemberMarriage.setText(entity.getMaritalStatus() != null ? entity.getMaritalStatus() : "");
            etMemberPhone.setText(entity.getUserPhone() != null ? entity.getUserPhone() : "");
            etIndustry.setText(entity.getIndustry() != null ? entity.getIndustry() : "");
            etCompanyName.setText(entity.getCompany() != null ? entity.getCompany() : "");
            etUnitAddress.setText(entity.getCompanyAddress() != null ? entity.getCompanyAddress() : "");
            etMemberInCome.setText(entity.getAnnualIncome() != null ? entity.getAnnualIncome() : "");
            etMemberConsume.setText(entity.getConsumption() != null ? entity.getConsumption() : "");
        }
    }

    private void showRelationDialog() {
        PopwindowAndDialogUtils.getChooseStringDialog(this, memberRelations, new PopwindowAndDialogUtils.setOnitemClick() {
            @Override
            public void OnitemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array the dialog was given, e.g. position 2 gives
                // "爸爸".
                memberRelation = memberRelations[position];
                tvMemberRelation.setText(memberRelation);
            }
        }).show();
    }

    private void showMaritalStatusDialog() {
        PopwindowAndDialogUtils.getChooseStringDialog(this, maritalStatus, new PopwindowAndDialogUtils.setOnitemClick() {
            @Override
            public void OnitemClick(AdapterView<?> parent, View view, int position, long id) {
                maritalStatu = maritalStatus[position];
                tvMemberMarriage.setText(maritalStatu);
            }
        }).show();
    }

    /**
     * Always sends customerType 2, so every record added here is a household member, not a
     * member-card holder. Relation and marital status go as "" when nothing was picked, and
     * createBy is the logged-in user's id.
     */
    private HashMap<Object, Object> getAddParameterMap() {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("userName", name);
        map.put("relation", memberRelation);
        map.put("memberNum", memberNum);
        map.put("birthday", birthday);
        map.put("maritalStatus", maritalStatu);
        map.put("userPhone", phone);
        map.put("industry", industry);
        map.put("company", companyName);
        map.put("companyAddress", unitAddress);
        map.put("annualIncome", inCome);
        map.put("consumption", consume);
        map.put("createBy", UserHelper.getUserInfo().getId());
        map.put("customerType", 2);
        map.put("residentId", residentId);
        return map;
    }

    /**
     * Requires entity, which is set only in edit mode when the extra is present. Sends the
     * relation only for type 2 and the member number only for type 1, and targets the record by
     * the entity's id.
     */
    private HashMap<Object, Object> getUpdateParameterMap() {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("userName", name);
        if (2 == entity.getCustomerType())//成员信息
            map.put("relation", memberRelation);
        if (1 == entity.getCustomerType())//会员信息
            map.put("memberNum", memberNum);
        map.put("birthday", birthday);
        map.put("maritalStatus", maritalStatu);
        map.put("userPhone", phone);
        map.put("industry", industry);
        map.put("company", companyName);
        map.put("companyAddress", unitAddress);
        map.put("annualIncome", inCome);
        map.put("consumption", consume);
        map.put("id", entity.getId());
        return map;
    }

    /**
     * 添加成员信息
     */
    private void addMeberMessage() {
        // The check avoids calling show on a dialog that is already visible, e.g. after a double
        // tap; the reply handler dismisses it.
        if (!loadingProgress.isShowing())
            loadingProgress.show();
        MemberInfoService.addMemberMessage(this, TAGADDMEMBERMSG, getAddParameterMap(), mHandler);
    }

    /**
     * 修改成员信息
     */
    private void updateMeberMessage() {
        if (!loadingProgress.isShowing())
            loadingProgress.show();
        MemberInfoService.updateMemberMessage(this, TAGUPDATEMEMBERMSG, getUpdateParameterMap(), mHandler);
    }

    private void addMeberMessageR(Message msg) {
        if (loadingProgress.isShowing())
            loadingProgress.dismiss();
        // arg1 of 1 means success, so the page shows a toast and closes; 2 keeps the page open for
        // another try; any other value only dismisses the loading dialog.
        switch (msg.arg1) {
            case 1:
                showShortToast("添加成功！");
                finish();
                break;
            case 2:
                showShortToast("添加失败！");
                break;
        }
    }

    private void updateMeberMessageR(Message msg) {
        if (loadingProgress.isShowing())
            loadingProgress.dismiss();
        // Same outcome rules as the add reply, with update wording.
        switch (msg.arg1) {
            case 1:
                showShortToast("修改成功！");
                finish();
                break;
            case 2:
                showShortToast("修改失败！");
                break;
        }
    }

    /**
     * A Handler made without a Looper binds to the thread that builds the activity, so replies run
     * on the UI thread and may touch views. Messages whose what matches neither tag are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGADDMEMBERMSG:
                    addMeberMessageR(msg);
                    break;
                case TAGUPDATEMEMBERMSG:
                    updateMeberMessageR(msg);
                    break;
            }
        }
    };

    @Override
    protected int statusColor() {
        return 0;
    }
}
