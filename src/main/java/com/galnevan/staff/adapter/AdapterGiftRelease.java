/*
 * Keeps its own gift list, which starts empty and changes only through add and clear, each of
 * which redraws the rows. Each row shows the gift name with its remaining count in parentheses and
 * a release button. A tap on the button passes the button view and the row position to the
 * onGiftClick supplied in the constructor.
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
import com.galnevan.staff.bean.ActiveGiftListEntity;

import java.util.ArrayList;
import java.util.List;

public class AdapterGiftRelease extends RecyclerView.Adapter<AdapterGiftRelease.ViewHolder> {
    Activity activity;
    List<ActiveGiftListEntity.GiftResidueCountBean> list;
    /**
     * Click callback; it is called without a null check, so the constructor must receive a
     * non-null one.
     */
    onGiftClick monGiftClick;

    public AdapterGiftRelease(Activity activity, onGiftClick monGiftClick) {
        this.activity = activity;
        list = new ArrayList<>();
        this.monGiftClick = monGiftClick;
    }

    /**
     * Empties the internal list and redraws, leaving zero rows.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored. Otherwise entries are appended rather than replaced, so
     * adding 3 and then 2 gives 5 rows.
     */
    public void add(List<ActiveGiftListEntity.GiftResidueCountBean> list) {
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adaptergiftrelease, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (list.size() > 0) {
            // For example, a gift named "Cup" with a count of 4 shows as "Cup(4)".
            holder.tvGiftName.setText(list.get(position).getGiftName() + "(" + list.get(position).getGiftCount() + ")");
            holder.btnRelease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is passed; the receiver must look up the entry itself.
                    monGiftClick.giftClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list is created in the constructor and never set to null, so no null check is needed
        // here.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGiftName;
        Button btnRelease;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGiftName = (TextView) itemView.findViewById(R.id.tvGiftName);
            btnRelease = (Button) itemView.findViewById(R.id.btnRelease);
        }
    }

    // 暴露这是礼品的
    /*position:第几个*/
    public interface onGiftClick {
        void giftClick(View v, int position);
    }
}
