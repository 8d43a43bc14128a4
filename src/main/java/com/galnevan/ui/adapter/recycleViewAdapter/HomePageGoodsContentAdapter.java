/*
 * Lists goods as cards, each showing an image loaded by Glide, a name with optional pack text, and
 * the reward points. Each bind wires a tap that first calls Session's checkStateToLogin and stops
 * if it returns false. Otherwise, the tap goes to the base class's onItemClickListener when one is
 * set, or straight to GoodsDetailActivity with the goods id.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.api.result.GoodsListResult;
import com.galnevan.base.BaseRecyclerViewAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;
import com.galnevan.ui.mall.GoodsDetailActivity;

import java.util.ArrayList;

public class HomePageGoodsContentAdapter extends BaseRecyclerViewAdapter<GoodsListResult.GoodsListChildResult>{

    private ArrayList<GoodsListResult.GoodsListChildResult> goodsEntityArrayList;

    public HomePageGoodsContentAdapter(Context mContext, ArrayList<GoodsListResult.GoodsListChildResult> goodsEntityArrayList){
        this.goodsEntityArrayList = goodsEntityArrayList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CenterItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycle_item_home_page_goods_content,null));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        holder.onBindView(goodsEntityArrayList.get(position), position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return goodsEntityArrayList == null ? 0 : goodsEntityArrayList.size();
    }

    class CenterItemHolder extends BaseRecyclerViewHolder<GoodsListResult.GoodsListChildResult>{
        @BindView(R.id.goodsIv)
        ImageView goodsIv;
        @BindView(R.id.goodsNameTv)
        TextView goodsNameTv;
        @BindView(R.id.goodsIntegral)
        TextView goodsIntegral;

        public CenterItemHolder(View view) {
            super(view);
            ButterKnife.bind(this , view);
        }

        @Override
        public void onBindView(GoodsListResult.GoodsListChildResult entity, int position) {
            Glide.with(mContext).load(entity.image).into(goodsIv);
            // rewardPoint is placed in front of a fixed suffix, so a value of 200 prints as 200
            // followed by that suffix.
            goodsIntegral.setText(String.format("%s积分", entity.rewardPoint));
            String goodsName = TextUtils.isEmpty(entity.goodName) ? "" : entity.goodName;
            // Pack text is appended after a space only when present. Name Rice with pack 5kg gives
            // "Rice 5kg", and no pack leaves "Rice". A missing name with pack 5kg gives " 5kg",
            // with a leading space.
            goodsName = TextUtils.isEmpty(entity.goodPack) ? goodsName : goodsName + " " + entity.goodPack;
            goodsNameTv.setText(goodsName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When checkStateToLogin returns false, the tap ends here, before any listener
                    // call or navigation.
                    if (!Session.get(mContext).checkStateToLogin(mContext)){
                        return;
                    }


                    // Without a listener, the tap opens the goods detail screen for entity.id.
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(entity , position);
                    }else {
                        GoodsDetailActivity.toGoodsDetailActivity(entity.id , mContext);
                    }
                }
            });
        }
    }
}
