/*
 * Shows exam records as rows with title, start time and score, and marks each result by comparing
 * the score with the standard score. A score at or above the standard hides igGuo and colors the
 * score with colorFF6D00. A lower score shows igGuo and uses the title color. updata swaps in a
 * new list and redraws, and clear empties the current list in place.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.ExamRecordEntity;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;

public class AdapterExamRecord extends RecyclerView.Adapter<AdapterExamRecord.ViewHolder> {
    /*考试记录学习的 adapter*/
    Activity activity;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    ArrayList<ExamRecordEntity.ListBean> listBeans;

    public AdapterExamRecord(Activity activity, ArrayList<ExamRecordEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapterexamrecord, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(TextUtils.getStringText(listBeans.get(position).getExamTitle()));
        // The start time is turned into text by string concatenation, with no formatting applied.
        holder.tvTime.setText(""+listBeans.get(position).getExamStartTime());
        holder.tvScore.setText(String.valueOf(listBeans.get(position).getExamScore()));

        // The comparison is inclusive: a score of 60 against a standard of 60 takes the first
        // branch.
        if (listBeans.get(position).getExamScore()>= listBeans.get(position).getStandardScore()) {
            holder.igGuo.setVisibility(View.GONE);
            holder.tvScore.setTextColor(activity.getResources().getColor(R.color.colorFF6D00));
        }else {
            holder.igGuo.setVisibility(View.VISIBLE);
            holder.tvScore.setTextColor(activity.getResources().getColor(R.color.colorTitleColor));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeans==null?0:listBeans.size();
    }

    /**
     * Replaces the Activity and the list, then redraws all rows.
     */
    public void updata(Activity activity, ArrayList<ExamRecordEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    /**
     * Empties the same list object the caller passed in, without notifying RecyclerView; the list
     * must be non-null.
     */
    public void clear(){
        listBeans.clear();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        TextView tvTitle,tvTime,tvScore;
        ImageView igGuo;

        public ViewHolder(View itemView) {
            super(itemView);
            rlContent = (RelativeLayout)itemView.findViewById(R.id.rlContent);
            tvTitle = (TextView)itemView.findViewById(R.id.tvTitle);
            tvTime = (TextView)itemView.findViewById(R.id.tvTime);
            tvScore = (TextView)itemView.findViewById(R.id.tvScore);
            igGuo = (ImageView)itemView.findViewById(R.id.igGuo);
        }
    }
}
