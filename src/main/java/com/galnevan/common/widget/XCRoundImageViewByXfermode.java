/*
 * ImageView that clips its image to either a circle or a rounded rectangle before the normal
 * drawing, chosen by setType. The clip path is rebuilt in every onDraw from the current size, so
 * the setters only need to invalidate.
 */
package com.galnevan.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形或圆角矩形图片
 */
public class XCRoundImageViewByXfermode extends ImageView {

    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUND = 2;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Any type value other than TYPE_ROUND falls through to the circle branch.
     */
    private int mType = TYPE_CIRCLE;
    /**
     * Corner radius in pixels, used for both x and y.
     */
    private int mRoundBorderRadius = 10;

    public XCRoundImageViewByXfermode(Context context) {
        super(context);
    }

    public XCRoundImageViewByXfermode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundImageViewByXfermode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(int type) {
        mType = type;
        invalidate();
    }

    public void setRoundBorderRadius(int radius) {
        mRoundBorderRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        if (mType == TYPE_ROUND) {
            mRect.set(0, 0, getWidth(), getHeight());
            mClipPath.addRoundRect(mRect, mRoundBorderRadius, mRoundBorderRadius, Path.Direction.CW);
        } else {
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        // Saving before the clip and restoring afterwards keeps the clip from affecting later
        // drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
