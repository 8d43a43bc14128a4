/*
 * Lets staff tick existing tags and type new ones for either a house or a resident member, then
 * saves both in one request. The intent's tag value decides which service calls initDate and save
 * make. Usable tags arrive as a JSON array string in a TAGUSABLETAGS message and refill list,
 * while ticks and typed names gather in checkedList and newLabels. Both ways of adding check the
 * combined count against tagNum first, and showTip redraws the counter after each change. A
 * successful save closes the page.
 */
package com.galnevan.staff.view.activity.main.household;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterTag;
import com.galnevan.staff.api.MemberInfoService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.TagEntity;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 添加标签：房屋标签（tag 1，需 residentId、residentCode）或居民成员标签（tag 2，需成员 id）。
 * 列出可选的已有标签（sign 2）供勾选，也可输入新标签；合计不超过 tagNum（默认 10）。
 * 保存时 usedLabel 为勾选标签的 id、addLabel 为新标签名，都以“,”结尾，如 "5,9,"。
 */
public class TagActivity extends BaseActivity {

    /**
     * These views are found in initView with findViewById, so they are null before that method
     * runs.
     */
    YtoolsBar mYtoolsBar;
    RecyclerView mRvTag;
    EditText mEtTagNew;
    Button mBtnTagNew;
    TextView mTvTagNew;
    TextView mTvTagTip;

    public static final int TAG_HOUSE = 1;//房屋标签
    public static final int TAG_MEMBER = 2;//居民成员标签
    /**
     * 查询可选标签时的 sign：1 为已有标签，2 为可添加的标签
     */
    private static final int SIGN_USABLE = 2;

    private static final int TAGUSABLETAGS = 1;//可选标签
    private static final int TAGADDTAGS = 2;//添加标签

    /**
     * Stays 0 when the intent has no "tag"; initDate then loads nothing, and save only shows and
     * hides the progress dialog.
     */
    private int tag = 0;
    private String residentId;
    private String residentCode;
    private String id;//居民成员id
    /**
     * Caps ticked and new tags together; the value read in initView is never changed afterwards.
     */
    private int tagNum = 10;//最多还能添加的标签数

    /**
     * Passed to the adapter at construction and again through adapter.add after each load.
     */
    List<TagEntity> list = new ArrayList<>();
    /**
     * contains and remove rely on TagEntity.equals to match entries.
     */
    List<TagEntity> checkedList = new ArrayList<>();//勾选的已有标签
    List<String> newLabels = new ArrayList<>();//新输入的标签
    AdapterTag adapter;

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_tag;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        mYtoolsBar = (YtoolsBar) findViewById(R.id.mYtoolsBar);
        mRvTag = (RecyclerView) findViewById(R.id.rv_tag_choose);
        mEtTagNew = (EditText) findViewById(R.id.et_tag_new);
        mBtnTagNew = (Button) findViewById(R.id.btn_tag_new);
        mTvTagNew = (TextView) findViewById(R.id.tv_tag_new);
        mTvTagTip = (TextView) findViewById(R.id.tv_tag_tip);

        Intent intent = getIntent();
        tag = intent.getIntExtra("tag", 0);
        residentId = intent.getStringExtra("residentId");
        residentCode = intent.getStringExtra("residentCode");
        id = intent.getStringExtra("id");
        tagNum = intent.getIntExtra("tagNum", 10);

        mYtoolsBar.setTitle(tag == TAG_MEMBER ? "添加成员标签" : "添加户标签");
        mYtoolsBar.setRightText("保存");

