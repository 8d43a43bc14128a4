/*
 * Lists facility inspection points, each with a done or not-done status, and under each point adds
 * one child view per check entry into its llContents container. A finished check entry shows an
 * arrow, and tapping its row opens the score record details screen. An unfinished entry shows an
 * inspect button that opens the scoring screen. Both targets get a Bundle holding the parent
 * point's amenity name under "pointName" and the serialized check entry under
 * "inspectCheckEntitiesBean". The fields linearLayout and view remember the last bound container
 * and the last inflated child, which updata uses before swapping the list.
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
import com.galnevan.staff.view.activity.mine.Inspection.FacilityScoreActivity;
import com.galnevan.staff.view.activity.mine.Inspection.FacilityScoreRecordDetailsActivity;

import java.util.ArrayList;

public class AdapterFacilityChooseSite extends RecyclerView.Adapter<AdapterFacilityChooseSite.ViewHolder> {


    /**
     * Used to inflate rows and child views, to look up colors and to launch the inspection
     * screens.
     */
    Activity activity;
    /**
     * Stays null when the one-argument constructor is used, until updata supplies a list;
     * getItemCount reports zero meanwhile.
     */
    ArrayList<SheshiBean> list;
    /**
     * The llContents of the most recently bound holder, overwritten on each bind.
     */
    LinearLayout linearLayout;
    /**
     * The child view most recently inflated by addView, overwritten on each call.
     */
    View view;

    public AdapterFacilityChooseSite(Activity activity, ArrayList<SheshiBean> list) {
        this.activity = activity;
        this.list = list;
    }
    /**
     * Leaves list null, so the adapter shows no rows until updata is called.
     */
    public AdapterFacilityChooseSite(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapterfacilitychoosesite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        linearLayout = holder.llContents;
        holder.tvTranPoint.setText(TextUtils.getStringText(list.get(position).getAmenityName()));
        // A finished point shows "已完成" in green; an unfinished one shows "未完成" in colorde473b.
        if(list.get(position).isInspectStatus()){
            holder.tvStateA.setText("已完成");
            holder.tvStateA.setTextColor(activity.getResources().getColor(R.color.colorgreen));
        }else {
            holder.tvStateA.setText("未完成");
            holder.tvStateA.setTextColor(activity.getResources().getColor(R.color.colorde473b));
        }

        // getInspectCheckEntities must not return null. Child rows are added only when the first
        // entry is non-null. Each bind clears llContents, then adds one child view per entry.
        holder.llContents.removeAllViews();
        if(!list.get(position).getInspectCheckEntities().isEmpty() && list.get(position).getInspectCheckEntities().get(0)!=null){
            // Each child receives the parent point's amenity name so the launched screen knows
            // which point it belongs to; for example, three check entries produce three child
            // views.
            for(int i=0;i<list.get(position).getInspectCheckEntities().size();i++){
                addView(list.get(position).getAmenityName(),list.get(position).getInspectCheckEntities().get(i),holder.llContents);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Removes only the last inflated child from the last bound container, then swaps the Activity
     * and list and redraws. Each rebind clears its own container anyway.
     */
    public void updata(Activity activity, ArrayList<SheshiBean> list) {
        if(linearLayout!=null){
            linearLayout.removeView(view);
        }
        this.activity = activity;
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Builds one check-entry view and appends it to the given container. The listeners capture
     * pointName and the entry bean and copy them into a Bundle at click time.
     */
    private void addView(String pointName,SheshiBean.InspectCheckEntitiesBean inspectCheckEntitiesBean,LinearLayout linearLayout) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflating with a null parent applies none of the layout XML's root layout params, so
        // width MATCH_PARENT and height WRAP_CONTENT are set explicitly before the view is added.
        view = LayoutInflater.from(activity).inflate(R.layout.facilityview, null);
        RelativeLayout rlBulletinA = (RelativeLayout) view.findViewById(R.id.rlBulletinA);
        TextView tvXuanchuan = (TextView) view.findViewById(R.id.tvXuanchuan);
        Button tvXunjian = (Button) view.findViewById(R.id.btnXunjian);
        ImageView img_Array = (ImageView)view.findViewById(R.id.img_Array) ;
        tvXuanchuan.setText(TextUtils.getStringText(inspectCheckEntitiesBean.getAmenityName()));
       // A finished entry hides the button, shows the arrow and makes the whole row tappable. An
       // unfinished entry does the reverse and only the button is tappable.
       if(inspectCheckEntitiesBean.isInspectStatus()){
           tvXunjian.setVisibility(View.GONE);
           img_Array.setVisibility(View.VISIBLE);
           rlBulletinA.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Both branches build the same two Bundle keys; only the target screen differs.
                   Bundle bundle = new Bundle();
                   bundle.putString("pointName", pointName);
                   bundle.putSerializable("inspectCheckEntitiesBean",inspectCheckEntitiesBean);
                   FacilityScoreRecordDetailsActivity.startFacilityScoreRecordDetailsActivity(activity,bundle);
               }
           });
       }else {
           tvXunjian.setVisibility(View.VISIBLE);
           img_Array.setVisibility(View.GONE);
           tvXunjian.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Bundle bundle = new Bundle();
                   bundle.putString("pointName", pointName);
                   bundle.putSerializable("inspectCheckEntitiesBean",inspectCheckEntitiesBean);
                   FacilityScoreActivity.startFacilityScoreActivity(activity,bundle);
               }
           });
       }
        // The layout params must be set before addView so that the child fills the container's
        // width.
        view.setLayoutParams(layoutParams);
        linearLayout.addView(view);
    }

    /**
     * Holds the point name, status text and the container that receives the check-entry views.
     */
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
