/*
 * Shows one row per category with its name and highlights the row whose index equals state, which
 * starts at 0. A click reports its position through ITypeListener, then sets state and rebinds
 * every row, so the old highlight clears and the new one appears.
 */
package com.galnevan.staff.view.custom.shoppingtype.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.ShoppingEntity;
import com.galnevan.staff.view.custom.shoppingtype.Interface.ITypeListener;

import java.util.ArrayList;

public class AdapterType extends RecyclerView.Adapter<AdapterType.ViewHolder> {
    Context context;
    ArrayList<ShoppingEntity> list;

    public void setiTypeListener(ITypeListener iTypeListener) {
        this.iTypeListener = iTypeListener;
    }

    public ITypeListener iTypeListener;

    public AdapterType(Context context, ArrayList<ShoppingEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adaptertype, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Example: with state at 0, clicking row 2 sets state to 2. The full rebind then shows
        // vBlue and a white background on row 2, and hides vBlue and restores the plain background
        // on row 0 and all other rows.
        if (state == position) {
            holder.vBlue.setVisibility(View.VISIBLE);
            holder.rlContent.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }else{
            holder.vBlue.setVisibility(View.GONE);
            holder.rlContent.setBackgroundColor(context.getResources().getColor(R.color.colorbackground));
        }
        holder.tvTypeName.setText(list.get(position).getTypeName());
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before state changes, so the highlight still shows the old row
                // while the listener handles the new position.
                if (iTypeListener != null) {
                    iTypeListener.setITypeItemListener(position);
                }
                state = position;
                refreshStyle();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return list == null ? 0 : list.size();
    }

    //数据刷新
    public void updata(Context context, ArrayList<ShoppingEntity> list){
        // Replaces the list without resetting state, so the highlighted index carries over to the
        // new data.
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        View vBlue;
        TextView tvTypeName;

        public ViewHolder(View itemView) {
            super(itemView);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rlContent);
            vBlue = (View) itemView.findViewById(R.id.vBlue);
            tvTypeName = (TextView) itemView.findViewById(R.id.tvTypeName);
        }
    }

    //默认被选中
    private int state = 0;

    /**
     * 点击刷新
     */
    public void refreshStyle() {
        // Rebinds all rows, because both the old and the new highlighted row must change.
        notifyDataSetChanged();
    }
}
