/*
 * Lists household entries (HouseholdInfo.ListBean) in item_choose_household rows. Customer name,
 * account and full name go into the three text views. Tapping the row's llAddressChoice container
 * passes the entry to the onClickHouseHold callback. add swaps in the caller's list and refreshes,
 * ignoring null or empty input. With no clear method, a shown list can only be replaced by another
 * non-empty one.
 */
package com.galnevan.ui.mys.realname.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.vo.HouseholdInfo;

import java.util.List;

public class HouseHoldListAdapter extends BaseAdapter {
    Context mContext;
    List<HouseholdInfo.ListBean> HouseholdInfos;
    onClickHouseHold mOnClickHouseHold;
    public HouseHoldListAdapter(Context context,onClickHouseHold onClickHouseHold) {
        this.mContext = context;
        this.mOnClickHouseHold = onClickHouseHold ;
    }

    /**
     * Stores the caller's list object; it does not append to or copy the previous list.
     */
    public void add(List<HouseholdInfo.ListBean> infoList){
        if(infoList == null || infoList.size() <= 0){
            return;
        }
        HouseholdInfos = infoList ;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return HouseholdInfos == null ? 0 : HouseholdInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return HouseholdInfos == null ? null : HouseholdInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, and it is 0 while no list is held.
        return HouseholdInfos == null ? 0 : position;
    }

    @Override
    public View getView(final int position,View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_household, parent, false);
            viewHolder.tvClassOne = (TextView) view.findViewById(R.id.tvClassOne);
            viewHolder.tvClassTwo = (TextView) view.findViewById(R.id.tvClassTwo);
            viewHolder.tvClassThire = (TextView) view.findViewById(R.id.tvClassThire);
            viewHolder.llAddressChoice = (LinearLayout) view.findViewById(R.id.llAddressChoice) ;
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Rows are bound only while a non-empty list is held.
        if(HouseholdInfos != null && HouseholdInfos.size() > 0){
            // Both secondary fields are set visible on every bind, so each row shows all three
            // values whatever visibility the view had before.
            viewHolder.tvClassTwo.setVisibility(View.VISIBLE);
            viewHolder.tvClassThire.setVisibility(View.VISIBLE);
            // Null or empty fields become blank text, so a recycled row does not keep the previous
            // household's values.
            viewHolder.tvClassOne.setText(TextUtils.isEmpty(HouseholdInfos.get(position).getCustomerName()) ? "" : HouseholdInfos.get(position).getCustomerName());
            viewHolder.tvClassTwo.setText(TextUtils.isEmpty(HouseholdInfos.get(position).getCustomerAccount()) ? "" : HouseholdInfos.get(position).getCustomerAccount());
            viewHolder.tvClassThire.setText(TextUtils.isEmpty(HouseholdInfos.get(position).getFullName()) ? "" : HouseholdInfos.get(position).getFullName());
            // A fresh listener on each bind ties the tap to the row's current position.
            viewHolder.llAddressChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // HouseholdInfos is read when the tap happens, so after a later add this
                    // passes the entry at the same position in the new list.
                    mOnClickHouseHold.clickHouseHold(v,HouseholdInfos.get(position));
                }
            });
        }
        return view;
    }

    class ViewHolder {
        TextView tvClassOne;
        TextView tvClassTwo ;
        TextView tvClassThire ;
        LinearLayout llAddressChoice ;
    }
    /**
     * Receives the tapped container view and the household entry for that row.
     */
    public interface onClickHouseHold{
        public void clickHouseHold(View view , HouseholdInfo.ListBean household);
    }
}
