/*
 * Renders recycling orders (RecoveryEntity.ListBean) as cards whose labels, visible views and
 * button actions depend on the order's publish status string. For statuses "1" and "2" the commit
 * button leads to OrderDetailActivity or ShoppingRecoveryActivity, "3" and "4" open
 * ShoppingRecoveryActivity with an extra flag, and "5" to "7" make the whole card open the order
 * detail. A status "2" row's cancel button does not cancel anything itself; it reports the row
 * position and item to the registered IRecoveryListener. The list is held by reference and is
 * replaced with updata or dropped with clear.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.RecoveryEntity;
import com.galnevan.staff.view.activity.mine.recovery.OrderDetailActivity;
import com.galnevan.staff.view.activity.mine.recovery.ShoppingRecoveryActivity;

import java.util.ArrayList;

public class AdapterRecovery extends RecyclerView.Adapter<AdapterRecovery.ViewHolder> {

    Activity activity;
    int state = 1;
    ArrayList<RecoveryEntity.ListBean> listBeans = null;

    public AdapterRecovery(Activity activity, ArrayList<RecoveryEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
    }

    /**
     * Callback for a cancel request, registered by the host through setiRecoveryListener; with
     * none registered the cancel button does nothing.
     */
    public interface IRecoveryListener {
        public void setIRecoveryCancellListener(int postion, RecoveryEntity.ListBean listBean);
    }

    public IRecoveryListener iRecoveryListener;

    public void setiRecoveryListener(IRecoveryListener iRecoveryListener) {
        this.iRecoveryListener = iRecoveryListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapterrecovery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A recycled holder may still show the top address or name from an earlier binding, so
        // both are hidden first and only the statuses that need them turn them back on.
        holder.tvAddressTop.setVisibility(View.GONE);
        holder.tvName.setVisibility(View.GONE);
        switch (listBeans.get(position).getPublishStatue()) {
            // Status "1": the card itself is made unclickable because a holder last bound to
            // status 5 to 7 still carries the card listener that opens the order detail; for
            // statuses "1" to "4" only the buttons act.
            case "1":
//                待接单
                holder.llContent.setClickable(false);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(listBeans.get(position).getPublisher() + "");
                holder.tvPhone.setVisibility(View.VISIBLE);
                holder.tvPhone.setText(listBeans.get(position).getMobile() + "");
                holder.tvState.setText("等待接单");
                holder.tvState.setTextColor(activity.getResources().getColor(R.color.colorff5f78));
                holder.tvaddressTitle.setText("预约地址：");
                holder.tvAddress.setText(listBeans.get(position).getAddress() + "");
                holder.tvyaoqiu.setText("时间要求：");
                // Range date and range time are joined with four spaces on one line; through
                // string concatenation a null in either part prints as "null".
                holder.tvTime.setText(listBeans.get(position).getRangeDate() + "    " + listBeans.get(position).getRangeTime());
                // INVISIBLE keeps the button's space so the row does not shift, and an invisible
                // view takes no clicks, so a cancel listener left from an earlier status "2"
                // binding cannot fire.
                holder.btnCancel.setVisibility(View.INVISIBLE);
                holder.tvtypeTitle.setText("废品类型：");
                holder.tvtype.setText(listBeans.get(position).getMemo() + "");
                holder.btnCommit.setText("接单");
                holder.btnCommit.setVisibility(View.VISIBLE);
                // Each bind installs a new listener that captures this bind's position, replacing
                // whatever listener the recycled holder carried.
                holder.btnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderDetailActivity.startOrderDetailActivity(activity, listBeans.get(position).getId() + "");
                    }
                });

                break;
            case "2":
                //等待收取
                holder.llContent.setClickable(false);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(listBeans.get(position).getPublisher() + "");
                holder.tvPhone.setVisibility(View.VISIBLE);
                holder.tvPhone.setText(listBeans.get(position).getMobile() + "");
                holder.tvState.setText("等待收取");
                holder.tvState.setTextColor(activity.getResources().getColor(R.color.colorff5f78));
                holder.tvaddressTitle.setText("预约地址：");
                holder.tvAddress.setText(listBeans.get(position).getAddress() + "");
                holder.tvyaoqiu.setText("时间要求：");
                holder.tvTime.setText(listBeans.get(position).getRangeDate() + "    " + listBeans.get(position).getRangeTime());
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.tvtypeTitle.setText("废品类型：");
                holder.tvtype.setText(listBeans.get(position).getMemo() + "");
                holder.btnCommit.setText("去回收");
                holder.btnCommit.setVisibility(View.VISIBLE);
                holder.btnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShoppingRecoveryActivity.startShoppingRecoveryActivity(activity, listBeans.get(position));
                    }
                });
                holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
