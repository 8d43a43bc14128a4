/*
 * Shows a household member's profile and their labels. The caller supplies a MemberMessageEntity
 * through setMemberMessageEntity, and initView writes its fields into the text views once, showing
 * either a member count or a relation depending on customer type. Each onResume requests the
 * member's labels; mHandler passes the reply to getMemberLabelsR, which parses the JSON into
 * TagEntity objects and draws them with a TagFlowLayout. Clicks open the member edit screen, the
 * add-label screen or the label management screen, all keyed by the entity's id, so the entity
 * must be set before the fragment resumes or is clicked.
 */
package com.galnevan.staff.view.fragment.memberinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galnevan.R;
import com.galnevan.staff.api.MemberInfoService;
import com.galnevan.staff.base.BaseFragment;
import com.galnevan.staff.bean.MemberMessageEntity;
import com.galnevan.staff.bean.TagEntity;
import com.galnevan.staff.utils.TagUtils;
import com.galnevan.staff.view.activity.main.household.AddAndUpdateMemberActivity;
import com.galnevan.staff.view.activity.main.household.TagActivity;
import com.galnevan.staff.view.activity.main.household.TagManageActivity;
import com.galnevan.staff.view.custom.tagflowlayout.FlowLayout;
import com.galnevan.staff.view.custom.tagflowlayout.TagAdapter;
import com.galnevan.staff.view.custom.tagflowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 户主信息Fragmnet
 */

public class HouseHolderFragment extends BaseFragment {
    /**
     * Message code for the label request; mHandler ignores any other code.
     */
    private final static int TAGGETMEMBERLABELS = 1;

    TextView tvMemberNameBig;
    TextView tvMemberCompile;
    TextView tvMemberTitle;
    TextView tvMemberNum;
    TextView tvMemberRelationTitle;
    TextView tvMemberRelation;
    TextView tvMemberBirthday;
    TextView tvMemberMarriage;
    TextView tvMemberPhone;
    TextView tvIndustry;
    TextView tvCompanyName;
    TextView tvUnitAddress;
    TextView tvMemberInCome;
    TextView tvMemberConsume;

    RelativeLayout rlNoTag;
    TextView tvAddMemberTag;
    TagFlowLayout tflMemberTag;
    /**
     * Read once by addView during initView; setting it later does not redraw the text views.
     */
    MemberMessageEntity entity = null;
    /**
     * Set to true once initView has bound the views.
     */
    boolean isCreateView = false;

    /**
     * Only stores the entity and does not refresh the screen, so it must be called before initView
     * to be shown.
     */
    public void setMemberMessageEntity(MemberMessageEntity entity) {
        this.entity = entity;
    }


    /**
     * Created in initView and reused across label replies; it is cleared only when a reply
     * contains at least one label.
     */
    List<TagEntity> tags;

    @Override
    protected void initView(View view) {
        isCreateView = true;
        tags = new ArrayList<>();
        tvMemberNameBig = (TextView) view.findViewById(R.id.tvMemberNameBig);
        tvMemberCompile = (TextView) view.findViewById(R.id.tvMemberCompile);
        tvMemberTitle = (TextView) view.findViewById(R.id.tvMemberTitle);
        tvMemberNum = (TextView) view.findViewById(R.id.tvMemberNum);
        tvMemberRelationTitle = (TextView) view.findViewById(R.id.tvMemberRelationTitle);
        tvMemberRelation = (TextView) view.findViewById(R.id.tvMemberRelation);
        tvMemberBirthday = (TextView) view.findViewById(R.id.tvMemberBirthday);
        tvMemberMarriage = (TextView) view.findViewById(R.id.tvMemberMarriage);
        tvMemberPhone = (TextView) view.findViewById(R.id.tvMemberPhone);
        tvIndustry = (TextView) view.findViewById(R.id.tvIndustry);
        tvCompanyName = (TextView) view.findViewById(R.id.tvCompanyName);
        tvUnitAddress = (TextView) view.findViewById(R.id.tvUnitAddress);
        tvMemberInCome = (TextView) view.findViewById(R.id.tvMemberInCome);
        tvMemberConsume = (TextView) view.findViewById(R.id.tvMemberConsume);

        rlNoTag = (RelativeLayout) view.findViewById(R.id.rlNoTag);
        tvAddMemberTag = (TextView) view.findViewById(R.id.tvAddMemberTag);
        tflMemberTag = (TagFlowLayout) view.findViewById(R.id.tflMemberTag);

        /**
         * 设置
         */
        addView(entity);
    }

