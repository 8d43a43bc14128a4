/*
 * A read-only list of facility inspection score records. Each bind copies the area name, creation
 * date and score into three text views, and rows have no click handling. updata replaces the
 * activity and the list reference, then redraws, and a null list shows nothing.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.InspectionRecordBean;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;

/**
 * 设施巡检打分记录：设施点名称、日期、分数（只读）。
 */
public class AdapterXunjianRecord extends RecyclerView.Adapter<AdapterXunjianRecord.ViewHolder> {
    Activity activity;
    /**
     * Held by reference, so the rows reflect whatever the caller's list contains the next time
     * they are bound.
     */
    ArrayList<InspectionRecordBean.ListBean> listBeans;

    public AdapterXunjianRecord(Activity activity, ArrayList<InspectionRecordBean.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
    }

    public void updata(Activity activity, ArrayList<InspectionRecordBean.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapterxunjianrecord, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InspectionRecordBean.ListBean bean = listBeans.get(position);
        holder.tvSheshiPoint.setText(TextUtils.getStringText(bean.getAmenityareaName()));
        holder.tvTime.setText(TextUtils.getStringText(bean.getCreateDate()));
        // The score is made into text by concatenation before getStringText, so a score of 85
        // shows as "85"; nothing is formatted or rounded here.
        holder.tvScore.setText(TextUtils.getStringText("" + bean.getScore()));
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSheshiPoint, tvTime, tvScore;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSheshiPoint = (TextView) itemView.findViewById(R.id.tvSheshiPoint);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvScore = (TextView) itemView.findViewById(R.id.tvScore);
        }
    }
}
