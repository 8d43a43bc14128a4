/*
 * Shows date strings with one highlighted choice, always adding a plain "(今)" suffix to the first
 * entry. A tap first tells the listener the tapped item and position, then calls
 * setSelectPosition. That stores the index and redraws every row. Tapping the chosen row leaves it
 * chosen, so a tap never clears the choice. The highlight comes from text and background colours
 * rather than the view's selected state. getItemCount reads dataList directly, so setDataList must
 * run before the size is requested.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.base.BaseRecyclerViewAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;
import com.galnevan.interfaceP.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SendMissionDateAdapter extends BaseRecyclerViewAdapter<String> {
    private ArrayList<String> dataList;

    private static final String TODAY_STR = "(今)";
    /**
     * -1 means no row is highlighted, until a tap or setDataList sets an index.
     */
    private int selectPosition = -1;

    public SendMissionDateAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }


    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }


    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the layout's root params are dropped, so each row is given full width
        // and content height here.
        RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_send_mission_select_date, null);
        view.setLayoutParams(layoutParams);
        return new DateSelectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        String str = dataList.get(position);
        holder.onBindView(str, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setDataList(ArrayList<String> curDataList, int position) {
        this.dataList = curDataList;
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class DateSelectHolder extends BaseRecyclerViewHolder<String> {

        TextView tv_tag;

        public DateSelectHolder(View view) {
            super(view);
            tv_tag = view.findViewById(R.id.tv_tag);
        }

        @Override
        public void onBindView(String entity, int position) {

            if (position == 0) {
                // Unlike the dialog-driven date list, the suffix here is added without a colour
                // span.
                tv_tag.setText(String.format("%s%s", entity, TODAY_STR));
            } else {
                tv_tag.setText(entity);
            }

            tv_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(entity, position);
                    }

                    // Redraws all rows through notifyDataSetChanged, which repaints both the old
                    // and the new choice.
                    setSelectPosition(position);

                }
            });


            // Both branches set text and background, so a recycled view never keeps the other
            // state's colours.
            if (selectPosition == position) {
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_26c6da));
                tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.text_color_f5f5f5));
            }


        }
    }


}
