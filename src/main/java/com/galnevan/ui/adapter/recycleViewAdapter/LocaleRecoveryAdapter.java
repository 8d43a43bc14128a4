/*
 * Feeds a RecyclerView from a caller-supplied list of LocaleRecoveryEntity, where each entry's
 * itemType decides whether its row is a section divider showing typeName or a content row with a
 * picture, name and price. getItemViewType passes itemType to onCreateViewHolder, which builds a
 * DividerHolder for type 8 and a CenterItemHolder for any other value. onBindViewHolder then lets
 * that holder fill itself from the entity at the same position. Content rows report taps through
 * the listener kept by the base adapter.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.base.BaseRecyclerViewAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;
import com.galnevan.entity.LocaleRecoveryEntity;
import com.galnevan.interfaceP.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LocaleRecoveryAdapter extends BaseRecyclerViewAdapter<LocaleRecoveryEntity> {

    /**
     * Kept by reference, not copied, so the caller's later edits show after a notify call; every
     * count and lookup reads it directly, so it must not be null.
     */
    private ArrayList<LocaleRecoveryEntity> dataList;

    public LocaleRecoveryAdapter(Context mContext, ArrayList<LocaleRecoveryEntity> list) {
        this.mContext = mContext;
        this.dataList = list;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's own root params, so rows get full width
        // and content height here by hand.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // view type 8 is the section divider
        if (viewType == 8) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_garbage_classify_divider, null);
            view.setLayoutParams(layoutParams);
            return new DividerHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_locale_recycle__content, null);
            view.setLayoutParams(layoutParams);
            return new CenterItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        LocaleRecoveryEntity bean = dataList.get(position);
        holder.onBindView(bean, position);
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
    public int getItemViewType(int position) {
        // Whatever itemType holds becomes the view type; only 8 selects the divider layout.
        return dataList.get(position).itemType;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows are inserted or removed above it.
        return position;
    }

    class DividerHolder extends BaseRecyclerViewHolder<LocaleRecoveryEntity> {
        TextView textView;

        public DividerHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
        }

        @Override
        public void onBindView(LocaleRecoveryEntity bean, int position) {
            textView.setText(bean.typeName);
        }
    }

    class CenterItemHolder extends BaseRecyclerViewHolder<LocaleRecoveryEntity> {

        ImageView iconIv;
        TextView textTv;
        TextView priceTv;

        public CenterItemHolder(View view) {
            super(view);
            iconIv = view.findViewById(R.id.iconIv);
            textTv = view.findViewById(R.id.textTv);
            priceTv = view.findViewById(R.id.priceTv);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(LocaleRecoveryEntity entity, int position) {
            Glide.with(mContext).load(entity.garbageListBean.getPic()).into(iconIv);
            String rawTextStr = entity.garbageListBean.getGarbage();
            String nameStr = null;
            String priceStr = null;
            // split "name(price)" into the name and the bracketed price
            if (rawTextStr.contains("(")) {
                int beginIndex = rawTextStr.indexOf("(");
                if (beginIndex != -1) {
                    nameStr = rawTextStr.substring(0, beginIndex);
                    // Example: "Paper(0.8)" gives beginIndex 5 and nameStr "Paper"; dropping the
                    // brackets yields "Paper0.8", and removing every occurrence of the name leaves
                    // priceStr "0.8".
                    priceStr = rawTextStr.replace("(", "").replace(")", "").replace(nameStr, "");
                }
            }
            // With no "(" both parts stay null, so the raw text shows as the name and the price is
            // blank; text starting with "(" gives an empty name and also shows in full.
            textTv.setText(TextUtils.isEmpty(nameStr) ? rawTextStr : nameStr);
            priceTv.setText(TextUtils.isEmpty(priceStr) ? "" : priceStr);
            // A new listener is attached on each bind, capturing this bind's entity and position
            // so a recycled row reports its current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(entity, position);
                    }
                }
            });
        }
    }
}
