/*
 * Backs one Android list that shows a single address level at a time: buildings, units or rooms.
 * The integer mode from setCommType picks which of three internal lists clear, add, getCount,
 * getItem and getView read or write, so the mode should be set before data is added and kept fixed
 * while that data is shown. getView inflates or reuses a row, fills it for the current mode and
 * wires a click on the row container to the matching callback of the listener given at
 * construction, passing the clicked position and the backing list.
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
import com.galnevan.api.vo.Building;
import com.galnevan.api.vo.Room;
import com.galnevan.api.vo.Unit;
import com.galnevan.common.util.SecurityInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressChoiceRidgepoleAdapter<T> extends BaseAdapter{

    Context context;
    // 1 = rooms, 2 = units, anything else = buildings
    int mCommType = -1;
    /**
     * Every row click is forwarded here without a null check, so the constructor needs a non-null
     * listener.
     */
    AddressChoiceRidgepoleAdapter.setOnRidgepoleItemClick msetOnRidgepoleItemClick;
    List<Building> mBuildingList;
    List<Unit> mUnitList;
    List<Room> mRoomList;



    /**
     * All three lists start empty and the mode starts at -1, which falls through to the building
     * branch everywhere, so a fresh adapter reports zero buildings.
     */
    public AddressChoiceRidgepoleAdapter(Context context, AddressChoiceRidgepoleAdapter.setOnRidgepoleItemClick mOnItemClick) {
        this.context = context;
        msetOnRidgepoleItemClick = mOnItemClick;
        mBuildingList = new ArrayList<>();
        mUnitList = new ArrayList<>();
        mRoomList = new ArrayList<>();

    }

    /**
     * Each callback receives the adapter's own list field, not a copy, so changes a receiver makes
     * to it alter what the adapter shows.
     */
    public interface setOnRidgepoleItemClick{

        void OnOneTierRoomItemClick(View view, int position, List<Room> list);

        void OnOneTierUtilItemClick(View view, int position, List<Unit> list);

        void OnOneTierBuildingItemClick(View view, int position, List<Building> list);

    }

    /**
     * Only the list for the current mode is emptied; the other two keep their items.
     */
    public void clear(){
        if(getCommType() == 1){
            mRoomList.clear();
            notifyDataSetChanged();
        }else if(getCommType() == 2){
            mUnitList.clear();
            notifyDataSetChanged();
        }else{
            mBuildingList.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Only the argument matching the current mode is read, so the others may be null; for example,
     * in mode 2, add(null, units, null) appends units. Items are appended, so call clear first to
     * replace content.
     */
    public void add(List<Building> buildingList, List<Unit> unitList, List<Room> RoomList){
        if(getCommType()== 1){
          mRoomList.addAll(RoomList);
        }else if(getCommType()== 2){
            mUnitList.addAll(unitList);
        }else{
            mBuildingList.addAll(buildingList);
        }
        notifyDataSetChanged();
    }


    /**
     * No notifyDataSetChanged here, so a mode change is redrawn only after a later clear or add.
     */
    public void setCommType(int type){

        mCommType = type;
    }

    public  int getCommType(){

        return mCommType;
    }


    @Override
    public int getCount() {
        if(getCommType()== 1){
            return mRoomList.size();
        }else if(getCommType()== 2){
            return mUnitList.size();
        }else{
            return mBuildingList.size();
        }

    }

    @Override
    public Object getItem(int position) {
        if(getCommType()== 1){
            return mRoomList.get(position);
        }else if(getCommType()== 2){
            return mUnitList.get(position);
        }else{
            return mBuildingList.get(position);
        }

    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow items when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Inflated rows keep their looked-up views in the tag, so recycled rows skip findViewById.
        if (convertView == null) {


            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_address_choice, parent, false);
            viewHolder.tvAddress = (TextView) convertView
                    .findViewById(R.id.tvAddress);
            viewHolder.tvphone =  convertView
                    .findViewById(R.id.tvphone);
            viewHolder.tvaddress =  convertView
                    .findViewById(R.id.tvaddress);

            viewHolder.rlAddressChoice = (LinearLayout) convertView
                    .findViewById(R.id.rlAddressChoice);
            viewHolder.viewCuttingBottom = (View) convertView
                    .findViewById(R.id.viewCuttingBottom);
            viewHolder.viewCuttingBottomTwo = (View) convertView
                    .findViewById(R.id.viewCuttingBottomTwo);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Room rows mask the name through judgeName and the trimmed phone through securityTelPhone
        // before display.
        if(getCommType() == 1){
            // Visibility is reset on every bind because a recycled row may come from unit or
            // building mode, where these views were set to GONE.
            viewHolder.tvphone.setVisibility(View.VISIBLE);
            viewHolder.tvaddress.setVisibility(View.VISIBLE);
            viewHolder.tvAddress.setText(SecurityInfoUtil.judgeName(mRoomList.get(position).getName()));

            viewHolder.tvphone.setText( SecurityInfoUtil.securityTelPhone(mRoomList.get(position).getMtel().trim()));
            viewHolder.tvaddress.setText(mRoomList.get(position).getRoom());
            // The listener is replaced on every bind so a recycled row reports its current
            // position, not the one it was first created for.
            viewHolder.rlAddressChoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msetOnRidgepoleItemClick.OnOneTierRoomItemClick(v, position, mRoomList);
                    }
                });

        }else if(getCommType() == 2){
            // Unit and building rows show only the main label.
            viewHolder.tvphone.setVisibility(View.GONE);
            viewHolder.tvaddress.setVisibility(View.GONE);
            viewHolder.tvAddress.setText(mUnitList.get(position).getUnit());

            viewHolder.rlAddressChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msetOnRidgepoleItemClick.OnOneTierUtilItemClick(v, position, mUnitList);
                }
            });
        }else{
            viewHolder.tvphone.setVisibility(View.GONE);
            viewHolder.tvaddress.setVisibility(View.GONE);
            viewHolder.tvAddress.setText(mBuildingList.get(position).getBuildingno());

            viewHolder.rlAddressChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msetOnRidgepoleItemClick.OnOneTierBuildingItemClick(v, position, mBuildingList);
                }
            });
        }

        return convertView;

    }

    class ViewHolder {
        TextView tvAddress;
        TextView tvphone,tvaddress;
        LinearLayout rlAddressChoice;
        View viewCuttingBottom;
        View viewCuttingBottomTwo;

    }




}
