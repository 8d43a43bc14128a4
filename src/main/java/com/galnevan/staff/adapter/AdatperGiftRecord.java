/*
 * One adapter serves two record kinds, chosen at construction by type. Type 0 binds from onLines,
 * any other value binds from downLines, and getItemCount follows the same switch. The constructor
 * makes both lists non-null. addOnLines and addDownLines each replace their own list's contents,
 * and only the list matching type changes what is shown.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.DownLineExchangeRecordEntity;
import com.galnevan.staff.bean.GiftExchangeRecordEntity;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录：type 0 显示在线兑换记录（onLines），type 1 显示线下礼品兑换记录（downLines）；
 * 每行显示礼品名、兑换人、时间。页面每页都传入累计的整个列表，所以 add 替换内容。
 */
public class AdatperGiftRecord extends RecyclerView.Adapter<AdatperGiftRecord.ViewHolder> {
    Activity activity;
    /**
     * Holds DownLineExchangeRecordEntity items and is shown when type is 0.
     */
    List<DownLineExchangeRecordEntity.ListBean> onLines;
    /**
     * Holds GiftExchangeRecordEntity items and is shown for any type other than 0.
     */
    List<GiftExchangeRecordEntity.ListBean> downLines;
    int type;

    public AdatperGiftRecord(Activity activity, List<DownLineExchangeRecordEntity.ListBean> onLines,
                             List<GiftExchangeRecordEntity.ListBean> downLines, int type) {
        this.activity = activity;
        // Null arguments become empty lists, so the add methods and getItemCount can use the
        // fields without checks.
        this.onLines = onLines == null ? new ArrayList<DownLineExchangeRecordEntity.ListBean>() : onLines;
        this.downLines = downLines == null ? new ArrayList<GiftExchangeRecordEntity.ListBean>() : downLines;
        this.type = type;
    }

    public void addOnLines(List<DownLineExchangeRecordEntity.ListBean> list) {
        // Passing null or the adapter's own list skips the replace and only redraws; replacing
        // from its own list would clear it before copying.
        if (list != null && list != onLines) {
            onLines.clear();
            onLines.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Same rule as addOnLines for the other list; it still redraws even when this list is not the
     * one on screen.
     */
    public void addDownLines(List<GiftExchangeRecordEntity.ListBean> list) {
        if (list != null && list != downLines) {
            downLines.clear();
            downLines.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adaptergiftrecord, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches fill the same three views; only the bean type differs.
        if (type == 0) {
            DownLineExchangeRecordEntity.ListBean bean = onLines.get(position);
            holder.tvGiftName.setText(TextUtils.getStringText(bean.getPresentName()));
            holder.tvName.setText(TextUtils.getStringText(bean.getUserName()));
            holder.tvTime.setText(TextUtils.getStringText(bean.getCreateDate()));
        } else {
            GiftExchangeRecordEntity.ListBean bean = downLines.get(position);
            holder.tvGiftName.setText(TextUtils.getStringText(bean.getPresentName()));
            holder.tvName.setText(TextUtils.getStringText(bean.getUserName()));
            holder.tvTime.setText(TextUtils.getStringText(bean.getCreateDate()));
        }
    }

    @Override
    public int getItemCount() {
        // Must use the same switch as onBindViewHolder, or positions would index the wrong list.
        // For example, type 1 with 5 downLines and 0 onLines shows 5 rows.
        return type == 0 ? onLines.size() : downLines.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGiftName, tvName, tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGiftName = (TextView) itemView.findViewById(R.id.tvGiftName);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }
}
