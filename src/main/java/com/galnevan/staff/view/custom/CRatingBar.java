/*
 * Draws five tappable star glyphs in a row; tapping the n-th star sets the rating to n, recolors
 * the stars and notifies the listener. Ratings set from code go through the same path, so they
 * also fire the listener.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 星级评分条（点击第 n 颗星得 n 分）
 */
public class CRatingBar extends LinearLayout {
    private final TextView[] stars = new TextView[5];
    /**
     * Not clamped; any float is kept as given.
     */
    private float rating;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    public CRatingBar(Context context) {
        this(context, null);
    }

    public CRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            // Captured per star, so star i reports rating i + 1, e.g. the third star gives 3.
            final int s = i + 1;
            TextView tv = new TextView(context);
            tv.setText("★");
            tv.setTextSize(26);
            tv.setPadding(6, 0, 6, 0);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(s);
                }
            });
            stars[i] = tv;
            addView(tv);
        }
        show();
    }

    public void setRating(float rating) {
        this.rating = rating;
        show();
        if (listener != null) {
            listener.onRatingChange(rating);
        }
    }

    public float getRating() {
        return rating;
    }

    private void show() {
        for (int i = 0; i < 5; i++) {
            // Star i is lit when i < rating, so a rating of 2.5 lights three stars and 0 or less
            // lights none.
            stars[i].setTextColor(i < rating ? Color.parseColor("#ffb300") : Color.parseColor("#dddddd"));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
