/*
 * Draws the scanner overlay above a camera preview, in one of two modes chosen by whether a result
 * bitmap is set. In live mode, each onDraw shades the area outside the framing rect from
 * CameraManager, then draws an outline, corner bars, a bouncing scan line image and a caption. It
 * then schedules a redraw of the frame region, so drawing repeats about every 10 ms.
 * drawResultBitmap switches to result mode, which shows the decoded image and stops that loop;
 * drawViewfinder clears the bitmap and restarts it.
 */
package com.galnevan.common.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.galnevan.R;
import com.galnevan.common.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the scan line
 * animation.
 */
public final class ViewfinderView extends View {

	/**
	 * Caption drawn centred below the frame; starts as the scan_text string resource and changes
	 * only through setScanText.
	 */
	public String mScanText;
	private static final String TAG = "log";

	/**
	 * 刷新界面的时间
	 */
	private static final long ANIMATION_DELAY = 10L;
	private static final int OPAQUE = 0xFF;
	/**
	 * Top y of the scan line image, kept between frame.top and frame.bottom - TEXT_PADDING_TOP.
	 */
	private int slideTop;
	private int slideBottom;
	/**
	 * 四个边角对应的长度
	 */
	private int ScreenRate;
	/**
	 * 四个边角对应的宽度
	 */
	private static final int CORNER_WIDTH = 10;
	/**
	 * 扫描线移动的距离
	 */
	private static final int SPEEN_DISTANCE = 5;

	private static final int MIDDLE_LINE_WIDTH = 6;

	/**
	 * 扫描框阴影的内边距
	 */
	private static final int MIDDLE_LINE_PADDING = 5;

	/**
	 * Static, so the last constructed instance sets it for all; scales corner length, text size
	 * and text offset, but not the scan line height or speed.
	 */
	private static float density;

	/**
	 * 字体大小
	 */
	private static final int TEXT_SIZE = 16;
	/**
	 * 字体距离扫描框下面的距离
	 */
	private static final int TEXT_PADDING_TOP = 30;

	/**
	 * 画笔对象的引用
	 */
	private Paint paint;
	/**
	 * Anti-aliased paint used only for the grey inner outline.
	 */
	Paint paint2;

	/**
	 * 扫描结果图片
	 */
	private Bitmap resultBitmap;
	/**
	 * Colours are read once here; the corner colour is instead fetched on every frame.
	 */
	private final int maskColor;
	private final int resultColor;
	private final int resultPointColor;
	private Collection<ResultPoint> possibleResultPoints;
	private Collection<ResultPoint> lastPossibleResultPoints;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		density = dm.density;

		// Corner bar length in pixels: at density 3.0 this is 60 px, against a fixed 10 px
		// CORNER_WIDTH thickness.
		ScreenRate = (int) (20 * density);

		// 初始化画笔
		paint = new Paint();

		paint2 = new Paint();
		paint2.setAntiAlias(true);

		Resources resources = getResources();
		// 获取画笔的颜色
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		resultPointColor = resources.getColor(R.color.possible_result_points);
		// Initial capacity 5 is only a sizing hint, not a limit.
		possibleResultPoints = new HashSet<ResultPoint>(5);

		mScanText = getResources().getString(R.string.scan_text);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Returning here skips the delayed redraw, so the loop stays stopped until something else
		// invalidates the view.
		Rect frame = CameraManager.get().getFramingRect();
		if (frame == null) {
			return;
		}

		// 初始化中间线滑动的最上边和最下边
		if (!isFirst) {
			// Runs on the first frame that has a framing rect; later changes to the rect do not
			// reset these bounds.
			isFirst = true;
			slideTop = frame.top;
			slideBottom = frame.bottom;
		}

		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// setColor also resets alpha, so the 64 alpha left by last frame's caption does not carry
		// into the mask.
		if (resultBitmap != null) {
			paint.setColor(resultColor);
		} else {

			// 画出扫描框外面的阴影部分
			paint.setColor(maskColor);
		}

		// Masks cover everything outside the frame inset by MIDDLE_LINE_PADDING; e.g. frame.top
		// 100 gives a top band from 0 to 105, and the side bands span from 105 to frame.bottom - 4
		// so all four meet.
		canvas.drawRect(0, 0, width, frame.top + MIDDLE_LINE_PADDING, paint);// 上方
		canvas.drawRect(0, frame.top + MIDDLE_LINE_PADDING, frame.left
				+ MIDDLE_LINE_PADDING, frame.bottom - MIDDLE_LINE_PADDING + 1,
				paint);// 左方
		canvas.drawRect(frame.right - MIDDLE_LINE_PADDING + 1,
				frame.top + MIDDLE_LINE_PADDING, width, frame.bottom
						- MIDDLE_LINE_PADDING + 1, paint);// 右方
		canvas.drawRect(0, frame.bottom - MIDDLE_LINE_PADDING + 1, width,
				height, paint);// 下方

