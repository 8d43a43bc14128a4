/*
 * Builds one child per adapter item when an adapter is set, marks the items the adapter reports as
 * selected, and sends clicks to the listener with the item's position. Views are made only inside
 * setAdapter, so changed data shows after another setAdapter call.
 */
package com.galnevan.staff.view.custom.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：由 TagAdapter 提供标签，点击回调 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Clears the previous tags first, so setting null leaves the layout empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(tagView);
            // Sets only the initial selection. Clicks do not change the selected state here, and
            // the listener's return value is not used.
            if (adapter.setSelected(i, adapter.getItem(i))) {
                tagView.setSelected(true);
                adapter.onSelected(i, tagView);
            }
            // The listener is read at click time, so one set after setAdapter still gets clicks.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }
}
