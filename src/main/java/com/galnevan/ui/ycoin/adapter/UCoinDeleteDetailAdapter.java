/*
 * A ListView adapter for deduction records. Each row shows a user name, remark, time and an amount
 * with a leading minus sign. Pages are appended through add and the list is emptied by clear, and
 * both redraw the list. Rows reuse inflated views through a ViewHolder stored as the view's tag.
 */
package com.galnevan.ui.ycoin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.vo.UCoinDeleteDetailInfo;
import com.galnevan.base.CommonList;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明 抵扣记录列表：用户、备注、时间、扣除数量
 */
public class UCoinDeleteDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Rows are kept in display order. add only appends, so reloading from page one without calling
     * clear first leaves the earlier rows in place.
     */
    private List<UCoinDeleteDetailInfo> mList = new ArrayList<>();

    public UCoinDeleteDetailAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 追加一页数据
     */
    public void add(CommonList<UCoinDeleteDetailInfo> list) {
        // A null or empty page changes nothing and skips the redraw.
        if (list == null || list.size() <= 0) {
            return;
        }
        // CommonList is passed straight to addAll, so it is a Collection of records.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay stable across clear and add.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No row is available to recycle here. The row is inflated with parent for its layout
        // params, but with attachToRoot false, because the ListView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ucoin_delete_detail, parent, false);
            holder = new ViewHolder();
            holder.tvDeleteUserName = (TextView) convertView.findViewById(R.id.tvDeleteUserName);
            holder.tvDeleteRemark = (TextView) convertView.findViewById(R.id.tvDeleteRemark);
            holder.tvDeleteTime = (TextView) convertView.findViewById(R.id.tvDeleteTime);
            holder.tvDeleteAmount = (TextView) convertView.findViewById(R.id.tvDeleteAmount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UCoinDeleteDetailInfo info = mList.get(position);
        // Null or empty fields show as empty text.
        holder.tvDeleteUserName.setText(TextUtils.isEmpty(info.userName) ? "" : info.userName);
        holder.tvDeleteRemark.setText(TextUtils.isEmpty(info.remark) ? "" : info.remark);
        holder.tvDeleteTime.setText(TextUtils.isEmpty(info.createDate) ? "" : info.createDate);
        // A value such as 12 shows as -12, and a missing amount shows as -0.
        holder.tvDeleteAmount.setText("-" + (TextUtils.isEmpty(info.amount) ? "0" : info.amount));
        return convertView;
    }

    class ViewHolder {
        TextView tvDeleteUserName;
        TextView tvDeleteRemark;
        TextView tvDeleteTime;
        TextView tvDeleteAmount;
    }
}
