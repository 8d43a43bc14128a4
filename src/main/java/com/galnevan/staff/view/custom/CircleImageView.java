/*
 * Image view that clips its drawing to the largest circle centered in its bounds, reusing one Path
 * for every draw.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片
 */
public class CircleImageView extends AppCompatImageView {
    private final Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, e.g. a 200 by 100 view gets radius 50, so a
        // non-square view shows a centered circle.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        canvas.save();
        // The clip sits between save and restore, so it only affects the image drawn by
        // super.onDraw.
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
