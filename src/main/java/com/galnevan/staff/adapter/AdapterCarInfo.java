/*
 * Shows one row per car record with owner, type, plate and service life, and passes taps on the
 * edit label back to the page through OnUpDataCarMsgItemClickLisener. The page keeps and refills
 * the list object passed to the constructor, then calls add to redraw; add appends only when it is
 * given a different list. Row views are inflated from adaptercarinfo, and ViewHolder looks up
 * their text views once.
 */
package com.galnevan.staff.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.CarMessageEntity;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆情况列表：车主、车型、车牌号、购买年限，点“修改”回调页面打开修改页。
 */
public class AdapterCarInfo extends RecyclerView.Adapter<AdapterCarInfo.ViewHolder> {
    Context context;
    List<CarMessageEntity> list;
    OnUpDataCarMsgItemClickLisener lisener;

    public AdapterCarInfo(Context context, List<CarMessageEntity> list, OnUpDataCarMsgItemClickLisener lisener) {
        this.context = context;
        // A null list becomes an empty ArrayList, so getItemCount and add never dereference null.
        this.list = list == null ? new ArrayList<CarMessageEntity>() : list;
        this.lisener = lisener;
    }

    /**
     * 页面传入的往往就是构造时给的同一个列表（先清空再填充），这时只刷新，不重复追加。
     */
    public void add(List<CarMessageEntity> list) {
        // Skipping addAll for the same reference avoids doubling: a 3-item list added to itself
        // would otherwise grow to 6 items. A null argument only redraws.
        if (list != null && list != this.list) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adaptercarinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CarMessageEntity entity = list.get(position);
        holder.tvCarOwner.setText(TextUtils.getStringText(entity.getName()));
        holder.tvCarType.setText(TextUtils.getStringText(entity.getType()));
        holder.tvCarNumber.setText(TextUtils.getStringText(entity.getLicensePlate()));
        holder.tvCarTime.setText(TextUtils.getStringText(entity.getServiceLife()));
        holder.tvCarUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after items move. NO_POSITION, as for a row just removed or during
                // a full refresh, drops the tap.
                int pos = holder.getAdapterPosition();
                if (lisener != null && pos != RecyclerView.NO_POSITION) {
                    lisener.onUpDataCarMsgItem(holder.itemView, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCarOwner, tvCarType, tvCarNumber, tvCarTime, tvCarUpdate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCarOwner = (TextView) itemView.findViewById(R.id.tvCarOwner);
            tvCarType = (TextView) itemView.findViewById(R.id.tvCarType);
            tvCarNumber = (TextView) itemView.findViewById(R.id.tvCarNumber);
            tvCarTime = (TextView) itemView.findViewById(R.id.tvCarTime);
            tvCarUpdate = (TextView) itemView.findViewById(R.id.tvCarUpdate);
        }
    }

    public interface OnUpDataCarMsgItemClickLisener {
        void onUpDataCarMsgItem(View itemv, int position);
    }
}
