/*
 * Styles a tag view as a rounded chip with corner radius 15: a selected tag is filled with the
 * given color and has white text, and an unselected one gets a white fill, a 2 px grey border and
 * text in the given color.
 */
package com.galnevan.staff.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

public class TagUtils {
    /**
     * v must be a TextView and color a string Color.parseColor accepts, such as #RRGGBB.
     */
    public static void changeBgColor(View v, boolean isSelect, String color){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(15);
        if (isSelect) {
            drawable.setColor(Color.parseColor(color));
            ((TextView) v).setTextColor(Color.parseColor("#ffffff"));
        } else {
            drawable.setStroke(2, Color.parseColor("#c9c9c9"));
            drawable.setColor(Color.parseColor("#ffffff"));
            ((TextView) v).setTextColor(Color.parseColor(color));
        }
        v.setBackgroundDrawable(drawable);
    }
}
