/*
 * Shows the other people registered to the same house, one row each with name, phone and address.
 * Rows have no click handling; the adapter only displays. updata replaces the list reference and
 * the activity, then redraws every row, and a null list shows nothing.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.OtherEntity;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;

/**
 * 其他成员：同一住房登记的其他人员，每行显示姓名、电话、地址。
 */
public class AdapterOtherPerson extends RecyclerView.Adapter<AdapterOtherPerson.ViewHolder> {
    Activity activity;
    ArrayList<OtherEntity.ListBean> listBeans;

    public AdapterOtherPerson(Activity activity, ArrayList<OtherEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the stored activity, so after updata any new rows use the
        // activity passed there.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapterotherperson, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Bind reads the shared list directly, so a caller that edits the list should call updata
        // afterwards to keep the row count and contents in agreement.
        OtherEntity.ListBean bean = listBeans.get(position);
        holder.tvName.setText(TextUtils.getStringText(bean.getCustomerName()));
        holder.tvPhone.setText(TextUtils.getStringText(bean.getCustomerMobile()));
        holder.tvAddress.setText(TextUtils.getStringText(bean.getFullName()));
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    public void updata(Activity activity, ArrayList<OtherEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvPhone, tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
        }
    }
}
