/*
 * Binds work-order rows to their text fields and opens the detail screen on tap. The status label
 * depends on both the list type and each order's state. update replaces the activity, the list
 * reference and the type together, then redraws.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.WorkOrderEntity;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.view.activity.mine.workorder.WorkOrderDetailActivity;

import java.util.ArrayList;

/**
 * 工单列表（type 1 我的工单，2 分配记录）：工单内容、地址、时间，点击进入工单详情。
 */
public class AdapterWorkOrder extends RecyclerView.Adapter<AdapterWorkOrder.ViewHolder> {
    Activity activity;
    ArrayList<WorkOrderEntity.ListBean> listBeans;
    /**
     * Any value other than 2 is treated like the personal list when the status label is chosen.
     */
    int type;

    public AdapterWorkOrder(Activity activity, ArrayList<WorkOrderEntity.ListBean> listBeans, int type) {
        this.activity = activity;
        this.listBeans = listBeans;
        this.type = type;
    }

    public void update(Activity activity, ArrayList<WorkOrderEntity.ListBean> listBeans, int type) {
        this.activity = activity;
        this.listBeans = listBeans;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapterworkorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WorkOrderEntity.ListBean bean = listBeans.get(position);
        holder.tvTitle.setText(TextUtils.getStringText(bean.getOrderContent()));
        holder.tvAddress.setText(TextUtils.getStringText(bean.getAddress()));
        holder.tvTime.setText(TextUtils.getStringText(bean.getCreateDate()));
        // For type 2 every row reads assigned, whatever its state. Otherwise the state is compared
        // as text: an order state of 2 shows completed and anything else shows pending. For
        // example, a state of 1 becomes "1", which is not "2", so the row shows pending.
        holder.tvState.setText(type == 2 ? "已分配" : ("2".equals("" + bean.getOrderState()) ? "已完成" : "待处理"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are turned into strings by concatenation before being handed to the
                // detail screen.
                WorkOrderDetailActivity.startWorkOrderDetailActivity(activity, "" + bean.getId(), "" + bean.getEventId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return listBeans == null ? 0 : listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvAddress, tvTime, tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvState = (TextView) itemView.findViewById(R.id.tvState);
        }
    }
}
