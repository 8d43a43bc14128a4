/*
 * Shows a list of QinyunEntity.ListBean records in a RecyclerView, one row per record with its
 * amenity area name, creation date and cleanup score. The caller passes the list at construction
 * and swaps it later through updata, which triggers a full rebind. The adapter only reads the list
 * while binding.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.QinyunEntity;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;

public class AdapterQinyunRecord extends RecyclerView.Adapter<AdapterQinyunRecord.ViewHolder>{
    Activity activity;
    ArrayList<QinyunEntity.ListBean> listBeans;

    public AdapterQinyunRecord(Activity activity, ArrayList<QinyunEntity.ListBean> listBeans) {
        this.activity=activity;
        this.listBeans=listBeans;
    }

    @Override
    public AdapterQinyunRecord.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse the adapterxunjianrecord layout, so that layout must contain the three
        // TextView ids the ViewHolder looks up.
        View view= LayoutInflater.from(activity).inflate(R.layout.adapterxunjianrecord,parent,false);
        return new AdapterQinyunRecord.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterQinyunRecord.ViewHolder holder, final int position) {
        holder.tvSheshiPoint.setText(TextUtils.getStringText(listBeans.get(position).getAmenityareaName()));
        holder.tvTime.setText(TextUtils.getStringText(listBeans.get(position).getCreateDate()));
        // The score is concatenated onto an empty string so that a String, not a number, reaches
        // getStringText.
        holder.tvScore.setText(TextUtils.getStringText(""+listBeans.get(position).getCleanupScore()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data arrives.
        return listBeans == null ? 0 : listBeans.size();
    }

    public void updata(Activity activity,ArrayList<QinyunEntity.ListBean> listBeans){
        this.activity=activity;
        this.listBeans=listBeans;
        this.notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSheshiPoint,tvTime,tvScore;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSheshiPoint=(TextView)itemView.findViewById(R.id.tvSheshiPoint);
            tvTime=(TextView)itemView.findViewById(R.id.tvTime);
            tvScore=(TextView)itemView.findViewById(R.id.tvScore);
        }
    }
}
