/*
 * LinearLayoutManager with the base constructors for the default vertical layout or a given
 * orientation and direction. An IndexOutOfBoundsException thrown while laying out children is
 * logged and that layout pass is dropped instead of crashing, while other exceptions still
 * propagate.
 */
package com.galnevan.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 数据变化时 RecyclerView 布局可能抛 IndexOutOfBoundsException，这里捕获后忽略
 */
public class WrapperLinearLayoutManager extends LinearLayoutManager {

    public WrapperLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapperLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapperLinearLayout", "onLayoutChildren", e);
        }
    }
}
