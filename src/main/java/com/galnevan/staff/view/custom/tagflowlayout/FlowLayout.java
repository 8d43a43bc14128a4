/*
 * A wrapping row layout with no behaviour of its own. It reuses FelxBoxLayout's measuring,
 * placement and 6dp gap, and is the parent type TagAdapter builds views for.
 */
package com.galnevan.staff.view.custom.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.galnevan.staff.view.custom.FelxBoxLayout;

/**
 * 自动换行的布局
 */
public class FlowLayout extends FelxBoxLayout {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
