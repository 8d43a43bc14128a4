/*
 * Shows a list of icon entries where each entity's type field picks one of three row kinds: a
 * header image, a divider showing a title, or an icon with a name. Header and content rows forward
 * taps to the item click handling of the base adapter. The header keeps its image height at
 * 100/345 of its width. That height is cached in wangHeight, shared by all header holders,
 * measured after the first header layout and rechecked on later binds.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.base.BaseRecyclerViewAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;
import com.galnevan.entity.IconEntity;
import com.galnevan.interfaceP.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GarbageClassifyAdapter extends BaseRecyclerViewAdapter<IconEntity> {
    private ArrayList<IconEntity> dataList;

    public GarbageClassifyAdapter(Context context, ArrayList<IconEntity> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These params make divider and content rows fill the list width.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 1 为头部条目，8 为分割条目，其余为内容条目
        if (viewType == 1) {
            return new HeadHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycle_garbage_classify_head, null));
        } else if (viewType == 8) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_garbage_classify_divider, null);
            view.setLayoutParams(params);
            return new DividerHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_garbage_classify_content, null);
        view.setLayoutParams(params);
        return new CenterItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // Header and divider rows also bind their own entity, so dataList needs an entry for every
        // position.
        holder.onBindView(dataList.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // dataList is read without a null check, so it must not be null.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's type value is used as the view type, so any value other than 1 or 8 becomes
        // a content row.
        return dataList.get(position).type;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when it moves to another position.
        return position;
    }

    class HeadHolder extends BaseRecyclerViewHolder<IconEntity> {
        ImageView headImg;
        public HeadHolder(View view) {
            super(view);
            headImg = (ImageView) view.findViewById(R.id.headImg);
        }

        @Override
        public void onBindView(final IconEntity entity, final int position) {
            // 按 345:100 的宽高比设置 headImg 的高度
            if (wangHeight <= 0) {
                headImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so it runs once per registration.
                        headImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headImg.getLayoutParams();
                        float width = headImg.getWidth();
                        // For an image 690 px wide this gives 690 * 100 / 345 = 200 px.
                        wangHeight = (int) (width * 100 / 345);
                        layoutParams.height = wangHeight;
                        headImg.setLayoutParams(layoutParams);
                    }
                });
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headImg.getLayoutParams();
                // Later binds change the params only when the current height is more than 30 px
                // away from the cached one, so most binds leave the layout alone.
                if (Math.abs(layoutParams.height - wangHeight) > 30) {
                    float width = headImg.getWidth();
                    // Width is 0 before this view has been laid out; in that case the cached
                    // height is applied unchanged.
                    if (width > 0) {
                        wangHeight = (int) (width * 100 / 345);
                    }
                    layoutParams.height = wangHeight;
                    headImg.setLayoutParams(layoutParams);
                }
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Header taps go through the base class's clickToItemClick rather than calling
                    // the listener here.
                    clickToItemClick(entity, position);
                }
            });
        }
    }

    class CenterItemHolder extends BaseRecyclerViewHolder<IconEntity> {
        ImageView iconIv;
        TextView textTv;

        public CenterItemHolder(View view) {
            super(view);
            iconIv = (ImageView) view.findViewById(R.id.iconIv);
            textTv = (TextView) view.findViewById(R.id.textTv);
        }

        @Override
        public void onBindView(final IconEntity entity, final int position) {
            iconIv.setImageResource(entity.resId);
            textTv.setText(entity.name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps on content rows do nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(entity, position);
                    }
                }
            });
        }
    }

    class DividerHolder extends BaseRecyclerViewHolder<IconEntity> {
        TextView textView;

        public DividerHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.textView);
        }

        @Override
        public void onBindView(IconEntity entity, int position) {
            // Divider rows show only the entity name.
            textView.setText(entity.name);
        }
    }

    /**
     * Header image height in pixels, shared by all header holders of this adapter; 0 until the
     * first header layout sets it.
     */
    private int wangHeight;
}
