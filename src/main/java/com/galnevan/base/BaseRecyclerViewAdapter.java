/*
 * Adapter base holding a context and an optional item click listener; subclasses call
 * clickToItemClick with the item and its position, and the click is dropped when no listener is
 * set.
 */
package com.galnevan.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.galnevan.interfaceP.OnItemClickListener;

/**
 *
 * 适合adapter中各个item有不同的viewholder，
 * 如果需要添加item点击事件，请调用clickToItemClick这个方法
 */

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected Context mContext;
    protected OnItemClickListener<T> onItemClickListener ;

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected void clickToItemClick(T t,int position){
        if (onItemClickListener!=null) onItemClickListener.onItemClick(t,position);
    }

}
