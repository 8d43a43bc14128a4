/*
 * Feeds an expandable list with cities as groups and each city's commList entries as children, all
 * held in one CommonList<CityInfo>. add appends and refreshes, and clear empties and refreshes.
 * Group and child rows inflate the same item_address_choice_room layout and differ only in which
 * parts are visible. A group shows tvBuildNo with the city name and hides relative_visibility. A
 * child hides tvBuildNo and shows relative_visibility, with the entry's commname in tvRoomNo. Each
 * row type keeps its own holder class in the view tag.
 */
package com.galnevan.ui.mys.realname.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.vo.CityInfo;
import com.galnevan.base.CommonList;

public class AddressChooseCommAdapter extends BaseExpandableListAdapter {
    Context mContext ;
    CommonList<CityInfo> mCityInfo;
    public AddressChooseCommAdapter(Context context) {
        this.mContext = context;
        mCityInfo = new CommonList<>();
    }
    /**
     * Null or empty input is ignored with no refresh. Otherwise the cities are appended after any
     * already held.
     */
    public void add(CommonList<CityInfo> cityInfo){
        if(cityInfo == null || cityInfo.size()<= 0){
            return;
        }
        mCityInfo.addAll(cityInfo);
        notifyDataSetChanged();
    }
    public void clear(){
        mCityInfo.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return mCityInfo.size() ;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Out-of-range groups report no children instead of throwing. For example, with 3 cities,
        // groupPosition 3 gives 0. getGroup and getChild have no such guard.
        if(groupPosition >= mCityInfo.size()){
            return 0;
        }
        return mCityInfo.get(groupPosition).commList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCityInfo.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mCityInfo.get(groupPosition).commList.get(childPosition);
    }

    /**
     * Ids are plain positions. A child id is unique only within its group, which is why
     * hasStableIds returns false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHoderGroup viewHoderGroup ;
        if(null == convertView){
            viewHoderGroup= new ViewHoderGroup();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_address_choice_room,null);
            viewHoderGroup.tvBuildNo = (TextView)convertView.findViewById(R.id.tvBuildNo);
            viewHoderGroup.relative_visibility = (RelativeLayout) convertView.findViewById(R.id.relative_visibility);
            convertView.setTag(viewHoderGroup);
        }else{
            viewHoderGroup = (ViewHoderGroup)convertView.getTag();
        }
        // Both visibilities are set on every bind, so a reused view always shows the group form.
        viewHoderGroup.tvBuildNo.setVisibility(View.VISIBLE);
        viewHoderGroup.relative_visibility.setVisibility(View.GONE);
        // The city name is shown with one leading space.
        viewHoderGroup.tvBuildNo.setText(" "+ mCityInfo.get(groupPosition).city);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHoderChild viewHoderChild ;
        if(null == convertView){
            viewHoderChild= new ViewHoderChild();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_address_choice_room,null);
            viewHoderChild.tvBuildNo = (TextView)convertView.findViewById(R.id.tvBuildNo);
            viewHoderChild.tvRoomNo = (TextView)convertView.findViewById(R.id.tvRoomNo);
            viewHoderChild.relative_visibility = (RelativeLayout) convertView.findViewById(R.id.relative_visibility);
            convertView.setTag(viewHoderChild);
        }else{
            viewHoderChild = (ViewHoderChild)convertView.getTag();
        }

        // The reverse of the group setup, so the shared layout shows only the entry row.
        viewHoderChild.tvBuildNo.setVisibility(View.GONE);
        viewHoderChild.relative_visibility.setVisibility(View.VISIBLE);
        viewHoderChild.tvRoomNo.setText(mCityInfo.get(groupPosition).commList.get(childPosition).commname);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Group holders need only the city label and the panel they hide.
     */
    class ViewHoderGroup {
        TextView tvBuildNo ;
        RelativeLayout relative_visibility ;
    }
    /**
     * Child holders also keep tvRoomNo, where the entry name goes.
     */
    class ViewHoderChild {
        TextView tvBuildNo ;
        TextView tvRoomNo ;
        RelativeLayout relative_visibility ;
    }

}
