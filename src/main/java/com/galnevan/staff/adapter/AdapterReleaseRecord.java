/*
 * Accumulates gift send records (ActiveGiftSendListEntity.ListBean) in a list that the adapter
 * creates and owns, showing receiver, mobile, date, gift name and count per row. add appends a
 * batch of records and clear empties the list, so a caller reloading from the start must clear
 * before adding.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.ActiveGiftSendListEntity;

import java.util.ArrayList;
import java.util.List;

public class AdapterReleaseRecord extends RecyclerView.Adapter<AdapterReleaseRecord.ViewHolder> {

    Activity activity;
    List<ActiveGiftSendListEntity.ListBean> listBeans;
    public AdapterReleaseRecord(Activity activity){
        this.activity=activity;
        // Starting with an empty list lets add and clear work without null checks.
        listBeans=new ArrayList<>();
    }

    public void clear(){
        listBeans.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored without a refresh; otherwise the items go after the existing
     * ones, so repeated calls build up pages in call order.
     */
    public void add(List<ActiveGiftSendListEntity.ListBean> list){
        if(list==null){
            return;
        }
        if(list.size()>0){
            listBeans.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.adapterreleaserecord,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(listBeans.get(position).getReceiverName());
        holder.tvPhone.setText(listBeans.get(position).getUserMobile());
        holder.tvTime.setText(listBeans.get(position).getGetDate());
        holder.tvGift.setText(listBeans.get(position).getGiftName());
        // Concatenating with "" hands setText a String, so a numeric count is shown as text
        // instead of being taken for a string resource id.
        holder.tvNum.setText(listBeans.get(position).getGetCount()+"");

    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvName,tvPhone,tvTime,tvGift,tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName=(TextView)itemView.findViewById(R.id.tvName);
            tvPhone=(TextView)itemView.findViewById(R.id.tvPhone);
            tvTime=(TextView)itemView.findViewById(R.id.tvTime);
            tvGift=(TextView)itemView.findViewById(R.id.tvGift);
            tvNum=(TextView)itemView.findViewById(R.id.tvNum);
        }
    }
}
