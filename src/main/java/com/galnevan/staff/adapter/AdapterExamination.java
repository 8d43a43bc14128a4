/*
 * Binds exam list entries into cards showing the title, a short start date, the pass mark and the
 * start-to-finish window. Each card is styled by type id 1, 2 or 3. A tap on a card hands the
 * tapped entry to an optional IExamSubJectListener registered through the setter. uptata swaps in
 * a new list and redraws, and clear empties the current list in place.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.ExamListEntity;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;

public class AdapterExamination extends RecyclerView.Adapter<AdapterExamination.ViewHolder> {
    /*考试考试列表的 adapter*/
    Activity activity;
    ArrayList<ExamListEntity.ListBean> listBeans;
    /**
     * Optional tap callback; it is read at click time, so it can be set before or after rows are
     * bound.
     */
    public IExamSubJectListener iExamSubJectListener;

    public void setiExamSubJectListener(IExamSubJectListener iExamSubJectListener) {
        this.iExamSubJectListener = iExamSubJectListener;
    }

    public AdapterExamination(Activity activity, ArrayList<ExamListEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adatperexamination, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null title is passed as is, so getStringText can supply its fallback text.
        holder.tvTitle.setText(TextUtils.getStringText(listBeans.get(position).getExamTitle()));
        // Takes characters 2 through 9 of the start time, so the start time must be non-null and
        // at least 10 characters long or substring throws StringIndexOutOfBoundsException.
        holder.tvTime.setText(TextUtils.getStringText(listBeans.get(position).getStartTime().substring(2,10)+ ""));
        // Appends the suffix to the standard score, so a score of 60 shows as "60分合格".
        holder.tvHeGe.setText(listBeans.get(position).getStandardScore() + "分合格");
        // Both the start and finish times need at least 16 characters. If they follow a pattern
        // like yyyy-MM-dd HH:mm:ss, characters 5 to 15 keep the MM-dd HH:mm part, giving "MM-dd
        // HH:mm~MM-dd HH:mm".
        holder.tvTimeDuan.setText(listBeans.get(position).getStartTime().substring(5,16)+"~"+listBeans.get(position).getFinishTime().substring(5,16));

        // Type ids other than 1, 2 and 3 match no case, so the card keeps whatever background and
        // title color the recycled holder last had.
        switch (listBeans.get(position).getTypeId()){
            case 1:
                holder.rlContent.setBackgroundResource(R.drawable.ic_jinengbg);
                holder.tvTimeDuan.setBackgroundResource(R.drawable.ic_jinengg);
                holder.tvTitle.setTextColor(activity.getResources().getColor(R.color.color00AA8F));
                break;
            case 2:
                holder.rlContent.setBackgroundResource(R.drawable.ic_gonsibg);
                holder.tvTimeDuan.setBackgroundResource(R.drawable.ic_gongsig);
                holder.tvTitle.setTextColor(activity.getResources().getColor(R.color.colorD74545));
                break;
            case 3:
                holder.rlContent.setBackgroundResource(R.drawable.ic_newyuangongbg);
                holder.tvTimeDuan.setBackgroundResource(R.drawable.ic_newg);
                holder.tvTitle.setTextColor(activity.getResources().getColor(R.color.color00AA8F));
                break;

        }
        // A new listener is attached on every bind, replacing the one left from the holder's
        // previous row.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iExamSubJectListener!=null){
                    // Passes the entry object itself rather than its position.
                    iExamSubJectListener.setIExamSubJectListener(listBeans.get(position));
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeans==null?0:listBeans.size();
    }

    /**
     * Replaces the Activity and the list, then redraws all rows.
     */
    public void uptata(Activity activity, ArrayList<ExamListEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    /**
     * Empties the caller's list object in place, without notifying RecyclerView.
     */
    public void clear(){
        listBeans.clear();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        TextView tvTitle, tvKaoShiX, tvTime, tvHeGe,tvTimeDuan;

        public ViewHolder(View itemView) {
            super(itemView);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rlContent);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvKaoShiX = (TextView) itemView.findViewById(R.id.tvKaoShiX);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvHeGe = (TextView) itemView.findViewById(R.id.tvHeGe);
            tvTimeDuan = (TextView)itemView.findViewById(R.id.tvTimeDuan);
        }
    }

    /**
     * Receives the exam entry whose card was tapped.
     */
    public interface IExamSubJectListener{
        void setIExamSubJectListener(ExamListEntity.ListBean listBean);

    }
}
