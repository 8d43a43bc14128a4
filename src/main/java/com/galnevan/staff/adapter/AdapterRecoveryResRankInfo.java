/*
 * Shows per-resident recycling totals from RecoverybyResidentEntity: area name, user name, phone,
 * and the summed money, points and weight, each with its unit. A missing name or phone is replaced
 * by a placeholder text. The list is supplied at construction and replaced through updata, which
 * rebinds every row. An IResidentRankInfo callback can be registered through its setter.
 */
package com.galnevan.staff.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.RecoverybyResidentEntity;

import java.util.ArrayList;

public class AdapterRecoveryResRankInfo extends RecyclerView.Adapter<AdapterRecoveryResRankInfo.ViewHolder>{

    Context context;
    ArrayList<RecoverybyResidentEntity.ListBean> listBean;

    public AdapterRecoveryResRankInfo(Context context, ArrayList<RecoverybyResidentEntity.ListBean> listBean) {
        this.context=context;
        this.listBean=listBean;
    }

    /**
     * Callback carrying a row position and the item at that position.
     */
    public  interface IResidentRankInfo{
        void setIResidentRankInfo(int postition,RecoverybyResidentEntity.ListBean item);
    }
    public IResidentRankInfo iResidentRankInfo;

    public void setiResidentRankInfo(IResidentRankInfo iResidentRankInfo) {
        this.iResidentRankInfo = iResidentRankInfo;
    }

    @Override
    public AdapterRecoveryResRankInfo.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.adapterrecoveryrankinfo,parent,false);
        return new AdapterRecoveryResRankInfo.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterRecoveryResRankInfo.ViewHolder holder, final int position) {
        holder.tvAreaname.setText(listBean.get(position).getAreaname());
        String strUserName=listBean.get(position).getUserName();
        // A null user name shows "末定义" instead of an empty field.
        if(strUserName==null){
            strUserName="末定义";
        }
        holder.tvName.setText(strUserName);
        String strPhone=listBean.get(position).getUserPhone();
        // The phone follows the same rule: a null becomes the same placeholder.
        if(strPhone==null){
            strPhone="末定义";
        }
        holder.tvPhone.setText(strPhone);
        // Each sum is concatenated with its unit label, so it reaches setText as text whatever its
        // numeric type, and a null sum prints as "null".
        holder.tvcash.setText(listBean.get(position).getSummoney()+"元");
        holder.tvpoint.setText(listBean.get(position).getSumpoint()+"积分");
        holder.tvweight.setText(listBean.get(position).getSumweight()+"公斤");

        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item click does nothing
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listBean==null?0:listBean.size();
    }

    /**
     * The new context is the one used to inflate any rows created after this call.
     */
    public void updata(Context context, ArrayList<RecoverybyResidentEntity.ListBean> listBean){
        this.context=context;
        this.listBean=listBean;
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llContent;
        TextView tvName,tvAreaname,tvPhone,tvcash,tvpoint,tvweight;

        public ViewHolder(View itemView) {
            super(itemView);
            llContent=(LinearLayout)itemView.findViewById(R.id.llContent);
            tvName=(TextView)itemView.findViewById(R.id.tvName);
            tvAreaname=(TextView)itemView.findViewById(R.id.tvAreaname);
            tvPhone=(TextView)itemView.findViewById(R.id.tvPhone);
            tvcash=(TextView)itemView.findViewById(R.id.tvcash);
            tvpoint=(TextView)itemView.findViewById(R.id.tvpoint);
            tvweight=(TextView)itemView.findViewById(R.id.tvweight);
        }
    }
}
