/*
 * Lists houses with address, resident name and phone for choosing an address, and passes the
 * tapped position and bean to an IHouseInfo set by the page. The list reference is held as given
 * and replaced whole by updata, which also redraws. A null list shows no rows. Rows are inflated
 * from adapterhouseinfo with the parent's context.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.HouseHoldEntity;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;

/**
 * 选择地址页面（ChoiceAddressView）中的房屋列表：每行显示地址和住户姓名、电话，
 * 点击通过 IHouseInfo 把所选住户交给页面处理。
 */
public class AdapterHouseInfo extends RecyclerView.Adapter<AdapterHouseInfo.ViewHolder> {
    Activity activity;
    ArrayList<HouseHoldEntity.ListBean> listBeans;
    IHouseInfo iHouseInfo;

    public AdapterHouseInfo(Activity activity, ArrayList<HouseHoldEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
    }

    public void setiHouseInfo(IHouseInfo iHouseInfo) {
        this.iHouseInfo = iHouseInfo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapterhouseinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HouseHoldEntity.ListBean bean = listBeans.get(position);
        holder.tvAddress.setText(TextUtils.getStringText(bean.getFullName()));
        holder.tvName.setText(TextUtils.getStringText(bean.getCustomerName()));
        holder.tvPhone.setText(TextUtils.getStringText(bean.getCustomerMobile()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no IHouseInfo set, taps do nothing, so the page should set the listener
                // before the user can tap.
                if (iHouseInfo != null) {
                    // The position is read at click time, while bean is the object bound to this
                    // row, and the listener receives the two together.
                    int pos = holder.getAdapterPosition();
                    iHouseInfo.setIHouseInfoListener(pos, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Replaces the whole list reference and rebinds every row; passing null empties the view.
     */
    public void updata(Activity activity, ArrayList<HouseHoldEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddress, tvName, tvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
        }
    }

    //房屋点击
    public interface IHouseInfo {
        void setIHouseInfoListener(int position, HouseHoldEntity.ListBean listBean);
    }
}
