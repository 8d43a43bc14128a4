/*
 * Static helpers for date formatting, string splitting, dp-to-pixel conversion, network checks,
 * decimal arithmetic on possibly empty strings and AMap location display.
 */
package com.galnevan.staff.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.galnevan.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Utils {
    /**
     * Accepts a Date, or a String parsed by the Date(String) constructor, and formats it with the
     * given pattern; QiniuUtil passes the current Date with yyyyMMddHHmmss.
     */
    public static String getTime( Object obj, String format){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(format);
        Date date=null;
        if(obj instanceof  String){
            date=new Date(obj.toString());
        }else if(obj instanceof Date){
            date=(Date)obj;
        }
        return simpleDateFormat.format(date);
    }

    public static List<String> getImgsList(String imgIds, String regex){
        List<String> lst=new ArrayList<>();
        // Null or empty input returns an empty list rather than [""]. Copying into an ArrayList
        // makes the result resizable, unlike the fixed-size Arrays.asList view.
        if(!android.text.TextUtils.isEmpty(imgIds)){
            lst.addAll(Arrays.asList(imgIds.split(regex)));
        }
        return lst;
    }

    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 7 dp at density 1.5 is
        // 10.5, plus 0.5 gives 11.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Returns true only when there is an active network that reports both isConnected and the
     * CONNECTED state; a missing service or no active network gives false.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static BigDecimal getNumA_X_NumB(String a,String b){
        // Null or empty operands count as 0; any other text must be a valid decimal, or BigDecimal
        // throws NumberFormatException. e.g. "1.5" and "2" give 3.0.
        a=android.text.TextUtils.isEmpty(a)?"0":a;
        b=android.text.TextUtils.isEmpty(b)?"0":b;
       return new BigDecimal(a).multiply(new BigDecimal(b));
    }
    public static BigDecimal getNumA_J_NumB(String a,String b){
        // Same zero default, but summing: "" and "2.50" give 2.50.
        a=android.text.TextUtils.isEmpty(a)?"0":a;
        b=android.text.TextUtils.isEmpty(b)?"0":b;
        return new BigDecimal(a).add(new BigDecimal(b));
    }
    public static BigDecimal getNumA(String a){
        // Null or empty yields BigDecimal zero instead of throwing.
        a=android.text.TextUtils.isEmpty(a)?"0":a;
       return new BigDecimal(a);
    }


    /**
     * 设置地图显示定位样式
     */
    public static void setMyLocationStyle(AMap aMap, AMapLocation aMapLocation) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Both circle colors have alpha 0, so the accuracy circle is invisible and only the
        // ic_positionarray icon marks the position.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.showMyLocation(true);

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
            .fromResource(R.drawable.ic_positionarray));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // Centres on aMapLocation's latitude and longitude at zoom level 15.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude()), 15));
    }
}
