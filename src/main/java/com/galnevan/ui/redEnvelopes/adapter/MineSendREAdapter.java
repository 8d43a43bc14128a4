/*
 * Lists the red envelopes the user has published, one row per TaskOrderAppListResult, each showing
 * the order name and the reward text from getRewardByWay. All rows are inflated from one layout.
 * Binding copies the item at a position into its holder, and a tap on the row passes the item and
 * position to the base adapter's clickToItemClick.
 */
package com.galnevan.ui.redEnvelopes.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnevan.R;
import com.galnevan.api.result.TaskOrderAppListResult;
import com.galnevan.base.BaseRecyclerViewAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的红包
 */
public class MineSendREAdapter extends BaseRecyclerViewAdapter<TaskOrderAppListResult> {


    /**
     * Kept by reference as given. getItemCount and onBindViewHolder read it directly, so it must
     * be non-null.
     */
    private ArrayList<TaskOrderAppListResult> dataList;

    public MineSendREAdapter(Context mConetxt, ArrayList<TaskOrderAppListResult> dataList) {
        this.mContext = mConetxt;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //注意ViewGroup.LayoutParams.WRAP_CONTENT
        // A null parent means the XML root's layout params are dropped, so the row gets its full
        // width and wrapped height from the params above.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_red_envelopes_mine_type_3, null);
        inflate.setLayoutParams(param);


        return new MineSendReHolder(inflate);
    }


    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        holder.onBindView(dataList.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payload updates get no partial handling here and fall through to the base class.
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


    class MineSendReHolder extends BaseRecyclerViewHolder<TaskOrderAppListResult> {

        @BindView(R.id.reTitle)
        TextView reTitle;
        @BindView(R.id.rePrice)
        TextView rePrice;

        public MineSendReHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onBindView(TaskOrderAppListResult entity, int position) {
            reTitle.setText(entity.getOrderName());
            rePrice.setText(entity.getRewardByWay());

            // Set again on each bind, so a recycled row reports its current item and the position
            // it was bound at.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickToItemClick(entity, position);
                }
            });

        }


    }


}
