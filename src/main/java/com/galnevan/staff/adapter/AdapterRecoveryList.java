/*
 * Lists the garbage items of a ShoppingEntity recycling record, each row with a picture loaded by
 * Glide, the item name, its quantity and a value built from point and quantity. The list comes in
 * at construction or through updata, which replaces it and rebinds every row.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.staff.bean.ShoppingEntity;
import com.galnevan.staff.utils.Utils;

import java.util.ArrayList;

public class AdapterRecoveryList extends RecyclerView.Adapter<AdapterRecoveryList.ViewHolder> {

    Activity activity;
    ArrayList<ShoppingEntity.RecycleGarbageListBean> arrayList = null;

    public AdapterRecoveryList(Activity activity, ArrayList<ShoppingEntity.RecycleGarbageListBean> arrayList) {
        this.activity=activity;
        this.arrayList=arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.adapterrecoverylist,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide.with(activity) ties the request to that activity's lifecycle, and each bind starts
        // a new load into the reused imgPic that replaces the previous one.
        Glide.with(activity)
                .load(arrayList.get(position).getPic())
                .into(holder.imgPic);
        holder.tvShoppingName.setText(arrayList.get(position).getGarbage()+"");
        // Point and quantity are both turned into strings before they go to Utils.getNumA_X_NumB,
        // and the result gets the "红包" suffix.
        holder.tvPrice.setText(Utils.getNumA_X_NumB(arrayList.get(position).getPoint()+"",arrayList.get(position).getQuantity().toString())+"红包");
        holder.tvNum.setText(arrayList.get(position).getQuantity());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can exist before data is loaded.
        return arrayList == null ? 0 : arrayList.size();
    }

    public void updata(Activity activity,ArrayList<ShoppingEntity.RecycleGarbageListBean> arrayList){
        this.activity=activity;
        this.arrayList=arrayList;
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgPic;
        TextView tvShoppingName,tvNum,tvPrice;
        public ViewHolder(View itemView) {
            super(itemView);
            imgPic= (ImageView) itemView.findViewById(R.id.imgPic);
            tvShoppingName= (TextView) itemView.findViewById(R.id.tvShoppingName);
            tvNum= (TextView) itemView.findViewById(R.id.tvNum);
            tvPrice= (TextView) itemView.findViewById(R.id.tvPrice);
        }
    }
}
