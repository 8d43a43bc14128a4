/*
 * Lists households for bag handout with address, name and phone, plus one button per row whose
 * state depends on provideType. provideType applies to the whole list at once. With 0, every
 * button is an enabled handout button that calls back with its position; any other value shows a
 * disabled done label. upData swaps in a new list and type together and redraws, turning null into
 * an empty list.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.SendBagDetailEntity;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发袋明细：每行显示住户地址、姓名、电话；未发（provideType 0）时显示“发放”按钮，
 * 点击回调页面；已发（1）时显示“已发放”。
 */
public class AdapterSendBagDetails extends RecyclerView.Adapter<AdapterSendBagDetails.ViewHolder> {
    Activity activity;
    /**
     * Starting with an empty list lets getItemCount return 0 before the first upData call.
     */
    List<SendBagDetailEntity.PageInfoBean.ListBean> list = new ArrayList<>();
    int provideType = 0;
    onSendBagClickListener listener;

    public AdapterSendBagDetails(Activity activity) {
        this.activity = activity;
    }

    public void setOnSendBagClickListener(onSendBagClickListener listener) {
        this.listener = listener;
    }

    public void upData(List<SendBagDetailEntity.PageInfoBean.ListBean> list, int provideType) {
        // List and type are replaced together, so rows never bind with a type meant for another
        // list.
        this.list = list == null ? new ArrayList<SendBagDetailEntity.PageInfoBean.ListBean>() : list;
        this.provideType = provideType;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adaptersendbagdetails, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SendBagDetailEntity.PageInfoBean.ListBean bean = list.get(position);
        holder.tvAddress.setText(TextUtils.getStringText(bean.getFullName()));
        holder.tvName.setText(TextUtils.getStringText(bean.getResidentName()));
        holder.tvPhone.setText(TextUtils.getStringText(bean.getResidentMtel()));
        if (provideType == 0) {
            holder.btnSend.setText("发放");
            holder.btnSend.setEnabled(true);
            holder.btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the reported index follows the row's
                    // current place. A row being removed reports nothing.
                    int pos = holder.getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onSendBagClick(v, pos);
                    }
                }
            });
        } else {
            holder.btnSend.setText("已发放");
            holder.btnSend.setEnabled(false);
            // Clearing the listener matters because holders are recycled: a row bound earlier with
            // type 0 would otherwise keep calling back.
            holder.btnSend.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddress, tvName, tvPhone;
        Button btnSend;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
            btnSend = (Button) itemView.findViewById(R.id.btnSend);
        }
    }

    public interface onSendBagClickListener {
        void onSendBagClick(View view, int position);
    }
}
