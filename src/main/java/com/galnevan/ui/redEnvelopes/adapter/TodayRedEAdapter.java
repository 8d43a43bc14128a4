/*
 * Lists today's red envelopes, one row per TaskOrderAppListResult, and lets the user view, take or
 * inspect them by starting other activities. Every row comes from one layout, and binding sets the
 * name and the reward text. Binding then splits on status: status 1 shows the view and take
 * buttons, and every other status shows the over button and the cover image. Before the take
 * button chooses an activity by source and passes the whole item to it, it checks the item's vip
 * level against the current user from UserMsgInfo.
 */
package com.galnevan.ui.redEnvelopes.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnevan.R;
import com.galnevan.api.result.TaskOrderAppListResult;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.base.BaseRecyclerViewAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.ui.redEnvelopes.BidForREActivity;
import com.galnevan.ui.redEnvelopes.CheckReActivity;
import com.galnevan.ui.redEnvelopes.DistributionReActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日红包的具体列表
 */
public class TodayRedEAdapter extends BaseRecyclerViewAdapter<TaskOrderAppListResult> {

    /**
     * Stored as given and must be non-null; the adapter reads its size and items from it directly.
     */
    private ArrayList<TaskOrderAppListResult> dataList;

    public TodayRedEAdapter( Context mConetxt, ArrayList<TaskOrderAppListResult> dataList) {
        this.mContext = mConetxt;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //注意ViewGroup.LayoutParams.WRAP_CONTENT
        // Inflated without a parent, so the XML root's layout params are lost and replaced by the
        // full-width, wrap-content params just after.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_red_envelopes_list, null);
        inflate.setLayoutParams(param);


        return new TitleHolder(inflate);
    }


    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        holder.onBindView(dataList.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class TitleHolder extends BaseRecyclerViewHolder<TaskOrderAppListResult> {

        @BindView(R.id.reTitle)
        TextView reTitle;
        @BindView(R.id.reAmount)
        TextView reAmount;
        @BindView(R.id.reViewBtn)
        Button reViewBtn;
        @BindView(R.id.reGetBtn)
        Button reGetBtn;
        @BindView(R.id.reOverBtn)
        Button reOverBtn;
        @BindView(R.id.coverRe)
        ImageView coverRe;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onBindView(TaskOrderAppListResult entity, int position) {
            reTitle.setText(entity.getOrderName());
            reAmount.setText(entity.getRewardByWay());

            // Each branch sets the visibility of all four views, so a recycled row from the other
            // branch is fully reset.
            if (entity.status == 1) {
                reGetBtn.setVisibility(View.VISIBLE);
                reViewBtn.setVisibility(View.VISIBLE);
                reOverBtn.setVisibility(View.GONE);

                coverRe.setVisibility(View.GONE);

                // The label depends on source: 0 or 3 shows "领取", 1 shows "抢单", and any other
                // value shows "竞价".
                if (entity.source == 0 || entity.source == 3) {
                    reGetBtn.setText("领取");

                } else if (entity.source == 1) {
                    reGetBtn.setText("抢单");

                } else {
                    reGetBtn.setText("竞价");

                }
                // Listeners are set on each bind. The hidden button of the other branch keeps any
                // old listener but cannot be tapped while GONE.
                reViewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the detail screen with the item id and types "3", the same types
                        // value that the take button sends.
                        Intent intent = new Intent(mContext, CheckReActivity.class);
                        intent.putExtra("id", entity.id);
                        intent.putExtra("types", "3");
                        mContext.startActivity(intent);
                    }
                });

                reGetBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The level check is skipped for staff and for a vip of 0 or less. For
                        // example, vip 3 with user level 2 shows the toast and starts nothing,
                        // while level 3 passes.
                        if (entity.vip > 0 && !UserMsgInfo.get().isStuff()) {
                            if (UserMsgInfo.get().level < entity.vip) {
                                ShowUtil.showToast("你的等级小于" + entity.vip + "，不能领取");
                                return;
                            }
                        }
                        //0	固定价格领取 1	抢单  2	竞价
                        Intent intent=new Intent();
                        intent.putExtra("types", "3");
                        // Only source 2 opens BidForREActivity; source 1 and every other value, 0
                        // and 3 included, open DistributionReActivity.
                        if (entity.source == 1) {
                            intent.setClass(mContext, DistributionReActivity.class);

                        } else if (entity.source == 2) {
                            intent.setClass(mContext, BidForREActivity.class);

                        } else {
                            intent.setClass(mContext, DistributionReActivity.class);

                        }
                        // The whole item goes in the "result" extra, so TaskOrderAppListResult
                        // must be storable in an Intent.
                        intent.putExtra("result",entity);
                        mContext.startActivity(intent);
                    }
                });


            } else {
                // Closed items keep only the over button. Its tap opens the same detail screen,
                // with types "1" instead of "3".
                reOverBtn.setVisibility(View.VISIBLE);
                coverRe.setVisibility(View.VISIBLE);

                reGetBtn.setVisibility(View.GONE);
                reViewBtn.setVisibility(View.GONE);

                reOverBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CheckReActivity.class);
                        intent.putExtra("id", entity.id);
                        intent.putExtra("types", "1");
                        mContext.startActivity(intent);
                    }
                });
            }


        }


    }


}
