/*
 * Places visible children left to right and starts a new row when the next child would pass the
 * content width, with a fixed gap between children and between rows. onMeasure and onLayout run
 * the same wrapping walk. With a bounded width, the row breaks found while measuring match the
 * positions set at layout. Children marked GONE are skipped in both and take no space.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的布局（标签用）
 */
public class FelxBoxLayout extends ViewGroup {
    /**
     * Gap in pixels between neighbours and between rows: 6dp, e.g. 18px at density 3.
     */
    private int spacing;

    public FelxBoxLayout(Context context) {
        this(context, null);
    }

    public FelxBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Wraps only when the row already holds a child (x > 0), so a child wider than the
            // line still gets its own row instead of leaving an empty one above it. An UNSPECIFIED
            // width measures everything as one row.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += w + spacing;
            // widest includes the gap after the last child and is used only for the unbounded
            // width.
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, h);
        }
        // Height is the top of the last row plus that row's tallest child, e.g. two rows of 30px
        // with a 6px gap give 66px plus padding.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Layout always wraps against the width actually given, whatever the measure mode was.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