    /**
     * Customer type 1 shows the member count and hides the relation, type 2 does the reverse, and
     * any other type leaves those views as the layout sets them; empty fields show "未设置", and an
     * empty member count shows "0人".
     */
    private void addView(MemberMessageEntity entity) {
        if (entity != null) {
            if (1 == entity.getCustomerType()) {
                tvMemberTitle.setVisibility(View.VISIBLE);
                tvMemberNum.setVisibility(View.VISIBLE);

                tvMemberRelationTitle.setVisibility(View.GONE);
                tvMemberRelation.setVisibility(View.GONE);

                tvMemberNum.setText(TextUtils.isEmpty(entity.getMemberNum()) ? "0人" : entity.getMemberNum());
            } else if (2 == entity.getCustomerType()) {
                tvMemberTitle.setVisibility(View.GONE);
                tvMemberNum.setVisibility(View.GONE);

                tvMemberRelationTitle.setVisibility(View.VISIBLE);
                tvMemberRelation.setVisibility(View.VISIBLE);

                tvMemberRelation.setText(TextUtils.isEmpty(entity.getRelation()) ? "未设置" : entity.getRelation());
            }

            // These fields are filled the same way for every customer type.
            tvMemberNameBig.setText(TextUtils.isEmpty(entity.getUserName()) ? "未设置" : entity.getUserName());
            tvMemberBirthday.setText(TextUtils.isEmpty(entity.getBirthday()) ? "未设置" : entity.getBirthday());
            tvMemberMarriage.setText(TextUtils.isEmpty(entity.getMaritalStatus()) ? "未设置" : entity.getMaritalStatus());
            tvMemberPhone.setText(TextUtils.isEmpty(entity.getUserPhone()) ? "未设置" : entity.getUserPhone());
            tvIndustry.setText(TextUtils.isEmpty(entity.getIndustry()) ? "未设置" : entity.getIndustry());
            tvCompanyName.setText(TextUtils.isEmpty(entity.getCompany()) ? "未设置" : entity.getCompany());
            tvUnitAddress.setText(TextUtils.isEmpty(entity.getCompanyAddress()) ? "未设置" : entity.getCompanyAddress());
            tvMemberInCome.setText(TextUtils.isEmpty(entity.getAnnualIncome()) ? "未设置" : entity.getAnnualIncome());
            tvMemberConsume.setText(TextUtils.isEmpty(entity.getConsumption()) ? "未设置" : entity.getConsumption());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMemberLabels();

    }

    @Override
    protected int getRootViewResId() {
        return R.layout.staff_fragment_house_holder;
    }


    @Override
    protected void initListener() {
        tvMemberCompile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AddAndUpdateMemberActivity.startAddAndUpdateMemberActivity(getActivity(), entity, 1);
            }
        });


        tvAddMemberTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TagActivity.class);
                intent.putExtra("tag", TagActivity.TAG_MEMBER);
                // Both label screens receive the member's id and the TAG_MEMBER marker to say
                // which kind of labels to show.
                intent.putExtra("id", entity.getId());
                startActivity(intent);
            }
        });


        tflMemberTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(getActivity(), TagManageActivity.class);
                intent.putExtra("tag", TagManageActivity.TAG_MEMBER);
                intent.putExtra("id", entity.getId());
                startActivity(intent);
                return true;
            }
        });
    }


    /**
     * The reply comes back on mHandler with the TAGGETMEMBERLABELS code.
     */
    private void getMemberLabels() {
        MemberInfoService.getMemberLabels(getActivity(), TAGGETMEMBERLABELS, entity.getId(), 1, mHandler);
    }

    // 获取成员标签
    private void getMemberLabelsR(Message msg) {
        // Only arg1 equal to 1 is handled; any other value leaves the label area unchanged.
        if (msg.arg1 == 1) {
            // Defaults to the no-label view and switches to the flow layout only when the JSON
            // array has at least one element.
            rlNoTag.setVisibility(View.VISIBLE);
            tflMemberTag.setVisibility(View.GONE);
            if (msg.obj != null) {
                Gson gson = new Gson();
                String json = (String) msg.obj;
                try {
                    // A string that is not a JSON array throws JSONException, which is caught and
                    // leaves the no-label view showing.
                    JSONArray jsonArray = new JSONArray(json);
                    int size = jsonArray.length();
                    if (size > 0) {
                        tags.clear();
                        rlNoTag.setVisibility(View.GONE);
                        tflMemberTag.setVisibility(View.VISIBLE);
                        for (int i = 0; i < size; i++) {
                            // Each array element is turned back into JSON text and mapped by Gson
                            // onto TagEntity.
                            TagEntity tag = gson.fromJson(jsonArray.opt(i).toString(), TagEntity.class);
                            tags.add(tag);
                        }
                    }
                    // Adapter errors are caught separately so they do not reach the JSON error
                    // handler.
                    try {
                        addTags(tags);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        }
    }


    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the fragment.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TAGGETMEMBERLABELS) {
                getMemberLabelsR(msg);
            }
        }
    };

    /**
     * 添加标签
     */
    private void addTags(final List<TagEntity> tags) {
        // A null or empty list changes nothing, so any earlier adapter stays in place.
        if (tags != null && tags.size() > 0) {
            TagAdapter<TagEntity> tagAdapter = new TagAdapter<TagEntity>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, TagEntity o) {
                    getLayoutInflater();
                    // Inflating against tflMemberTag without attaching applies the item's layout
                    // parameters while leaving the adding of the view to the flow layout.
                    TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_tag,
                            tflMemberTag, false);
                    tv.setText(tags.get(position).getLabel());
                    return tv;
                }

                @Override
                public boolean setSelected(int position, TagEntity o) {
                    // Every tag is marked selected, so onSelected runs for each one and paints it
                    // in its own color.
                    return true;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    TagUtils.changeBgColor(view, true, tags.get(position).getColor());
                }
            };

            tflMemberTag.setAdapter(tagAdapter);
        }
    }

}