//                        取消订单
                        if (iRecoveryListener != null) {
                            // The item is passed along with the position so the host does not need
                            // to look it up again; this is the only place the listener is invoked.
                            iRecoveryListener.setIRecoveryCancellListener(position, listBeans.get(position));
                        }
                    }
                });
                break;
            // Statuses "3" and "4" share one binding and differ only in the status text and in
            // whether the edit button responds, which is decided below.
            case "3":
            case "4":
                holder.llContent.setClickable(false);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(listBeans.get(position).getPublisher() + "");
                holder.tvPhone.setVisibility(View.VISIBLE);
                holder.tvPhone.setText(listBeans.get(position).getMobile() + "");
                holder.tvaddressTitle.setText("预约地址：");
                holder.tvAddress.setText(listBeans.get(position).getAddress() + "");
                holder.tvyaoqiu.setText("时间要求：");
                holder.tvTime.setText(listBeans.get(position).getRangeDate() + "    " + listBeans.get(position).getRangeTime());
                holder.btnCancel.setVisibility(View.INVISIBLE);
                holder.tvtypeTitle.setText("废品类型：");
                holder.tvtype.setText(listBeans.get(position).getMemo() + "");
                holder.btnCommit.setText("编辑");
                holder.btnCommit.setVisibility(View.VISIBLE);
                holder.btnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike status "2", this uses the three-argument call with the flag set
                        // to true.
                        ShoppingRecoveryActivity.startShoppingRecoveryActivity(activity, listBeans.get(position), true);
                    }
                });

                // setClickable has to come after setOnClickListener, because setting a listener
                // makes a view clickable again; for status "3" the edit button is shown but
                // ignores taps, while "4" keeps it active.
                if (listBeans.get(position).getPublishStatue().equals("3")) {
                    holder.btnCommit.setClickable(false);
                    holder.tvState.setText("等待住户确认");
                    holder.tvState.setTextColor(activity.getResources().getColor(R.color.colorff5f78));
                } else {
                    holder.btnCommit.setClickable(true);
                    holder.tvState.setText("订单信息有误");
                    holder.tvState.setTextColor(activity.getResources().getColor(R.color.colorff5f78));
                }
                break;
            // For statuses "5", "6" and "7" the address moves to the top line, the two label rows
            // are reused for the time requirement and the collection time, the type row shows
            // points earned, and no button is visible.
            case "5":
            case "6"://回收完成
            case "7":
                // Clickable is restored here because statuses "1" to "4" switch it off on holders
                // that may be recycled into this case.
                holder.llContent.setClickable(true);
                holder.tvAddressTop.setVisibility(View.VISIBLE);
                holder.tvAddressTop.setText(listBeans.get(position).getAddress());
                holder.tvPhone.setVisibility(View.INVISIBLE);
                // Only "6" reads "已完成"; "5" and "7" both show "未回收", all in the same colour.
                if (listBeans.get(position).getPublishStatue().equals("6")) {
                    holder.tvState.setText("已完成");
                    holder.tvState.setTextColor(activity.getResources().getColor(R.color.colorff7d33));
                } else {
                    holder.tvState.setText("未回收");
                    holder.tvState.setTextColor(activity.getResources().getColor(R.color.colorff7d33));
                }
                holder.tvaddressTitle.setText("时间要求：");
                holder.tvAddress.setText(listBeans.get(position).getRangeDate() + "    " + listBeans.get(position).getRangeTime());
                holder.tvyaoqiu.setText("收取时间：");
                holder.tvTime.setText(listBeans.get(position).getRecycleTime() + "");
                holder.btnCancel.setVisibility(View.INVISIBLE);
                holder.tvtypeTitle.setText("获得积分：");
                // The point value is concatenated before the unit, so even a null value shows as
                // text with the "积分" suffix.
                holder.tvtype.setText(listBeans.get(position).getPoint() + "积分");
                holder.btnCommit.setVisibility(View.INVISIBLE);
                holder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderDetailActivity.startOrderDetailActivity(activity, listBeans.get(position).getId() + "");
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // After clear() the list is null, which yields zero rows rather than an exception.
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Replaces the held list reference and rebinds every row; the adapter keeps the caller's list
     * object, so later changes to it appear on the next bind.
     */
    public void updata(Activity activity, ArrayList<RecoveryEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
        this.notifyDataSetChanged();
    }

    /**
     * Drops the list entirely; the RecyclerView shows no rows until updata supplies a new one.
     */
    public void clear() {
        listBeans = null;
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llContent;
        TextView tvName, tvAddressTop, tvPhone, tvState, tvaddressTitle, tvAddress, tvyaoqiu, tvTime, tvtypeTitle, tvtype;
        Button btnCommit;
        TextView btnCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            llContent = (LinearLayout) itemView.findViewById(R.id.llContent);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvAddressTop = (TextView) itemView.findViewById(R.id.tvAddressTop);
            tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
            tvState = (TextView) itemView.findViewById(R.id.tvState);
            tvaddressTitle = (TextView) itemView.findViewById(R.id.tvaddressTitle);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            btnCommit = (Button) itemView.findViewById(R.id.btnCommit);
            tvyaoqiu = (TextView) itemView.findViewById(R.id.tvyaoqiu);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            // btnCancel is a TextView in the layout, unlike btnCommit, hence the different cast.
            btnCancel = (TextView) itemView.findViewById(R.id.btnCancel);
            tvtypeTitle = (TextView) itemView.findViewById(R.id.tvtypeTitle);
            tvtype = (TextView) itemView.findViewById(R.id.tvtype);
        }
    }
}
