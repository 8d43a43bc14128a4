/*
 * Turns a list of device entries into RecyclerView rows showing terminal number, address, state
 * text and type text. The state text is green for states 0 and 15 and red for any other state. The
 * terminal type decides where a tap opens the device detail screen with the entry's id: on the
 * tvZhuangdai label for types 1 and 5, on the whole row for type 8, and nowhere for other types.
 * The adapter keeps the caller's list reference, so update swaps it and redraws, while clear
 * empties that same list object.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.DeviceListEntity;
import com.galnevan.staff.utils.DeviceState;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.view.activity.device.ABCDeviceDetailActivity;

import java.util.ArrayList;

public class AdapterDevice extends RecyclerView.Adapter<AdapterDevice.ViewHolder> {
    /**
     * Used to inflate rows, to look up colors and as the Activity that launches the detail screen.
     */
    Activity context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    ArrayList<DeviceListEntity.ListBean> list;

    public AdapterDevice(Activity context, ArrayList<DeviceListEntity.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapterdevice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvDeviceNum.setText(TextUtils.getStringText(list.get(position).getTerminalNo()));
        holder.tvDeviceAddress.setText(TextUtils.getStringText(list.get(position).getAddress()));
        holder.tvDeviceState.setText(DeviceState.getDeviceState(list.get(position).getTerminalState()));
        // State 0 or 15 gives green; any other value, for example 3, falls to default and gives
        // red.
        switch (list.get(position).getTerminalState()) {
            case 0:
            case 15:
                holder.tvDeviceState.setTextColor(context.getResources().getColor(R.color.colorgreen));
                break;
            default:
                holder.tvDeviceState.setTextColor(context.getResources().getColor(R.color.colorbackgroundred));
                break;
        }

        holder.tvDeviceType.setText(DeviceState.getDeviceType(list.get(position).getTerminalType()));
        // Both listeners are reset first because a recycled holder keeps the listeners from its
        // last row; without this, a type-8 row reused for a type-3 entry would still open a detail
        // screen.
        holder.tvZhuangdai.setOnClickListener(null);
        holder.llContent.setOnClickListener(null);
        // Types 1 and 5 get the blue label and a label tap, type 8 gets the gray label and a row
        // tap, and everything else gets the gray label with no tap.
        switch (list.get(position).getTerminalType()) {
            case 1:
            case 5:
                holder.tvZhuangdai.setBackgroundResource(R.drawable.ic_chuliblue);
                holder.tvZhuangdai.setTextColor(context.getResources().getColor(R.color.color306ba9));
                holder.tvZhuangdai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is looked up by position when the tap happens, so it reads
                        // whatever list the adapter holds at that moment.
                        ABCDeviceDetailActivity.startABCDeviceDetailActivity(context, list.get(position).getId());
                    }
                });
                break;
            case 8:
                holder.tvZhuangdai.setBackgroundResource(R.drawable.ic_chuligray);
                holder.tvZhuangdai.setTextColor(context.getResources().getColor(R.color.colorfontgrayColor2));
                holder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ABCDeviceDetailActivity.startABCDeviceDetailActivity(context, list.get(position).getId());
                    }
                });
                break;
            default:
                holder.tvZhuangdai.setBackgroundResource(R.drawable.ic_chuligray);
                holder.tvZhuangdai.setTextColor(context.getResources().getColor(R.color.colorfontgrayColor2));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return null == list ? 0 : list.size();
    }

    /**
     * Replaces both the Activity and the list, then redraws every row.
     */
    public void update(Activity context, ArrayList<DeviceListEntity.ListBean> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place, so the caller's list is emptied too, and RecyclerView is
     * not notified here; the list must be non-null.
     */
    public void clear() {
        list.clear();
    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llContent;
        TextView tvDeviceNum, tvZhuangdai, tvDeviceType, tvDeviceAddress, tvDeviceState;


        public ViewHolder(View itemView) {
            super(itemView);
            llContent = (LinearLayout) itemView.findViewById(R.id.llContent);
            tvDeviceNum = (TextView) itemView.findViewById(R.id.tvDeviceNum);
            tvZhuangdai = (TextView) itemView.findViewById(R.id.tvZhuangdai);
            tvDeviceType = (TextView) itemView.findViewById(R.id.tvDeviceType);
            tvDeviceAddress = (TextView) itemView.findViewById(R.id.tvDeviceAddress);
            tvDeviceState = (TextView) itemView.findViewById(R.id.tvDeviceState);
        }
    }
}
