/*
 * A single-choice employee list whose chosen index lives in selected. select stores the index and
 * reports that employee to the listener, and every bind checks only the radio button at that
 * index. update2 keeps an existing choice while it is still in range and otherwise picks the first
 * employee. For that default to reach the caller, the listener must be set before data arrives. A
 * tap on the row or on its radio button runs the same listener.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.WorkOrderRenEntity;
import com.galnevan.staff.interfaces.OnYuanGongListener;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;

/**
 * 指派员工列表：单选，数据到达时默认选中第一位；选中通过 OnYuanGongListener 回传（位置、姓名、id）。
 */
public class AdapterYuanGong extends RecyclerView.Adapter<AdapterYuanGong.ViewHolder> {
    Activity activity;
    ArrayList<WorkOrderRenEntity.ListBean> listBeans;
    OnYuanGongListener onYuanGongListener;
    /**
     * -1 means nothing is chosen; otherwise it ranges from 0 to size-1.
     */
    private int selected = -1;

    public AdapterYuanGong(Activity activity, ArrayList<WorkOrderRenEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
    }

    public void setOnYuanGongListener(OnYuanGongListener onYuanGongListener) {
        this.onYuanGongListener = onYuanGongListener;
    }

    public void update2(Activity activity, ArrayList<WorkOrderRenEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
        // Drops a stale choice that would point past the end of the new list, for example selected
        // 4 when only 3 employees arrive.
        if (listBeans == null || selected >= listBeans.size()) {
            selected = -1;
        }
        // For example, an empty list leaves selected at -1 and no callback fires, while a 3-person
        // list with no prior choice selects index 0.
        if (selected < 0 && listBeans != null && listBeans.size() > 0) {
            select(0);
        }
        notifyDataSetChanged();
    }

    private void select(int position) {
        selected = position;
        // With no listener the index is still stored, so the radio state is right but the caller
        // hears nothing.
        if (onYuanGongListener != null) {
            WorkOrderRenEntity.ListBean bean = listBeans.get(position);
            // The id is sent as text built by concatenation.
            onYuanGongListener.setOnYuangongListener(position, bean.getName(), "" + bean.getId());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapteryuangong, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvName.setText(TextUtils.getStringText(listBeans.get(position).getName()));
        // Set on every bind because recycled holders would otherwise keep another row's checked
        // state.
        holder.rbCheck.setChecked(position == selected);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                select(pos);
                // Redraws the whole list so the previously chosen row is unchecked as well.
                notifyDataSetChanged();
            }
        };
        holder.itemView.setOnClickListener(listener);
        // The RadioButton gets the same listener, so tapping it directly updates selected rather
        // than only flipping its own look.
        holder.rbCheck.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RadioButton rbCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            rbCheck = (RadioButton) itemView.findViewById(R.id.rbCheck);
        }
    }
}
