/*
 * Binds household rows for the propaganda list and sends all three per-row buttons through one
 * shared click listener, which tells them apart by view identity. The host registers an
 * IProgagandaListener. Each click resolves the row's current position and the bean at that
 * position, then calls the matching callback. updata replaces the activity and the list reference,
 * then redraws.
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
import com.galnevan.staff.bean.PropagandaEntity;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;

/**
 * 宣传列表：每行显示地址、户主、电话，三个按钮分别回调 发袋 / 登记 / 详情。
 */
public class Adapterprogaganda extends RecyclerView.Adapter<Adapterprogaganda.ViewHolder> {
    Activity activity;
    ArrayList<PropagandaEntity.ListBean> listBeans;
    /**
     * Optional; while it is null, button taps do nothing.
     */
    IProgagandaListener iProgagandaListener;

    public Adapterprogaganda(Activity activity, ArrayList<PropagandaEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
    }

    public void setiProgagandaListener(IProgagandaListener iProgagandaListener) {
        this.iProgagandaListener = iProgagandaListener;
    }

    public void updata(Activity activity, ArrayList<PropagandaEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapterprogaganda, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PropagandaEntity.ListBean bean = listBeans.get(position);
        holder.tvAddress.setText(TextUtils.getStringText(bean.getAddress()));
        holder.tvName.setText(TextUtils.getStringText(bean.getResidentMasterName()));
        holder.tvPhone.setText(TextUtils.getStringText(bean.getPhone()));
        // One listener per bind covers all three buttons, keeping the position lookup and the null
        // checks in one place.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolved at click time so the callback gets the row's current index, not the one
                // it had when bound.
                int pos = holder.getAdapterPosition();
                if (iProgagandaListener == null || pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The bean is read from the adapter's current list at that index, so it matches
                // what the row shows.
                PropagandaEntity.ListBean item = listBeans.get(pos);
                // Buttons are matched by reference; any view that is neither the bag button nor
                // the registration button falls through to the detail callback.
                if (v == holder.btnHairBag) {
                    iProgagandaListener.setIProgagandaHairBarListener(pos, item);
                } else if (v == holder.btnInspection) {
                    iProgagandaListener.setIProgagandaInspectionListener(pos, item);
                } else {
                    iProgagandaListener.setIProgagandaDetailListener(pos, item);
                }
            }
        };
        holder.btnHairBag.setOnClickListener(listener);
        holder.btnInspection.setOnClickListener(listener);
        holder.btnDetail.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddress, tvName, tvPhone;
        Button btnHairBag, btnInspection, btnDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
            btnHairBag = (Button) itemView.findViewById(R.id.btnHairBag);
            btnInspection = (Button) itemView.findViewById(R.id.btnInspection);
            btnDetail = (Button) itemView.findViewById(R.id.btnDetail);
        }
    }

    /**
     * Callbacks for the three buttons; each gets the adapter position and that row's bean.
     */
    public interface IProgagandaListener {
        //发袋
        void setIProgagandaHairBarListener(int position, PropagandaEntity.ListBean groupUser);

        //登记
        void setIProgagandaInspectionListener(int position, PropagandaEntity.ListBean groupUser);

        //详情
        void setIProgagandaDetailListener(int position, PropagandaEntity.ListBean groupUser);
    }
}
