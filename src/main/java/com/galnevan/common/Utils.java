/*
 * Static helpers used across the app: logging with a fallback tag, a single replaceable short
 * toast, dp-to-pixel conversion, lowercase hex MD5 digests, and a centered placeholder view for
 * empty data. The only shared state is the default log tag and the last toast shown.
 */
package com.galnevan.common;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 通用工具：日志、提示、尺寸换算、MD5、空数据视图
 */
public class Utils {

    /**
     * Public and mutable, so callers can change the tag that V, E and the MD5 failure log fall
     * back to when given a null tag.
     */
    public static String sLogTagDebug = "galnevan";

    /**
     * Keeps the last toast so the next call can cancel it before showing its own.
     */
    private static Toast sToast;

    /**
     * 打印异常
     */
    public static void V(String tag, Throwable e) {
        // Passing the Throwable as the third argument also logs its stack trace.
        Log.v(tag == null ? sLogTagDebug : tag, e == null ? "null" : e.toString(), e);
    }

    public static void E(String msg) {
        Log.e(sLogTagDebug, msg == null ? "null" : msg);
    }

    public static void E(String tag, String msg) {
        Log.e(tag == null ? sLogTagDebug : tag, msg == null ? "null" : msg);
    }

    /**
     * 显示提示（新提示替换尚未消失的旧提示）
     */
    public static void showCustomToast(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context is preferred so the static sToast does not keep an Activity
        // referenced.
        sToast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, message, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void showCustomToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showCustomToast(context, context.getString(resId));
    }

    public static int dp2px(Context context, float dp) {
        // The cast truncates, e.g. 1dp at density 1.5 gives 1.5 and returns 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 32 位小写 MD5
     */
    public static String getMD5(String str) {
        // A null input is hashed as an empty string.
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte such as -1 into "ff" instead of a
                // sign-extended "ffffffff".
                String hex = Integer.toHexString(b & 0xff);
                // Pads single digits, e.g. 0x0a gives "a" and becomes "0a", so the 16 digest bytes
                // give 32 characters.
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            V(sLogTagDebug, e);
            return "";
        }
    }

    /**
     * 暂无数据时显示的视图
     */
    public static View getNowDataView(Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText("暂无数据");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xff999999);
        return textView;
    }
}
