/*
 * Shows a full-width popup at the bottom with three buttons whose labels are given on each show
 * call. The tapped button is reported to an IpopupWindow callback along with the view the popup
 * was shown for and the button's label. One instance is cached per Activity in a static field.
 * Showing dims the Activity window to 0.4 and the dismiss listener restores it to 1.
 * destoryPopupWindow closes the popup and clears the cache, so the next getGetInstance call builds
 * a new instance.
 */
package com.galnevan.staff.view.custom;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.galnevan.R;

/**
 * 自定义PopupWindow工具类
 *
 */
public class PopuWindowUtils {
    /**
     * Must be set before any button is tapped, because the click handlers call it without a null
     * check.
     */
    public  IpopupWindow ipopupWindow; //接口回调
    /**
     * Process-wide singleton holding an Activity. It stays in place until destoryPopupWindow
     * clears it or a different Activity asks for an instance.
     */
    public static PopuWindowUtils getInstance = null;
    public PopupWindow popupWindow = null;
    View view = null;
    Activity context = null;

    private final Button btnTop;
    private final Button btnMiddle;
    private final Button btnBottom;

    /**
     * Passed back in every callback. It holds the content view or the anchor, depending on which
     * showPopupWindow overload was used.
     */
    View clickView; //点击的哪里 回调的时候需要知道

    public PopuWindowUtils(Activity mcontext) {
        context = mcontext;
        view = context.getLayoutInflater().inflate(R.layout.popupwindow, null);
        popupWindow = new
                PopupWindow(context);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());//新建背景位图
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Focusable lets the popup take key events, so Back and outside taps close it and fire the
        // dismiss listener.
        popupWindow.setFocusable(true);

        btnTop = (Button) view.findViewById(R.id.btnTop);
        btnMiddle = (Button) view.findViewById(R.id.btnMiddle);
        btnBottom = (Button) view.findViewById(R.id.btnBottom);

        btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the label held in the static name field, which the latest
                // showPopupWindow call set.
                ipopupWindow.cameraOnclick(clickView, buttonTop);
                popupWindow.dismiss();
            }
        });
        btnMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ipopupWindow.galleryOnclick(clickView, buttonMiddle);
                popupWindow.dismiss();
            }
        });

        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two buttons, this one dismisses first, so the alpha is already
                // restored when the cancel callback runs.
                popupWindow.dismiss();
                ipopupWindow.cancellOnclick(clickView, buttonBottom);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });


    }


    public void setPopupWindowOnclick(IpopupWindow popupWindowOnclick) {
        ipopupWindow = popupWindowOnclick;
    }

    /**
     * Returns the existing instance when it belongs to the same Activity. A call with a different
     * Activity gets a new popup bound to that Activity.
     */
    public static PopuWindowUtils getGetInstance(Activity context) {
        // Compares by identity: the same Activity object reuses the instance, and any other
        // Activity replaces it.
        if (getInstance == null || getInstance.context != context) {
            getInstance = new PopuWindowUtils(context);
        }
        return getInstance;

    }

    /**
     * Sets only the window's alpha and adds no dim flag.
     */
    public void backgroundAlpha(float little) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = little;
        context.getWindow().setAttributes(lp);
    }
    //top Middle Bottom 三个按钮的名字
    static String buttonTop = "BUTTON_TOP", buttonMiddle = "BUTTON_MIDDLE",
            buttonBottom = "BUTTON_BOTTOM";

    public void showPopupWindow(String top, String middle, String bottom) {
        // With no anchor, the popup's own content view is reported back as the clicked view.
        clickView = view;
        // The name fields are static, so these labels are shared by every instance and persist
        // until the next show call.
        buttonTop = top;
        buttonMiddle = middle;
        buttonBottom = bottom;
        btnTop.
                setText(buttonTop);
        btnMiddle.

                setText(buttonMiddle);
        btnBottom.

                setText(buttonBottom);
        backgroundAlpha(0.4f);
        // A second call while the popup is open only updates the labels and dims again; it does
        // not show the popup a second time.
        if (!popupWindow.isShowing())
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, ViewGroup.LayoutParams.WRAP_CONTENT, -1);
    }

    public void showPopupWindow(View parent, String top, String middle, String bottom) {
        clickView = parent;
        buttonTop = top;
        buttonMiddle = middle;
        buttonBottom = bottom;
        btnTop.
                setText(buttonTop);
        btnMiddle.

                setText(buttonMiddle);
        btnBottom.

                setText(buttonBottom);
        backgroundAlpha(0.4f);
        // The anchor supplies the window token, while Gravity.BOTTOM sets the position.
        if (!popupWindow.isShowing())
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, ViewGroup.LayoutParams.WRAP_CONTENT, -1);
    }

    public void dissPopupWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void destoryPopupWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Clears the cache, so a later getGetInstance call builds a new instance; this object's
        // content view is dropped as well.
        getInstance = null;
        view = null;
    }

    //定义接口 接受点击事件后的名称
    public  interface IpopupWindow {

   public  void cameraOnclick(View view, String name);

   public  void galleryOnclick(View view, String name);

     public   void cancellOnclick(View view, String name);
    }

}
