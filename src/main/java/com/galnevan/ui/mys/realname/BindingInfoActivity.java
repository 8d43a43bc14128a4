/*
 * Household detail screen whose actions depend on the type extra. The host sees members with
 * delete buttons, pending join and exit requests with approve and reject, an add-member dialog and
 * an unbind request. A member can only leave the household. The bound list and the two pending
 * lists are fetched as separate requests into two containers, on every onResume and after each
 * add, delete or review. All write actions share finished, which closes the loading dialog, shows
 * the server message and runs a follow-up step only on success.
 */
package com.galnevan.ui.mys.realname;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.UserApi;
import com.galnevan.api.vo.BindingMemberInfo;
import com.galnevan.api.vo.CheckingRelieveBingInfo;
import com.galnevan.api.vo.UserBindInfo;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.base.BaseActivity;

import java.util.List;

/**
 * @说明 住户详情：成员列表；户主（type 1）可添加/删除成员、审核成员申请、申请解绑，
 * 成员（type 2）可退出该户
 */
public class BindingInfoActivity extends BaseActivity implements View.OnClickListener {

    /** 成员状态：2 已绑定，3 申请加入待审核，4 申请退出待审核 */
    private static final int STATE_BOUND = 2;
    private static final int STATE_APPLY = 3;
    private static final int STATE_EXIT = 4;

