/*
 * Shows residents with name, phone and address, and opens HouseholdDetailActivity for the tapped
 * one. The caller owns the list object, changes it, and then calls updata, which may also swap in
 * a new reference; a null list shows no rows. The tapped bean itself goes into the bundle under
 * "houseInfo", so the detail screen receives it serialized.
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
import com.galnevan.staff.bean.HouseHoldEntity;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.view.activity.main.household.HouseholdDetailActivity;

import java.util.ArrayList;

/**
 * 住户列表：每行显示住户姓名、电话、地址，点击进入住户详情。
 * 列表引用由调用方持有，调用方增删后再调用 updata 刷新。
 */
public class AdapterHousehold extends RecyclerView.Adapter<AdapterHousehold.ViewHolder> {
    Activity activity;
    ArrayList<HouseHoldEntity.ListBean> listBeans;

    public AdapterHousehold(Activity activity, ArrayList<HouseHoldEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapterhousehold, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // bean is final, so the click handler sends the resident bound to this row rather than one
        // looked up later by position.
        final HouseHoldEntity.ListBean bean = listBeans.get(position);
        holder.tvName.setText(TextUtils.getStringText(bean.getCustomerName()));
        holder.tvPhone.setText(TextUtils.getStringText(bean.getCustomerMobile()));
        holder.tvAddress.setText(TextUtils.getStringText(bean.getFullName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //住户详情
                Bundle bundle = new Bundle();
                // putSerializable takes a Serializable, so ListBean must stay serializable for
                // this line to compile.
                bundle.putSerializable("houseInfo", bean);
                HouseholdDetailActivity.startHouseholdDetailActivity(activity, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Replaces the activity and the list, then rebinds all rows. The new activity is the one later
     * used to inflate rows and to start the detail screen.
     */
    public void updata(Activity activity, ArrayList<HouseHoldEntity.ListBean> listBeans) {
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
