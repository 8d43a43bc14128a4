/*
 * Shows either units or rooms in one list, chosen by mCommType: when it is 2, every count, lookup,
 * clear, add and row bind uses mRoomList, and any other value uses mUnitList. Since clear and add
 * pick their list from the current type, setCommType must be called before filling the adapter.
 * Changing the type later only switches which list is shown; no items move between the lists. Row
 * views are recycled through a ViewHolder kept in the view tag. Taps go to the setOnUnitItemClick
 * callback with the position and the whole list behind it.
 */
package com.galnevan.ui.mys.realname.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.vo.Room;
import com.galnevan.api.vo.Unit;
import com.galnevan.common.util.SecurityInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressChoiceUnitAdapter extends BaseAdapter {
    Context context;
    setOnUnitItemClick msetOnUnitItemClick;
    List<Unit> mUnitList ;
    List<Room> mRoomList ;
    /**
     * Starts at -1, so until setCommType is called the adapter behaves as a unit list, as it does
     * for any value other than 2.
     */
    int  mCommType = -1;
    public AddressChoiceUnitAdapter(Context context,setOnUnitItemClick msetOnUnitItemClick) {
        this.context = context ;
        this.msetOnUnitItemClick = msetOnUnitItemClick;
        mUnitList = new ArrayList<>();
        mRoomList = new ArrayList<>();
    }
    /**
     * Empties only the list for the current type; the other list keeps its items.
     */
    public void clear(){
        if(getCommType() == 2){
            mRoomList.clear();
        }else {
            mUnitList.clear();
        }
        notifyDataSetChanged();
    }
    /**
     * Appends rather than replaces, so call clear first to swap contents. Only the argument
     * matching the current type is read; the other is never touched and may be null.
     */
    public void add(List<Unit> unitList,List<Room> roomList){
        if(getCommType() == 2){
            mRoomList.addAll(roomList);
        }else{
            mUnitList.addAll(unitList);
        }
        notifyDataSetChanged();
    }
    /**
     * No notifyDataSetChanged here; the switch shows on the next refresh, such as the one that add
     * or clear triggers.
     */
    public void setCommType(int type){
        mCommType = type;
    }
    public int getCommType(){
        return mCommType;
    }
    @Override
    public int getCount() {
        if(getCommType() == 2 ){
            return mRoomList.size();
        }
        return mUnitList.size();
    }

    @Override
    public Object getItem(int position) {
        if(getCommType() == 2 ){
            return mRoomList.get(position);
        }
        return mUnitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view ;
        final ViewHolder viewHolder ;
        // Inflates a row only when the list has no recycled view to reuse; otherwise it takes the
        // cached holder from the tag.
        if(null == convertView){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_address_choice,parent,false);

            viewHolder.tvAddress = (TextView)view.findViewById(R.id.tvAddress);
            viewHolder.tvphone = (TextView)view.findViewById(R.id.tvphone);
            viewHolder.tvaddress = (TextView)view.findViewById(R.id.tvaddress);
            viewHolder.rlAddressChoice = (LinearLayout) view.findViewById(R.id.rlAddressChoice) ;
            viewHolder.viewCuttingBottom = (View) view.findViewById(R.id.viewCuttingBottom) ;
            viewHolder.viewCuttingBottomTwo = (View) view.findViewById(R.id.viewCuttingBottomTwo) ;
            view.setTag(viewHolder);
        }else{
            view = convertView ;
            viewHolder = (ViewHolder)view.getTag();
        }
        int type = getCommType();
        boolean isTemp = type == 2 ;

        // Room rows fill all three text views. The phone is trimmed before masking, and the name
        // and phone both pass through SecurityInfoUtil before display.
        if(isTemp){
            viewHolder.tvphone.setVisibility(View.VISIBLE);
            viewHolder.tvaddress.setVisibility(View.VISIBLE);
            viewHolder.tvAddress.setText(SecurityInfoUtil.judgeName(mRoomList.get(position).getName()));
            viewHolder.tvphone.setText(SecurityInfoUtil.securityTelPhone(mRoomList.get(position).getMtel().trim()));
            viewHolder.tvaddress.setText(mRoomList.get(position).getRoom());
            // A new listener is set on every bind, so a recycled row reports the position it now
            // shows, not the one it was built for.
            viewHolder.rlAddressChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mRoomList is read when the tap happens. The callback therefore gets the list
                    // as it is then and indexes it by position.
                    msetOnUnitItemClick.OnTowTierRoomItemClick(v, position, mRoomList);
                }
            });
        }else{
            // Unit rows only set tvAddress. The phone and room text views are hidden so a recycled
            // room row does not show its old values.
            viewHolder.tvphone.setVisibility(View.GONE);
            viewHolder.tvaddress.setVisibility(View.GONE);
            viewHolder.tvAddress.setText(mUnitList.get(position).getUnit());
            viewHolder.rlAddressChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msetOnUnitItemClick.OnTowTierUnitItemClick(v, position, mUnitList);
                }
            });
        }
        return view;
    }
    /**
     * Caches the row's child views, found once when the row is inflated, so rebinding skips
     * findViewById.
     */
    class ViewHolder{
        TextView tvAddress ;
        TextView tvphone ;
        TextView tvaddress ;
        LinearLayout rlAddressChoice;
        View viewCuttingBottom ;
        View viewCuttingBottomTwo ;
    }
    /**
     * Unit taps and room taps arrive through separate methods. Each gets the tapped view, the row
     * position and the full list it came from.
     */
    public interface setOnUnitItemClick{
        public void OnTowTierUnitItemClick(View v, int position, List<Unit> UnitList);
        public void OnTowTierRoomItemClick(View v, int position, List<Room> RoomList);
    }
}