    /**
     * Comes from the intent; an empty object replaces a missing extra, so later getters never
     * dereference null.
     */
    private UserBindInfo userBindInfo;
    /**
     * Read once in onCreate; isHost compares it with BindingListActivity.TYPE_HOST to choose host
     * or member behaviour.
     */
    private int type;
    private String residentId;
    private LinearLayout llMemberList;
    private LinearLayout llApplyList;
    private TextView tvApplyTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_info);

        userBindInfo = (UserBindInfo) getIntent().getSerializableExtra("UserBindInfo");
        type = getIntent().getIntExtra("type", 0);
        if (userBindInfo == null) {
            userBindInfo = new UserBindInfo();
        }
        // Household id sent by every request; e.g. an info object with only id set still yields a
        // usable value.
        residentId = TextUtils.isEmpty(userBindInfo.residentId) ? userBindInfo.id : userBindInfo.residentId;

        ((TextView) findViewById(R.id.tv_title)).setText("住户详情");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvInfoName)).setText(nonNull(userBindInfo.getUserName()));
        ((TextView) findViewById(R.id.tvInfoPhone)).setText(nonNull(userBindInfo.getUserPhone()));
        ((TextView) findViewById(R.id.tvInfoAddress)).setText(nonNull(userBindInfo.getDetailAddress()));
        ((TextView) findViewById(R.id.tvInfoIdentity)).setText(isHost() ? "我的身份：户主" : "我的身份：成员");
        llMemberList = (LinearLayout) findViewById(R.id.llMemberList);
        llApplyList = (LinearLayout) findViewById(R.id.llApplyList);
        tvApplyTitle = (TextView) findViewById(R.id.tvApplyTitle);

        Button btnAddMember = (Button) findViewById(R.id.btnAddMember);
        Button btnUnbind = (Button) findViewById(R.id.btnUnbind);
        btnAddMember.setOnClickListener(this);
        btnUnbind.setOnClickListener(this);
        // Members cannot add people, and the same button switches from requesting an unbind to
        // leaving the household.
        if (isHost()) {
            btnUnbind.setText("解除绑定");
        } else {
            btnAddMember.setVisibility(View.GONE);
            btnUnbind.setText("退出该户");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the lists whenever the page returns to the foreground, not only
        // after actions taken on it.
        loadMembers();
    }

    private boolean isHost() {
        return type == BindingListActivity.TYPE_HOST;
    }

    private String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btnAddMember:
                showAddMemberDialog();
                break;
            case R.id.btnUnbind:
                if (isHost()) {
                    checkUnbind();
                } else {
                    confirm("确定退出该户吗？", new Runnable() {
                        @Override
                        public void run() {
                            memberExit();
                        }
                    });
                }
                break;
        }
    }

    private void loadMembers() {
        UserApi.get().getBindingMemberList(mContext, residentId, STATE_BOUND, -1, new ApiConfig.ApiRequestListener<List<BindingMemberInfo>>() {
            @Override
            public void onSuccess(String code, List<BindingMemberInfo> list) {
                // Bound rows are cleared only when this response arrives, so old rows stay until
                // then; a failure keeps them and shows a toast.
                llMemberList.removeAllViews();
                if (list == null || list.isEmpty()) {
                    addEmptyRow(llMemberList, "暂无成员");
                    return;
                }
                for (BindingMemberInfo info : list) {
                    addMemberRow(llMemberList, info, STATE_BOUND);
                }
            }

            @Override
            public void onFailure(String error) {
                showCustomToast(error);
            }
        });
        // Members stop here, because the pending section belongs to hosts only.
        if (!isHost()) {
            return;
        }
        // The pending container is cleared once before both requests, because each response
        // appends to it in whatever order they arrive.
        llApplyList.removeAllViews();
        tvApplyTitle.setVisibility(View.GONE);
        loadApplies(STATE_APPLY);
        loadApplies(STATE_EXIT);
    }

    /** 户主查看待审核的加入/退出申请 */
    private void loadApplies(final int state) {
        UserApi.get().getBindingMemberList(mContext, residentId, state, -1, new ApiConfig.ApiRequestListener<List<BindingMemberInfo>>() {
            @Override
            public void onSuccess(String code, List<BindingMemberInfo> list) {
                // An empty response adds nothing and leaves the title hidden unless the other
                // state's request has already shown it.
                if (list == null || list.isEmpty()) {
                    return;
                }
                tvApplyTitle.setVisibility(View.VISIBLE);
                for (BindingMemberInfo info : list) {
                    addMemberRow(llApplyList, info, state);
                }
            }

            // Failures are silent; the pending section just keeps what it has.
            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void addEmptyRow(LinearLayout parent, String text) {
        // Reuses the member row layout with only the name text set, so the phone and action views
        // keep their layout defaults.
        View row = LayoutInflater.from(mContext).inflate(R.layout.item_binding_member, parent, false);
        ((TextView) row.findViewById(R.id.tvMemberName)).setText(text);
        parent.addView(row);
    }

    private void addMemberRow(LinearLayout parent, final BindingMemberInfo info, int state) {
        View row = LayoutInflater.from(mContext).inflate(R.layout.item_binding_member, parent, false);
        ((TextView) row.findViewById(R.id.tvMemberName)).setText(nonNull(info.customerName));
        ((TextView) row.findViewById(R.id.tvMemberPhone)).setText(nonNull(info.customerMobile));
        TextView tvAgree = (TextView) row.findViewById(R.id.tvMemberAgree);
        TextView tvAction = (TextView) row.findViewById(R.id.tvMemberAction);
        // Members see plain name and phone rows without any actions.
        if (isHost()) {
            if (state == STATE_BOUND) {
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("删除");
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirm("确定删除成员" + nonNull(info.customerName) + "吗？", new Runnable() {
                            @Override
                            public void run() {
                                deleteMember(info);
                            }
                        });
                    }
                });
            } else {
                ((TextView) row.findViewById(R.id.tvMemberPhone)).setText(nonNull(info.customerMobile)
                        + (state == STATE_APPLY ? "  申请加入" : "  申请退出"));
                // Pending rows have the request kind appended to the phone text and get both
                // approve and reject actions.
                tvAgree.setVisibility(View.VISIBLE);
                tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Approve sends status "1" and reject sends "0" for the same request id
                        // and mobile.
                        checkApply(info, "1");
                    }
                });
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("拒绝");
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkApply(info, "0");
                    }
                });
            }
        }
        parent.addView(row);
    }

    private void confirm(String message, final Runnable action) {
        // The action runs only on the positive button; the negative button just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.run();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showAddMemberDialog() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels; e.g. density 2.0 gives 32 px side padding and 16 px top
        // padding.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding / 2, padding, 0);
        final EditText edtName = new EditText(this);
        edtName.setHint("成员姓名");
        final EditText edtPhone = new EditText(this);
        edtPhone.setHint("成员手机号");
        edtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        layout.addView(edtName);
        layout.addView(edtPhone);
        new AlertDialog.Builder(this)
                .setTitle("添加成员")
                .setView(layout)
                .setPositiveButton("添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = edtName.getText().toString().trim();
                        String phone = edtPhone.getText().toString().trim();
                        // The dialog closes after this handler either way, so invalid input ends
                        // with only a toast and no request.
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                            showCustomToast("请输入成员姓名和手机号！");
                            return;
                        }
                        addMember(name, phone);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void addMember(String name, String phone) {
        showLoadingDialog();
        // The add endpoint's message comes in the second onSuccess argument, hence messageFirst
        // false; the lists reload on success.
        UserApi.get().addMember(mContext, phone, name, residentId, finished(false, this::loadMembers));
    }

    private void deleteMember(BindingMemberInfo info) {
        showLoadingDialog();
        UserApi.get().deleteMember(mContext, info.id, finished(false, this::loadMembers));
    }

    private void checkApply(BindingMemberInfo info, String status) {
        showLoadingDialog();
        // The review endpoint reports its message in the first argument.
        UserApi.get().checkMembersApply(mContext, info.id, info.customerMobile, status, finished(true, this::loadMembers));
    }

    private void memberExit() {
        showLoadingDialog();
        // On success, leaving the household closes the page because this user is no longer part of
        // it.
        UserApi.get().userMembersExit(mContext, residentId, finished(false, this::finish));
    }

    /**
     * 户主解绑：已有待审核的解绑申请时可取消，否则填写原因提交申请
     */
    private void checkUnbind() {
        showLoadingDialog();
        UserApi.get().checkingResidentBinding(mContext, UserMsgInfo.get().userId, residentId, new ApiConfig.ApiRequestListener<List<CheckingRelieveBingInfo>>() {
            @Override
            public void onSuccess(String code, List<CheckingRelieveBingInfo> list) {
                dismissLoadingDialog();
                if (list != null) {
                    for (final CheckingRelieveBingInfo info : list) {
                        // A status of "0" marks an unbind request still pending; the first one
                        // found offers cancellation and skips the new-request dialog.
                        if ("0".equals(info.status)) {
                            confirm("解绑申请审核中，是否取消解绑申请？", new Runnable() {
                                @Override
                                public void run() {
                                    cancelUnbind(info.id);
                                }
                            });
                            return;
                        }
                    }
                }
                // Reached when the list is null, empty or holds no pending entry.
                showUnbindDialog();
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                showCustomToast(error);
            }
        });
    }

    private void showUnbindDialog() {
        final EditText edtReason = new EditText(this);
        edtReason.setHint("请输入解绑原因");
        new AlertDialog.Builder(this)
                .setTitle("解除绑定")
                .setView(edtReason)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String reason = edtReason.getText().toString().trim();
                        if (TextUtils.isEmpty(reason)) {
                            showCustomToast("请输入解绑原因！");
                            return;
                        }
                        unbind(reason);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void unbind(String reason) {
        showLoadingDialog();
        // Sends the logged-in user's id and real name with the household user name from the intent
        // info; success shows a toast without reloading.
        UserApi.get().residentUnbind(mContext, UserMsgInfo.get().userId, residentId, reason,
                UserMsgInfo.get().trueName, userBindInfo.getUserName(), finished(true, null));
    }

    private void cancelUnbind(String id) {
        showLoadingDialog();
        // Cancellation takes its message from the second argument and triggers no reload.
        UserApi.get().cancelResidentUnbind(mContext, id, finished(false, null));
    }

    /**
     * 请求结束：关闭加载框并提示。UserApi 各接口的提示文字在 onSuccess 的不同参数里：
     * messageFirst 为 true 取第一个参数，否则取第二个；成功后再执行 then（可为 null）
     */
    private ApiConfig.ApiRequestListener<String> finished(final boolean messageFirst, final Runnable then) {
        // Each call builds a new listener, so concurrent requests never share a follow-up step.
        return new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String first, String second) {
                dismissLoadingDialog();
                showCustomToast(messageFirst ? first : second);
                if (then != null) {
                    then.run();
                }
            }

            @Override
            public void onFailure(String error) {
                // Failures skip then, so a failed exit leaves the page open and a failed edit does
                // not reload the lists.
                dismissLoadingDialog();
                showCustomToast(error);
            }
        };
    }
}
