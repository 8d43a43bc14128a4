/*
 * Full-screen popup over a dimmed backdrop that shows one advert image centred at three quarters
 * of the screen width, with a "×" text at the top end that dismisses it. Clicking the image runs
 * the caller's listener only and does not dismiss. Instances are made only through showOnCenter,
 * which builds the popup and shows it when the activity is still usable.
 */
package com.galnevan.common.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnevan.common.Utils;
import com.galnevan.common.util.ImageloaderUtil;

/**
 * 签到成功后的广告弹窗：居中显示广告图，点击图片执行传入的点击事件，点击 × 关闭
 */
public class SignInADPopupWindow extends PopupWindow {

    private SignInADPopupWindow(Activity activity, String imageUrl, View.OnClickListener listener) {
        super(activity);
        FrameLayout root = new FrameLayout(activity);
        // 0x80000000 is half-transparent black in ARGB, covering the whole window behind the
        // image.
        root.setBackgroundColor(0x80000000);

        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageloaderUtil.displayImage(activity, imageUrl, imageView);
        imageView.setOnClickListener(listener);
        // Integer math on the screen width: a 1080 px wide screen gives 810 px, and the height
        // follows the image because adjustViewBounds keeps its aspect ratio.
        int width = activity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER;
        root.addView(imageView, imageParams);

        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(28);
        int p = Utils.dp2px(activity, 16);
        close.setPadding(p, p, p, p);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.TOP | Gravity.END;
        root.addView(close, closeParams);

        setContentView(root);
        // MATCH_PARENT in both directions makes the dim backdrop cover the window, and focusable
        // lets the popup take key events such as back.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 在 anchor 所在窗口居中显示
     */
    public static PopupWindow showOnCenter(Activity activity, View anchor, String imageUrl, View.OnClickListener listener) {
        SignInADPopupWindow popupWindow = new SignInADPopupWindow(activity, imageUrl, listener);
        // When the activity is finishing or the anchor is null, the popup is built but not shown
        // and is still returned, so callers must not assume isShowing().
        if (activity != null && !activity.isFinishing() && anchor != null) {
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        return popupWindow;
    }
}
