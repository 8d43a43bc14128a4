/*
 * Backs a ListView with one row per recycled item, showing the item name, quantity and points.
 * updata replaces the list reference and redraws, and a null list yields zero rows. Rows reuse
 * convertView when the ListView offers one. No holder is kept, so the text views are looked up on
 * every call.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.RecoveryDetailEntity;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;

/**
 * 回收明细（ListView）：每行显示回收物名称、数量和单价积分。
 */
public class AdapterMingxi extends BaseAdapter {
    Activity activity;
    ArrayList<RecoveryDetailEntity.RecycleDetailListBean> list;

    public AdapterMingxi(Activity activity, ArrayList<RecoveryDetailEntity.RecycleDetailListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    public void updata(Activity activity, ArrayList<RecoveryDetailEntity.RecycleDetailListBean> list) {
        this.activity = activity;
        this.list = list;
        notifyDataSetChanged();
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
        // The id is just the position, so ids do not stay stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adaptermingxi, parent, false);
        }
        // Quantity gets an x prefix, so 3 reads x3, and "" + turns point into text whatever its
        // type.
        RecoveryDetailEntity.RecycleDetailListBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(TextUtils.getStringText(bean.getGarbage()));
        ((TextView) convertView.findViewById(R.id.tvNum)).setText("x" + TextUtils.getStringText(bean.getQuantity()));
        ((TextView) convertView.findViewById(R.id.tvPoint)).setText(TextUtils.getStringText("" + bean.getPoint()));
        return convertView;
    }
}
