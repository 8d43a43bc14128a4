/*
 * Shows one card per collection point with a completion label and a nested list of check items.
 * The items are built by hand into a LinearLayout because each point can hold any number of them.
 * onBindViewHolder empties that container and calls addView for each non-null item. addView packs
 * the point name and the item into a Bundle and picks which screen a tap opens from the item's own
 * status. updata swaps both the activity and the list reference, then redraws.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.SheshiBean;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.view.activity.mine.Inspection.TransportationScoreActivity;
import com.galnevan.staff.view.activity.mine.Inspection.TransportationScoreDetailsActivity;

import java.util.ArrayList;

/**
 * 清运点列表：每个点显示完成状态和其下的检查项；未完成的项点“巡检”进入清运评分，
 * 已完成的项点整行查看评分详情。每次绑定先清空子项，避免重复。
 */
public class AdapterTransportation extends RecyclerView.Adapter<AdapterTransportation.ViewHolder> {
    Activity activity;
    ArrayList<SheshiBean> list;

    public AdapterTransportation(Activity activity, ArrayList<SheshiBean> list) {
        this.activity = activity;
        // Stored by reference, not copied; null is allowed and gives zero rows.
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapterfacilitychoosesite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SheshiBean bean = list.get(position);
        holder.tvTranPoint.setText(TextUtils.getStringText(bean.getAmenityName()));
        // The point-level status only sets the label text and colour; each item's button is
        // decided separately in addView.
        if (bean.isInspectStatus()) {
            holder.tvStateA.setText("已完成");
            holder.tvStateA.setTextColor(activity.getResources().getColor(R.color.colorgreen));
        } else {
            holder.tvStateA.setText("未完成");
            holder.tvStateA.setTextColor(activity.getResources().getColor(R.color.colorde473b));
        }
        // Rows are recycled, so without this a reused card would keep the previous point's items
        // and append these after them.
        holder.llContents.removeAllViews();
        if (bean.getInspectCheckEntities() != null) {
            for (int i = 0; i < bean.getInspectCheckEntities().size(); i++) {
                // Null entries are skipped rather than drawn as blank rows.
                if (bean.getInspectCheckEntities().get(i) != null) {
                    // The point's own name is passed along so the score screens receive which
                    // point the item belongs to.
                    addView(bean.getAmenityName(), bean.getInspectCheckEntities().get(i), holder.llContents);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void updata(Activity activity, ArrayList<SheshiBean> list) {
        this.activity = activity;
        this.list = list;
        notifyDataSetChanged();
    }

    private void addView(final String pointName, final SheshiBean.InspectCheckEntitiesBean inspectCheckEntitiesBean, LinearLayout linearLayout) {
        // Inflated against the container for its layout params but not attached; the explicit
        // addView at the end attaches it once.
        View view = LayoutInflater.from(activity).inflate(R.layout.facilityview, linearLayout, false);
        RelativeLayout rlBulletinA = (RelativeLayout) view.findViewById(R.id.rlBulletinA);
        TextView tvXuanchuan = (TextView) view.findViewById(R.id.tvXuanchuan);
        Button btnXunjian = (Button) view.findViewById(R.id.btnXunjian);
        ImageView img_Array = (ImageView) view.findViewById(R.id.img_Array);
        tvXuanchuan.setText(TextUtils.getStringText(inspectCheckEntitiesBean.getAmenityName()));
        // One Bundle per item, shared by whichever listener is set below; the item goes in via
        // putSerializable, so the bean type has to remain Serializable.
        final Bundle bundle = new Bundle();
        bundle.putString("pointName", pointName);
        bundle.putSerializable("inspectCheckEntitiesBean", inspectCheckEntitiesBean);
        // Completed items hide the inspect button, show the arrow and make the whole row open the
        // details screen; pending items do the reverse, and only the button opens scoring.
        if (inspectCheckEntitiesBean.isInspectStatus()) {
            //已清运评分：查看详情
            btnXunjian.setVisibility(View.GONE);
            img_Array.setVisibility(View.VISIBLE);
            rlBulletinA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransportationScoreDetailsActivity.startTransportationScoreDetailsActivity(activity, bundle);
                }
            });
        } else {
            btnXunjian.setVisibility(View.VISIBLE);
            img_Array.setVisibility(View.GONE);
            btnXunjian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransportationScoreActivity.startTransportationScoreActivity(activity, bundle);
                }
            });
        }
        // Appended in list order, so items appear in the same order as getInspectCheckEntities.
        linearLayout.addView(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTranPoint, tvStateA;
        LinearLayout llContents;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTranPoint = (TextView) itemView.findViewById(R.id.tvTranPoint);
            tvStateA = (TextView) itemView.findViewById(R.id.tvStateA);
            llContents = (LinearLayout) itemView.findViewById(R.id.llContents);
        }
    }
}