        // The callback enforces the cap when a box is ticked: with tagNum 3, two ticked and one
        // new, a fourth tick is undone and nothing is added.
        adapter = new AdapterTag(this, list, new AdapterTag.OnCheckedClickLisener() {
            @Override
            public void OnChecked(CompoundButton checkBox, int position, TagEntity tagEntity, boolean isChecked) {
                if (isChecked) {
                    // Ticking an entity that is already listed is ignored, so checkedList holds no
                    // duplicates.
                    if (!checkedList.contains(tagEntity)) {
                        if (checkedList.size() + newLabels.size() >= tagNum) {
                            showShortToast("最多还能添加" + tagNum + "个标签！");
                            // If this unticking calls back with isChecked false, remove finds
                            // nothing to drop and only showTip runs.
                            checkBox.setChecked(false);
                            return;
                        }
                        checkedList.add(tagEntity);
                    }
                } else {
                    checkedList.remove(tagEntity);
                }
                showTip();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvTag.setLayoutManager(manager);
        mRvTag.setAdapter(adapter);
        // The first tip shows zero selected before any data loads.
        showTip();
    }

    @Override
    protected void initDate() {
        // SIGN_USABLE asks for tags that can still be added; any other tag value sends no request.
        if (tag == TAG_HOUSE) {
            MemberInfoService.getHouseHouldTags(this, TAGUSABLETAGS, residentId, SIGN_USABLE, mHandler);
        } else if (tag == TAG_MEMBER) {
            MemberInfoService.getMemberLabels(this, TAGUSABLETAGS, id, SIGN_USABLE, mHandler);
        }
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnTagNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String label = mEtTagNew.getText().toString().trim();
                if (TextUtils.isEmpty(label)) {
                    showShortToast("请输入标签名称！");
                    return;
                }
                // Commas are refused because save joins the new names with commas into addLabel.
                if (label.contains(",")) {
                    showShortToast("标签名称不能包含逗号！");
                    return;
                }
                // An exact duplicate name is rejected; List.contains uses equals, so the
                // comparison is case-sensitive.
                if (newLabels.contains(label)) {
                    showShortToast("该标签已添加！");
                    return;
                }
                // This is the same combined cap as for ticking: once ticked plus new reaches
                // tagNum, no further name is accepted.
                if (checkedList.size() + newLabels.size() >= tagNum) {
                    showShortToast("最多还能添加" + tagNum + "个标签！");
                    return;
                }
                newLabels.add(label);
                mEtTagNew.setText("");
                showTip();
            }
        });
        // Clears every new name at once; there is no way to remove a single one.
        mTvTagNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击清空新输入的标签
                newLabels.clear();
                showTip();
            }
        });
        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The count covers both ticked and new tags, while the first number is the fixed tagNum.
     */
    private void showTip() {
        mTvTagTip.setText("最多还能添加" + tagNum + "个标签，已选 " + (checkedList.size() + newLabels.size()) + " 个");
        if (newLabels.isEmpty()) {
            mTvTagNew.setText("暂无新标签");
        } else {
            mTvTagNew.setText("新标签：" + TextUtils.join("、", newLabels) + "（点击清空）");
        }
    }

    /**
     * Both strings end with a comma, for example ids 5 and 9 give "5,9," and names A and B give
     * "A,B,"; with nothing selected, nothing is sent.
     */
    private void save() {
        String usedLabel = objectToString(checkedList);
        StringBuffer addLabel = new StringBuffer();
        for (String s : newLabels) {
            addLabel.append(s).append(",");
        }
        if (TextUtils.isEmpty(usedLabel) && addLabel.length() == 0) {
            showShortToast("请选择或添加标签！");
            return;
        }
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
        if (tag == TAG_HOUSE) {
            // The staff id comes from UserHelper.getUserInfo() and is sent along with the house's
            // residentId and residentCode.
            MemberInfoService.addHouseHouldTags(this, TAGADDTAGS, UserHelper.getUserInfo().getId(), residentId, residentCode,
                    usedLabel, addLabel.toString(), mHandler);
        } else if (tag == TAG_MEMBER) {
            MemberInfoService.addMemberLabel(this, TAGADDTAGS, UserHelper.getUserInfo().getId(), id,
                    usedLabel, addLabel.toString(), mHandler);
        } else {
            // An unknown tag sends nothing, so the progress dialog shown just above is closed at
            // once.
            loadingProgress.dismiss();
        }
    }

    /**
     * 标签id以“,”结尾连接
     */
    private String objectToString(List<TagEntity> list) {
        // Each id is followed by a comma, including the last one; an empty list gives "", which
        // save treats as no ticked tags.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i).getId() + ",");
        }
        return stringBuffer.toString();
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGUSABLETAGS:
                    getUsableTagsR(msg);
                    break;
                case TAGADDTAGS:
                    if (loadingProgress.isShowing()) {
                        loadingProgress.dismiss();
                    }
                    // On success the page closes; on failure a fixed message is shown instead of
                    // msg.obj.
                    if (msg.arg1 == 1) {
                        showShortToast("添加标签成功！");
                        finish();
                    } else {
                        showShortToast("添加标签失败！");
                    }
                    break;
            }
        }
    };

    /**
     * Expects msg.obj to be a JSON array string; each element is turned back into text and parsed
     * by Gson into a TagEntity.
     */
    private void getUsableTagsR(Message msg) {
        if (msg.arg1 != 1) {
            showShortToast("" + msg.obj);
            return;
        }
        if (msg.obj == null) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray((String) msg.obj);
            Gson gson = new Gson();
            // The ticks are dropped because the entities are replaced by new objects; newLabels
            // are kept.
            list.clear();
            checkedList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(gson.fromJson(jsonArray.opt(i).toString(), TagEntity.class));
            }
            adapter.add(list);
            showTip();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
