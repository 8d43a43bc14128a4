/*
 * Shows the red envelopes the user has taken in a RecyclerView, one row per
 * TaskOrdeUserTaskListResult. The adapter keeps the list and a status string, both given once at
 * construction. onCreateViewHolder inflates every row from one layout, and onBindViewHolder passes
 * the item at a position to the holder. The holder fills the texts, picks the icon and state label
 * from the adapter-wide status, and routes row taps to the base adapter's clickToItemClick.
 */
package com.galnevan.ui.redEnvelopes.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnevan.R;
import com.galnevan.api.result.TaskOrdeUserTaskListResult;
import com.galnevan.base.BaseRecyclerViewAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我领取的红包
 */
public class MineRETypeAdapter extends BaseRecyclerViewAdapter<TaskOrdeUserTaskListResult> {


    /**
     * Held as passed, not copied, and must be non-null, since getItemCount reads its size.
     */
    private ArrayList<TaskOrdeUserTaskListResult> dataList;

    /**
     * Applies to every row alike: "1" hides the state text and shows icon_re_finishing, while any
     * other value, null included, shows the check status and icon_re_finished.
     */
    private String status;

    public MineRETypeAdapter(Context mConetxt, ArrayList<TaskOrdeUserTaskListResult> dataList, String status) {
        this.mContext = mConetxt;
        this.dataList = dataList;
        this.status = status;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //注意ViewGroup.LayoutParams.WRAP_CONTENT
        // Inflating with a null parent drops the root's XML layout params, which is why
        // full-width, wrap-content params are set just below.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_red_envelopes_mine_type_1, null);
        inflate.setLayoutParams(param);


        return new MineReceiveReHolder(inflate);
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
        // Row ids are just positions, so an id does not follow its item when the list is
        // reordered.
        return position;
    }


    class MineReceiveReHolder extends BaseRecyclerViewHolder<TaskOrdeUserTaskListResult> {

        @BindView(R.id.reTitle)
        TextView reTitle;
        @BindView(R.id.reContent)
        TextView reContent;
        @BindView(R.id.reAmount)
        TextView reAmount;
        @BindView(R.id.reState)
        TextView reState;
        @BindView(R.id.reGetBtn)
        ImageView reGetBtn;
        @BindView(R.id.reLayout)
        ConstraintLayout reLayout;

        public MineReceiveReHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onBindView(TaskOrdeUserTaskListResult entity, int position) {
            reTitle.setText(entity.taskName);
            reAmount.setText(entity.rewardPoint);

            // A rewardway of 0 shows points, so rewardPoint 50 gives "50个积分"; any other value
            // shows rewardBank with the time suffix.
            if (entity.rewardway == 0) {
                reAmount.setText(entity.rewardPoint + "个积分");
            } else {
                reAmount.setText(entity.rewardBank + "分(时间)");

            }


            reContent.setText(entity.orderContent);

            // Both branches set the visibility and the icon, so a recycled row does not keep the
            // previous row's state.
            if ("1".equals(status)) {
                reState.setVisibility(View.INVISIBLE);
                reGetBtn.setImageResource(R.drawable.icon_re_finishing);
            } else {
                reState.setVisibility(View.VISIBLE);
                reState.setText(entity.getCheckStatusString());
                reGetBtn.setImageResource(R.drawable.icon_re_finished);
            }

            // The listener is replaced on every bind and captures the position of that bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickToItemClick(entity, position);
                }
            });

        }


    }


}
