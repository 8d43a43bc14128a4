/*
 * A BaseAdapter that shows each device state's name in a single text view, with the position
 * doubling as the item id.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.FloatingboxEntity;

import java.util.ArrayList;

/**
 * 设备状态弹窗列表：每行一个状态名称。
 */
public class Adapterdevicestate extends BaseAdapter {
    Activity activity;
    ArrayList<FloatingboxEntity> list;

    public Adapterdevicestate(Activity activity, ArrayList<FloatingboxEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is reset, so inflation happens once per
        // visible row.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapterdevicestate, parent, false);
        }
        // Looked up on every call because there is no view holder.
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        tvName.setText(list.get(position).getName());
        return convertView;
    }
}
