/*
 * Shows gifts with their cost and reports exchange taps by position. The adapter owns its list:
 * add replaces the contents with the given list, or empties it on null, and redraws. Callbacks
 * carry only the tapped view and position, so the host must resolve the gift from data in the same
 * order.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.GiftListEntity;
import com.galnevan.staff.interfaces.IGiftExchangeListener;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品列表：礼品名和所需易币，点“兑换”回调页面。
 * 页面每页都传入累计的整个列表，所以 add 替换内容而不是追加。
 */
public class AdatperGift extends RecyclerView.Adapter<AdatperGift.ViewHolder> {
    Activity activity;
    /**
     * Owned by the adapter and never null, so getItemCount needs no null check.
     */
    List<GiftListEntity.ListBean> list = new ArrayList<>();
    IGiftExchangeListener iGiftExchangeListener;

    public AdatperGift(Activity activity) {
        this.activity = activity;
    }

    public void setiGiftExchangeListener(IGiftExchangeListener iGiftExchangeListener) {
        this.iGiftExchangeListener = iGiftExchangeListener;
    }

    public void add(List<GiftListEntity.ListBean> list) {
        // Skipped when the caller passes the adapter's own list, since clearing first would empty
        // the source and addAll would then add nothing.
        if (list != this.list) {
            this.list.clear();
            // A null argument leaves the list empty, so no gifts are shown.
            if (list != null) {
                this.list.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adaptergift, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GiftListEntity.ListBean bean = list.get(position);
        holder.tvGiftName.setText(TextUtils.getStringText(bean.getPresentName()));
        // For example, an amount of 20 shows as "20易币".
        holder.tvAmount.setText(TextUtils.getStringText("" + bean.getAmount()) + "易币");
        holder.btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Only the view and position are passed; the gift itself is not.
                if (iGiftExchangeListener != null && pos != RecyclerView.NO_POSITION) {
                    iGiftExchangeListener.setGiftExchangeListener(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGiftName, tvAmount;
        Button btnExchange;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGiftName = (TextView) itemView.findViewById(R.id.tvGiftName);
            tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
            btnExchange = (Button) itemView.findViewById(R.id.btnExchange);
        }
    }
}
