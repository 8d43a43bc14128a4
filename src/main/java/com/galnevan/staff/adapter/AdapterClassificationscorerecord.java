/*
 * Lists the day's classification score records with address, time and score, and opens the score
 * detail screen for a tapped record. updata swaps in a new list reference and activity, then
 * redraws every row; a null list shows no rows. The tapped record's id is turned into a long
 * through its string form and passed under the bundle key "id".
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
import com.galnevan.staff.bean.ClassRecordListEntity;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.view.activity.mine.Inspection.ClassificationScoreDetailsRecordActivity;

import java.util.ArrayList;

/**
 * 分类评分当日记录：地址、时间、分数，点击以 bundle "id"（long）进入评分详情。
 */
public class AdapterClassificationscorerecord extends RecyclerView.Adapter<AdapterClassificationscorerecord.ViewHolder> {
    Activity activity;
    ArrayList<ClassRecordListEntity.ListBean> listBeans;

    public AdapterClassificationscorerecord(Activity activity, ArrayList<ClassRecordListEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
    }

    public void updata(Activity activity, ArrayList<ClassRecordListEntity.ListBean> listBeans) {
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
        final ClassRecordListEntity.ListBean bean = listBeans.get(position);
        holder.tvSheshiPoint.setText(TextUtils.getStringText(bean.getFullName()));
        holder.tvTime.setText(TextUtils.getStringText(bean.getCreateDate()));
        // Prefixing with "" turns the score into text whatever its type, so a numeric 85 shows as
        // "85".
        holder.tvScore.setText(TextUtils.getStringText("" + bean.getScore()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Going through "" + works whether the id is a number or a string. An id that does
                // not parse, including a null that becomes "null", is sent as 0.
                bundle.putLong("id", toLong("" + bean.getId()));
                ClassificationScoreDetailsRecordActivity.startClassificationScoreDetailsRecordActivity(activity, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Long.parseLong rejects empty text, a lone sign and decimals such as "12.0". Each of those
     * returns 0 here instead of throwing from the click handler.
     */
    private static long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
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
