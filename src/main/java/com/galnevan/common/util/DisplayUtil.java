/*
 * Converts between dp, sp, pt and pixel units and reads screen, navigation-bar and window state
 * for Android activities. The converters are pure arithmetic on a caller-supplied density, or on
 * the application's own density for the one-argument dip2px. Screen queries go through the default
 * display of the window service. getScreenSizePoint fills one shared static Point, so getScreenS
 * and the pre-17 branch of getRealScreenSize hand back that same object. navigationBarExist
 * depends on the static flag that getNavigationBarHeight sets, and calls it first when the flag is
 * still unset.
 */
package com.galnevan.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.galnevan.base.App;
import com.galnevan.common.Utils;

public class DisplayUtil {
    public static int dip2px(float dpValue) {
        // Uses the application's density, so callers need no Context. Adding 0.5 before the int
        // cast rounds to nearest for positive values: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    public static int dip2px(float dpValue,float density) {
        return (int) (dpValue * density + 0.5f);
    }

    public static int pt2px(float ptValue, float dpi) {
        // There are 72 points per inch, and the cast truncates with no rounding: 12pt at 160dpi
        // gives 26.67, which becomes 26.
        return (int) (ptValue / 72 * dpi);
    }
    public static int pt2dip(float ptValue, float density, float dpi) {
        return px2dip(ptValue / 72 * dpi, density);
    }

    public static int px2dip(float pxValue,float density) {
        // Rounds like dip2px: 100px at density 3 gives 33.33 + 0.5, which becomes 33.
        return (int) (pxValue / density + 0.5f);
    }

    public static int px2sp(float pxValue,float scaledDensity) {
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    public static int pt2sp(float ptValue, float scaledDensity, float dpi) {
        return px2sp(ptValue / 72 * dpi, scaledDensity);
    }

    public static int sp2px(int spValue,float scaledDensity) {
        return (int) (spValue * scaledDensity + 0.5f);
    }

    public static int[] getScreenSize(Context ctx) {
        boolean isPort;
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Returns {shorter, longer}, so the result reads as portrait whatever the orientation: a
        // 1920x1080 landscape display yields {1080, 1920}. Equal sides give the same values either
        // way.
        if(display.getWidth()<display.getHeight())
            isPort = true;
        else
            isPort = false;
        int h = isPort?display.getHeight():display.getWidth();
        int w = isPort?display.getWidth():display.getHeight();
        int[] size = new int[]{w,h};
        return size;
    }
    public static Point getScreenSizePoint(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The Point is created once and reused, so every caller holds the same instance and a
        // later call overwrites its fields.
        if(screenPoint == null)
            screenPoint = new Point();
        screenPoint.x = display.getWidth();
        screenPoint.y = display.getHeight();
        return screenPoint;
    }

    public static Point getScreenS() {
        return getScreenSizePoint(App.getInstance());
    }
    public static Point getRealScreenSize(Context ctx) {
        Point screenRealS = new Point();
        // On API 17+, getRealSize includes system decorations. Older versions fall back to the
        // application-context size, which ignores ctx and returns the shared static Point.
        if(android.os.Build.VERSION.SDK_INT >= 17) {
            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getRealSize(screenRealS);
        } else {
            screenRealS = getScreenS();
        }
        return screenRealS;
    }

    private static boolean hasNavigationBar = false;
    public static int getNavigationBarHeight(Context ctx) {
        int h = 0;
        // Only checks that the framework resource identifier exists, not its boolean value. Once
        // found, it reads the framework's bar height in pixels and records that a bar exists.
        int resId = ctx.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (resId != 0) {
            int rid = ctx.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            Utils.E("高度：" + rid);
            Utils.E("高度：" + ctx.getResources().getDimensionPixelSize(rid));
            h = ctx.getResources().getDimensionPixelSize(rid);
            hasNavigationBar = true;
        }
        return h;
    }
    public static boolean navigationBarExist(Activity activity) {
        // The lookup runs only while the flag is false, because a single success sets it for the
        // rest of the process.
        if(!hasNavigationBar) {
            getNavigationBarHeight(activity);
        }
        if(hasNavigationBar) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics realMetrics = new DisplayMetrics();
            // Below API 17 realMetrics keeps its zero sizes, so both offsets come out negative and
            // the method returns false.
            if(Build.VERSION.SDK_INT >= 17)
                display.getRealMetrics(realMetrics);
            int realWidth = realMetrics.widthPixels,
                    realHeight = realMetrics.heightPixels;
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int metricsHeight = metrics.heightPixels;
            int metricsWidth = metrics.widthPixels;
            int uiOffset = realWidth - metricsWidth;
            int uiOffsetH = realHeight - metricsHeight;
            // Compares the full display with the app's usable area. For example, real 1080x2340
            // against 1080x2214 gives an offset of 126, so it returns true.
            return uiOffset > 0 || uiOffsetH > 0;
        }
        return false;
    }
    public static void hideSystemUI(FragmentActivity activity) {
        // IMMERSIVE keeps the bars hidden until the user swipes from an edge. The layout flags let
        // content extend under the bars.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        // Hide nav bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        // Hide status bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
    public static void showSystemUI(FragmentActivity activity) {
        // Keeps the same three layout flags as hideSystemUI while dropping the hide flags. The
        // bars reappear and the content keeps its full-screen layout.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
         );
    }
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        // Alpha ranges from 0, fully transparent, to 1, opaque. Writing the attributes back is
        // what applies the change to the window.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
    public static void setBackgroundAlpha(Activity activity, float bgAlpha){
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
    private static Point screenPoint;
}