		if (resultBitmap != null) {

			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(OPAQUE);
			// Drawn unscaled at the frame's top-left; this branch posts no redraw, so the scan
			// animation halts.
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);

		} else {

			paint2.setStyle(Paint.Style.STROKE);
			paint2.setStrokeWidth(2);
			paint2.setColor(Color.parseColor("#cdcdcd"));// 绘制框边框
			Rect rect = new Rect(frame.left + MIDDLE_LINE_PADDING, frame.top
					+ MIDDLE_LINE_PADDING, frame.right - MIDDLE_LINE_PADDING,
					frame.bottom - MIDDLE_LINE_PADDING);

			canvas.drawRect(rect, paint2);

			// 画扫描框边上的角，总共8个部分
			paint.setColor(getResources().getColor(R.color.theme));
			// Two bars per corner, one ScreenRate wide and CORNER_WIDTH tall and one the reverse,
			// flush with the outer frame edges.
			canvas.drawRect(frame.left, frame.top, frame.left + ScreenRate,
					frame.top + CORNER_WIDTH, paint);
			canvas.drawRect(frame.left, frame.top, frame.left + CORNER_WIDTH,
					frame.top + ScreenRate, paint);
			canvas.drawRect(frame.right - ScreenRate, frame.top, frame.right,
					frame.top + CORNER_WIDTH, paint);
			canvas.drawRect(frame.right - CORNER_WIDTH, frame.top, frame.right,
					frame.top + ScreenRate, paint);
			canvas.drawRect(frame.left, frame.bottom - CORNER_WIDTH, frame.left
					+ ScreenRate, frame.bottom, paint);
			canvas.drawRect(frame.left, frame.bottom - ScreenRate, frame.left
					+ CORNER_WIDTH, frame.bottom, paint);
			canvas.drawRect(frame.right - ScreenRate,
					frame.bottom - CORNER_WIDTH, frame.right, frame.bottom,
					paint);
			canvas.drawRect(frame.right - CORNER_WIDTH, frame.bottom
					- ScreenRate, frame.right, frame.bottom, paint);

			// 绘制中间的线,每次刷新界面，中间的线上下移动SPEEN_DISTANCE
			if (isDown) {
				// 5 px per frame; going down it clamps at frame.bottom - 30 so the 30 px line ends
				// at frame.bottom. A 300 px tall frame takes 54 frames per sweep (270 / 5).
				slideTop += SPEEN_DISTANCE;
				if (slideTop >= frame.bottom - TEXT_PADDING_TOP) {
					isDown = false;
					slideTop = frame.bottom - TEXT_PADDING_TOP;
				}
			} else {
				slideTop -= SPEEN_DISTANCE;
				if (slideTop <= frame.top) {
					isDown = true;
					slideTop = frame.top;
				}
			}

			Rect lineRect = new Rect();
			lineRect.left = frame.left;
			lineRect.right = frame.right;
			lineRect.top = slideTop;
			lineRect.bottom = slideTop + TEXT_PADDING_TOP;
			// The line image is stretched to the full frame width and 30 px height.
			Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.zxing_line)).getBitmap();
			canvas.drawBitmap(bitmap, null, lineRect, paint);

			// 画扫描框下面的字
			paint.setColor(Color.parseColor("#ffffff"));
			paint.setTextSize(TEXT_SIZE * density);
			// Applied after setColor, which made the paint opaque, so the caption draws at 64/255
			// opacity.
			paint.setAlpha(64);
			paint.setTypeface(Typeface.create("System", Typeface.BOLD));
			paint.setTextAlign(Paint.Align.CENTER);
			// Baseline sits 30 dp below the frame; afterwards only the frame region is invalidated
			// after ANIMATION_DELAY, which drives the next frame.
			canvas.drawText(mScanText, canvas.getWidth() / 2, frame.bottom
					+ (TEXT_PADDING_TOP * density), paint);

			// 只刷新扫描框的内容，其他地方不刷新
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top,
					frame.right, frame.bottom);

		}
	}

	boolean isFirst;

	/**
	 * True while the scan line moves down.
	 */
	private boolean isDown = true;

	/**
	 * Returns to live mode; the invalidate restarts the redraw loop in onDraw.
	 */
	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	/**
	 * 
	 * @param text
	 *            扫描框下的自定义文字
	 */
	public void setScanText(String text) {

		// Null or empty text keeps the old caption; whitespace-only text passes and is stored as
		// empty after trim. There is no invalidate, so the change shows on the next drawn frame.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		mScanText = text.trim();
	}

	/**
	 * Draw a bitmap instead of the live scanning display.
	 * 
	 * @param barcode
	 *            An image of the decoded barcode.
	 */
	public void drawResultBitmap(Bitmap barcode) {
		// Replaces the live display on the next draw; a null argument acts like drawViewfinder.
		resultBitmap = barcode;
		invalidate();
	}

	public void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}

}
