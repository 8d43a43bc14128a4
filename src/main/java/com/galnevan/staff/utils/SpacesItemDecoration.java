/*
 * Adds gaps between RecyclerView grid items: a right gap of right, and a top gap of height on
 * every row after the first, with column giving the items per row.
 */
package com.galnevan.staff.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int right;
    private int column;
    private int height;
    private boolean isHouseInfo;
    public  SpacesItemDecoration(int height, int right, int column,
                                 boolean isHouseInfo) {
        super();
        this.height=height;
        this.right = right;
        this.column = column;
        this.isHouseInfo=isHouseInfo;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        if(isHouseInfo){
            outRect.right =right;
        }else{
            // Leaves out the right gap on the last column, e.g. with column 3 positions 2, 5 and 8
            // get none; with isHouseInfo every item gets it.
            if (parent.getChildLayoutPosition(view) % column != column - 1) {
                outRect.right =right;
            }
        }
        // Positions below column form the first row, so with column 3 items 0 to 2 get no top gap.
        if(parent.getChildLayoutPosition(view)<column){
            outRect.top =0;
        }else{
            outRect.top =height;
        }
    }
}
