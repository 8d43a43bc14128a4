/*
 * Lists a user's bindings, each row showing name, phone and detailed address from a UserBindInfo.
 * add swaps in the caller's list and refreshes; until then the count is 0 and nothing is drawn.
 * The first row is highlighted with the theme background and a white name. Every other row gets a
 * white background and a green (#48c299) name. Each row's head image comes from the current user's
 * UserMsgInfo, not from the binding entry.
 */
package com.galnevan.ui.mys.realname.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.vo.UserBindInfo;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.common.util.ImageloaderUtil;
import com.galnevan.common.widget.XCRoundImageView;

import java.util.List;

public class BindingListAdapter extends BaseAdapter {

    List<UserBindInfo> bindingList ;
    Context mContext ;

    public BindingListAdapter(Context context) {
        this.mContext = context ;
    }

    /**
     * Keeps the caller's list object itself, so later changes by the caller show after the next
     * refresh. Null or empty input leaves the previous list in place, so add cannot empty the
     * adapter.
     */
    public void add(List<UserBindInfo> infoList){
        if(infoList == null || infoList.size() <=0){
            return;
        }
        bindingList = infoList ;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bindingList == null ? 0:bindingList.size();
    }

    @Override
    public Object getItem(int position) {
        // Null before the first add, matching a count of 0.
        return bindingList == null ? null:bindingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return bindingList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view ;
        ViewHolder viewHolder ;
        if(null == convertView){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_binding_list,parent,false);
            viewHolder.ivHeard = (XCRoundImageView)view.findViewById(R.id.ivHeard);
            viewHolder.tvBindingPhone = (TextView)view.findViewById(R.id.tvBindingPhone);
            viewHolder.tvBindingName = (TextView)view.findViewById(R.id.tvBindingName);
            viewHolder.tvBindingAddress = (TextView)view.findViewById(R.id.tvBindingAddress);
            viewHolder.rlItemView = (RelativeLayout) view.findViewById(R.id.rlItemView);
            view.setTag(viewHolder);
        }else{
            view = convertView ;
            viewHolder = (ViewHolder)view.getTag();
        }

        // Rows are only bound while a non-empty list is held.
        if(bindingList != null && bindingList.size() > 0){
            // Both branches set background and text colour, so a recycled first row does not keep
            // its highlight at another position.
            if(position == 0){
                viewHolder.rlItemView.setBackgroundResource(R.drawable.bg_theme_radius_2dp);
                viewHolder.tvBindingName.setTextColor(Color.WHITE);
            }else{
                viewHolder.rlItemView.setBackgroundResource(R.drawable.bg_white_radius_2dp);
                viewHolder.tvBindingName.setTextColor(Color.parseColor("#48c299"));
            }
            // Every row loads the same image, the signed-in user's headImgUrl.
            ImageloaderUtil.displayImage(mContext, UserMsgInfo.get().headImgUrl,viewHolder.ivHeard);
            // Null or empty fields show as blank text, so a reused row never keeps an earlier
            // value.
            viewHolder.tvBindingName.setText(TextUtils.isEmpty(bindingList.get(position).getUserName()) ? "" : bindingList.get(position).getUserName());
            viewHolder.tvBindingPhone.setText(TextUtils.isEmpty(bindingList.get(position).getUserPhone()) ? "" : bindingList.get(position).getUserPhone());
            viewHolder.tvBindingAddress.setText(TextUtils.isEmpty(bindingList.get(position).getDetailAddress()) ? "" : bindingList.get(position).getDetailAddress());
        }
        return view;
    }

    /**
     * Holds the row's views, found once at inflate time.
     */
    class ViewHolder{
        XCRoundImageView ivHeard ;
        TextView tvBindingName ;
        TextView tvBindingPhone ;
        TextView tvBindingAddress ;
        RelativeLayout rlItemView ;
    }
}
