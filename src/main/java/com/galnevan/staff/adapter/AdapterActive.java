/*
 * RecyclerView adapter listing activities, each row showing a name, start and end times and a
 * status label. One state value applies to every row: 1 shows "进行中" and opens the input screen on
 * click, and any other value shows "已结束" and opens the detail screen. updata swaps in a new list
 * and state and redraws everything, and each click builds a bundle carrying the row's id as a
 * long.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.ActiveListEntity;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.view.activity.main.active.ActiveDetailActivity;
import com.galnevan.staff.view.activity.main.active.ActiveInputActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动：活动名称和起止时间。进行中（state 1）点击进入活动录入，已结束（state 2）进入活动详情，
 * 都以 bundle "activityId"（long）传递。
 */
public class AdapterActive extends RecyclerView.Adapter<AdapterActive.ViewHolder> {
    Activity activity;
    int state;
    /**
     * Starts empty so getItemCount is 0 before the first updata.
     */
    List<ActiveListEntity.ListBean> list = new ArrayList<>();

    public AdapterActive(Activity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    public void updata(Activity activity, int state, List<ActiveListEntity.ListBean> list) {
        this.activity = activity;
        this.state = state;
        // The given list is used directly, not copied; null becomes a new empty list so
        // getItemCount and binding never see null.
        this.list = list == null ? new ArrayList<ActiveListEntity.ListBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapteractive, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ActiveListEntity.ListBean bean = list.get(position);
        holder.tvName.setText(TextUtils.getStringText(bean.getActivityName()));
        // Each part goes through TextUtils.getStringText before the parts are joined with " 至 ".
        holder.tvTime.setText(TextUtils.getStringText(bean.getStartTime()) + " 至 " + TextUtils.getStringText(bean.getEndTime()));
        holder.tvState.setText(state == 1 ? "进行中" : "已结束");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is turned into a string and parsed: an id of 12 gives 12L, and anything
                // that does not parse gives 0.
                bundle.putLong("activityId", toLong("" + bean.getId()));
                // state is the adapter field read at click time, so a later updata changes where
                // existing rows lead.
                if (state == 1) {
                    ActiveInputActivity.startActiveInputActivity(activity, bundle);
                } else {
                    ActiveDetailActivity.startActiveDetailActivity(activity, bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns 0 on NumberFormatException, including for the text "null" that string concatenation
     * produces from a null value.
     */
    private static long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvTime, tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvState = (TextView) itemView.findViewById(R.id.tvState);
        }
    }
}
