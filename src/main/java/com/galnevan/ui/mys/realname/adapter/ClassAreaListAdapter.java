/*
 * Shows ClassAreaInfo names in item_choose_household rows, filling only tvClassOne. Tapping that
 * text passes the matching item to the onClickClassArea callback. add replaces the held list with
 * the caller's list, ignoring null or empty input. clear drops the reference so the count falls to
 * 0. Row views are recycled through a ViewHolder in the tag.
 */
package com.galnevan.ui.mys.realname.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.vo.ClassAreaInfo;

import java.util.List;

public class ClassAreaListAdapter extends BaseAdapter {
    Context mContext;
    List<ClassAreaInfo> classAreaInfos;
    onClickClassArea mOnClickClassArea;
    public ClassAreaListAdapter(Context context,onClickClassArea onClickClassArea) {
        this.mContext = context;
        this.mOnClickClassArea = onClickClassArea ;
    }

    /**
     * Keeps the caller's list itself rather than appending to the current one.
     */
    public void add(List<ClassAreaInfo> infoList){
        if(infoList == null || infoList.size() <= 0){
            return;
        }
        classAreaInfos = infoList ;
        notifyDataSetChanged();
    }

    /**
     * Sets the list to null, so getCount returns 0. The refresh runs only when there was a list to
     * drop.
     */
    public void clear(){
        if(classAreaInfos != null){
            classAreaInfos = null ;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return classAreaInfos == null ? 0 : classAreaInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return classAreaInfos == null ? null : classAreaInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return classAreaInfos == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_household, parent, false);
            viewHolder.tvClassOne = (TextView) view.findViewById(R.id.tvClassOne);
            viewHolder.tvClassTwo = (TextView) view.findViewById(R.id.tvClassTwo);
            viewHolder.tvClassThire = (TextView) view.findViewById(R.id.tvClassThire);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Only the name is bound. tvClassTwo and tvClassThire keep whatever the layout gives them.
        if(classAreaInfos != null && classAreaInfos.size() > 0){
            viewHolder.tvClassOne.setText(TextUtils.isEmpty(classAreaInfos.get(position).getName()) ? "" : classAreaInfos.get(position).getName());
            // The listener sits on the text view, not the whole row, and is replaced on every bind
            // so it uses the row's current position.
            viewHolder.tvClassOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // classAreaInfos is read at tap time, so if add has since swapped the list,
                    // the item at this position in the new list is passed.
                    mOnClickClassArea.clickArea(v,classAreaInfos.get(position));
                }
            });
        }
        return view;
    }

    class ViewHolder {
        TextView tvClassOne;
        TextView tvClassTwo ;
        TextView tvClassThire ;
    }

    /**
     * Receives the tapped view and the area item behind that row.
     */
    public interface onClickClassArea{
        public void clickArea(View view , ClassAreaInfo area);
    }
}
