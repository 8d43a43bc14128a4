/*
 * Five tappable stars plus a label table: setScore clamps the score to 0 to 5, lights that many
 * stars and reports the score with its label. A tap on the n-th star calls setScore(n), and the
 * constructor starts at 0.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.staff.interfaces.OnCustomStarListenter;

/**
 * 五星评分（点击星星设置分数，回调分数和对应的文字）
 */
public class CustomStar extends LinearLayout {
    /**
     * Indexed by score, so index 0 is the unrated label and 1 to 5 match the stars; the clamp in
     * setScore keeps the index in range.
     */
    private static final String[] NAMES = {"未评价", "非常差", "差", "一般", "满意", "非常满意"};
    private final TextView[] stars = new TextView[5];
    private int score;
    private OnCustomStarListenter listener;

    public CustomStar(Context context) {
        this(context, null);
    }

    public CustomStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            final int s = i + 1;
            TextView tv = new TextView(context);
            tv.setText("★");
            tv.setTextSize(22);
            tv.setPadding(4, 0, 4, 0);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setScore(s);
                }
            });
            stars[i] = tv;
            addView(tv);
        }
        // No listener can be set yet, so this only draws all stars grey.
        setScore(0);
    }

    public void setScore(int score) {
        // Clamped so NAMES[score] stays in range, e.g. 7 becomes 5 and -1 becomes 0.
        this.score = Math.max(0, Math.min(5, score));
        for (int i = 0; i < 5; i++) {
            stars[i].setTextColor(i < this.score ? Color.parseColor("#ffb300") : Color.parseColor("#dddddd"));
        }
        // Fires on every call, even when the score is unchanged.
        if (listener != null) {
            listener.setCustomListener(this.score, NAMES[this.score]);
        }
    }

    public int getScore() {
        return score;
    }

    public void setOnCustomStarListenter(OnCustomStarListenter listener) {
        this.listener = listener;
    }
}
