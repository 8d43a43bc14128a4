/*
 * Shows date strings as a single-choice list: tapping a row selects it, tapping it again clears
 * the choice, and tapping another row moves the choice there. selectPosition holds the chosen
 * index, or -1 for none, and every holder reads and writes it. setDataList and setSelectPosition
 * replace it and redraw all rows. When OrderDateSelectDialog.curShowTag is 1, the first date gets
 * a red suffix. getItemCount reads dataList directly, so setDataList has to run before the list
 * asks for its size.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.base.BaseRecyclerViewAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;
import com.galnevan.interfaceP.OnItemClickListener;
import com.galnevan.ui.dialog.OrderDateSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderDateSelectAdapter extends BaseRecyclerViewAdapter<String> {
    private ArrayList<String> dataList;

    private static final String TODAY_STR = "(今)";
    private int selectPosition = -1;

    public OrderDateSelectAdapter(Context mContext) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_select_date, null);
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

    /**
     * Replaces the list and the choice together, then redraws everything.
     */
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
            // mark the first date as today when the dialog shows tag 1
            if (OrderDateSelectDialog.curShowTag == 1 && position == 0) {
                // Example: "05-12" (5 chars) becomes an 8-char string and the span runs from 5 to
                // 8, colouring only the suffix.
                String dateStr = entity+TODAY_STR;
                SpannableString spannableString = new SpannableString(dateStr);
                int color = mContext.getResources().getColor(R.color.color_ff3a30);
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(color);
                spannableString.setSpan(greenSpan, entity.length(), dateStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_tag.setText(spannableString);
            } else {
                tv_tag.setText(entity);
            }

            tv_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three cases: with nothing chosen this row is selected; tapping the chosen
                    // row clears it to -1; tapping another row moves the choice and rebinds the
                    // old row through notifyItemChanged so its highlight goes, while this row's
                    // highlight is set directly.
                    if (selectPosition == -1) {
                        selectPosition = position;
                        tv_tag.setSelected(true);
                    } else if (selectPosition == position) {
                        selectPosition = -1;
                        tv_tag.setSelected(false);
                    } else {
                        int lastC = selectPosition;
                        selectPosition = position;
                        notifyItemChanged(lastC);
                        tv_tag.setSelected(true);
                    }
                    // The listener gets selectPosition after the update, so clearing a choice
                    // reports -1 rather than the tapped index.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(entity, selectPosition);
                    }
                }
            });
            // Reset on every bind so a recycled view shows only its own row's selected state.
            tv_tag.setSelected(selectPosition == position);
        }
    }


}
