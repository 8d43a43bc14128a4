/*
 * ViewHolder base whose payload-aware onBindView forwards to the two-argument form, so subclasses
 * implement only that one and may override the payload variant for partial updates.
 */
package com.galnevan.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 适合一个adapter中所有item为同一布局
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindView(T t, int position);
    public void onBindView(T t, int position, List<Object> payloads){
        onBindView(t,position);
    }



}
