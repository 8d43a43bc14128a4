/*
 * Draws a horizontal strip of tabs, one per household member, and keeps one of them highlighted.
 * Tapping a tab moves the highlight and redraws the strip, then reports the position and member to
 * the page. The page usually refills the list given to the constructor and calls add, which
 * appends only a different list and keeps selected inside the list bounds.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.MemberMessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员信息顶部的横向标签：户主显示“户主”，成员显示姓名；点击高亮并回调页面翻页。
 */
public class AdapterMemberInfoTab extends RecyclerView.Adapter<AdapterMemberInfoTab.ViewHolder> {
    Activity activity;
    List<MemberMessageEntity> list;
    OnItemClickListener onItemClickListener;
    /**
     * Index of the highlighted tab. It becomes -1 once the list is emptied, so no tab shows as
     * selected.
     */
    private int selected = 0;

    public AdapterMemberInfoTab(Activity activity, List<MemberMessageEntity> list) {
        this.activity = activity;
        this.list = list == null ? new ArrayList<MemberMessageEntity>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 页面传入的通常就是构造时的同一个列表，此时只刷新，不重复追加。
     */
    public void add(List<MemberMessageEntity> list) {
        if (list != null && list != this.list) {
            this.list.addAll(list);
        }
        // Clamping keeps the highlight on the last tab when the list shrinks: selected 4 with 3
        // members becomes 2. An empty list gives -1.
        if (selected >= this.list.size()) {
            selected = this.list.size() - 1;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adaptermemberinfotab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MemberMessageEntity entity = list.get(position);
        String name = entity.getUserName();
        // Comparing through "" + accepts customerType as a number or a string. Type 1 is labelled
        // householder, with the name in brackets when one is present.
        if ("1".equals("" + entity.getCustomerType())) {
            name = "户主" + (TextUtils.isEmpty(name) ? "" : "(" + name + ")");
        } else if (TextUtils.isEmpty(name)) {
            // Members without a name are numbered from 1 by position, so the third tab reads 成员3.
            name = "成员" + (position + 1);
        }
        holder.tvTab.setText(name);
        holder.tvTab.setSelected(position == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // selected is set and the strip redrawn before the listener runs, so the page
                // already sees the new highlight in place.
                selected = pos;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, pos, list.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTab;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTab = (TextView) itemView.findViewById(R.id.tvTab);
        }
    }

    public interface OnItemClickListener {
        void onClick(View v, int position, MemberMessageEntity entity);
    }
}
