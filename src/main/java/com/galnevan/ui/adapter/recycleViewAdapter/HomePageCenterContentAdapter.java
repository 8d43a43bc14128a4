/*
 * Shows a list of AdvertInfo entries as uniform cells, each an icon and a name. There is one view
 * type, and onBindViewHolder passes the advert at the same position to CenterItemHolder. A tap on
 * a cell forwards the advert and its position to the base class's onItemClickListener when one is
 * set.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnevan.R;
import com.galnevan.api.vo.AdvertInfo;
import com.galnevan.base.BaseRecyclerViewAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;

import java.util.ArrayList;

public class HomePageCenterContentAdapter extends BaseRecyclerViewAdapter<Object>{

    private ArrayList<AdvertInfo> mAdvertInfos;

    public HomePageCenterContentAdapter(Context mContext, ArrayList<AdvertInfo> mAdvertInfos){
        this.mAdvertInfos = mAdvertInfos;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CenterItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycle_item_home_page_center_content_item,null));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        holder.onBindView(mAdvertInfos.get(position), position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no holder is created or bound.
        return mAdvertInfos == null ? 0 : mAdvertInfos.size();
    }

    class CenterItemHolder extends BaseRecyclerViewHolder<AdvertInfo>{
        @BindView(R.id.iconIv)
        ImageView iconIv;
        @BindView(R.id.textTv)
        TextView textTv;
        @BindView(R.id.centerItemLayout)
        LinearLayout centerItemLayout;

        public CenterItemHolder(View view) {
            super(view);
            ButterKnife.bind(this , view);
        }

        @Override
        public void onBindView(AdvertInfo entity, int position) {
            // picId is used as a drawable resource id, not loaded from a url.
            iconIv.setImageResource(entity.picId);
            textTv.setText(entity.name);
            centerItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so a listener set after the adapter was
                    // created still receives taps. With none set, taps do nothing.
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(entity , position);
                    }
                }
            });
        }
    }
}
