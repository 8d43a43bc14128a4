/*
 * Shows a household's tags as a flow of coloured chips, or a placeholder row when the household
 * has none. Each onResume asks MemberInfoService for the tags of the resident taken from the host
 * HouseInfoActivity. The reply comes back through mHandler, which parses the JSON array into the
 * shared tags list and builds a fresh TagAdapter for it. Tapping a chip opens TagManageActivity
 * and tapping the placeholder opens TagActivity, both with the resident id and code. Coming back
 * to this screen runs onResume again, so the tags reload.
 */
package com.galnevan.staff.view.fragment.houseinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galnevan.R;
import com.galnevan.staff.api.MemberInfoService;
import com.galnevan.staff.base.BaseFragment;
import com.galnevan.staff.bean.TagEntity;
import com.galnevan.staff.utils.TagUtils;
import com.galnevan.staff.view.activity.main.household.HouseInfoActivity;
import com.galnevan.staff.view.activity.main.household.TagActivity;
import com.galnevan.staff.view.activity.main.household.TagManageActivity;
import com.galnevan.staff.view.custom.tagflowlayout.FlowLayout;
import com.galnevan.staff.view.custom.tagflowlayout.TagAdapter;
import com.galnevan.staff.view.custom.tagflowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HouseTagFragment extends BaseFragment {

    private RelativeLayout rlNoTag;
    private TagFlowLayout mFlHouseTag;

    /**
     * Message code passed with the request and checked in mHandler, so the reply is routed to
     * getHouseHouldTagsR.
     */
    private static final int TAGHOUSEHASTAGS = 1;
    List<TagEntity> tags = null;
    String residentId = "";
    String residentCode = "";

    /**
     * Bound to the Looper of the thread that constructs the fragment; the view changes in
     * getHouseHouldTagsR rely on that being the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == TAGHOUSEHASTAGS) {
                //家庭已有标签
                getHouseHouldTagsR(msg);
            }
        }
    };


    @Override
    protected int getRootViewResId() {
        return R.layout.staff_fragment_house_tag;
    }

    @Override
    protected void initView(View rootView) {
        tags = new ArrayList<TagEntity>();
        rlNoTag = (RelativeLayout) rootView.findViewById(R.id.rlNoTag);
        mFlHouseTag = (TagFlowLayout) rootView.findViewById(R.id.fl_housetag);
        // The host must be a HouseInfoActivity or this cast throws; index 0 of its array is the
        // resident id and index 1 the resident code.
        residentId = ((HouseInfoActivity) mActivity).getResidentId()[0];
        residentCode = ((HouseInfoActivity) mActivity).getResidentId()[1];
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume rather than once in initData picks up tag changes made in the
        // activities started by the click listeners.
        getHouseHouldTags(residentId, 1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mFlHouseTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // 标签编辑页面
                Intent intent = new Intent(mActivity, TagManageActivity.class);
                intent.putExtra("tag", TagManageActivity.TAG_HOUSE);
                intent.putExtra("residentId", residentId);
                intent.putExtra("residentCode", residentCode);
                startActivity(intent);
                return true;
            }
        });

        rlNoTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 标签管理页面
                Intent intent = new Intent(getActivity(), TagActivity.class);
                intent.putExtra("tag", TagActivity.TAG_HOUSE);
                intent.putExtra("residentId", residentId);
                intent.putExtra("residentCode", residentCode);
                startActivity(intent);
            }
        });
    }


    /**
     * 获取当前家庭标签
     *
     * @param residentId 成员Id
     */
    private void getHouseHouldTags(String residentId, int type) {
        // The only caller passes type 1; the reply is posted to mHandler with what set to
        // TAGHOUSEHASTAGS.
        MemberInfoService.getHouseHouldTags(getActivity(), TAGHOUSEHASTAGS, residentId, type, mHandler);
    }

    private void getHouseHouldTagsR(Message msg) {
        // arg1 equal to 1 is taken as success; any other value leaves the views as they were.
        if (msg.arg1 == 1) {
            // 请求成功
            rlNoTag.setVisibility(View.VISIBLE);
            mFlHouseTag.setVisibility(View.GONE);
            if (msg.obj != null) {
                Gson gson = new Gson();
                String responseInfo = (String) msg.obj;
                // Malformed JSON throws JSONException, which is only printed, leaving the
                // placeholder shown.
                try {
                    JSONArray jsonArray = new JSONArray(responseInfo);
                    int size = jsonArray.length();
                    if (size > 0) {
                        // Cleared before refilling so repeated onResume loads do not duplicate
                        // chips.
                        tags.clear();
                        rlNoTag.setVisibility(View.GONE);
                        mFlHouseTag.setVisibility(View.VISIBLE);
                        for (int i = 0; i < size; i++) {
                            // Each array element is turned back into its JSON text and mapped onto
                            // TagEntity by Gson.
                            tags.add(gson.fromJson(jsonArray.opt(i).toString(), TagEntity.class));
                        }
                        addTags(tags);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    private void addTags(final List<TagEntity> tags) {
        if (tags != null && tags.size() > 0) {
            // A new adapter per load; setSelected returning true for every position makes each
            // chip selected, so onSelected paints it in that tag's own colour.
            TagAdapter adapter = new TagAdapter<TagEntity>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, TagEntity entity) {
                    TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_tag, mFlHouseTag, false);
                    textView.setText(tags.get(position).getLabel());
                    return textView;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    TagUtils.changeBgColor(view, true, tags.get(position).getColor());
                }

                @Override
                public boolean setSelected(int position, TagEntity entity) {
                    return true;
                }


            };
            mFlHouseTag.setAdapter(adapter);
        }
    }


}
