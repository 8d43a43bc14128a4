/*
 * ImageView that draws its image clipped to the largest circle centred in the view, then paints an
 * optional stroke border on top after the clip is removed. The border width and colour setters
 * store the value and invalidate, so onDraw picks them up.
 */
package com.galnevan.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片，可带边框
 */
public class XCRoundImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth = 0;
    private int mBorderColor = 0xffffffff;

    public XCRoundImageView(Context context) {
        super(context);
        init();
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XCRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // CENTER_CROP fills the view's bounds so the circle has no empty edges.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the smaller side: a 100x80 view gives centre (50,40) and radius 40.
        float radius = Math.min(cx, cy);
        int save = canvas.save();
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // The stroke is centred on the radius minus half its width so it stays inside the
            // circle: with width 4, the radius-40 circle is drawn at 38 and covers 36 to 40.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
