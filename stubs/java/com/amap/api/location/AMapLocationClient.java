// Stand-in for AMap's com.amap.api.location.AMapLocationClient (AMap location SDK not served):
// hands on to Android's LocationManager (last known fix of GPS/network/passive providers, or one
// fresh update) and fills the address from the client's one Geocoder (a host can answer it);
// reports on the main thread.
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private LocationListener updateListener;
    /** 解析地址用的 Geocoder，每个 client 一个 */
    public final Geocoder geocoder;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.geocoder = new Geocoder(this.context, Locale.getDefault());
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            deliverError("定位服务不可用");
            return;
        }
        try {
            Location best = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            if (best != null) {
                deliver(best);
                if (option.isOnceLocation()) {
                    return;
                }
            }
            // The option's location mode is never read: updates come from GPS if it is enabled,
            // else from network, unlike AMap, where Battery_Saving and Device_Sensors limit
            // positioning to network-only or GPS-only.
            String provider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                    : lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
            if (provider == null) {
                if (best == null) {
                    deliverError("没有可用的定位服务");
                }
                return;
            }
            stopLocation();
            updateListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (option.isOnceLocation()) {
                        stopLocation();
                    }
                    deliver(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            lm.requestLocationUpdates(provider, 2000, 0, updateListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            deliverError("缺少定位权限");
        }
    }

    public void stopLocation() {
        if (updateListener != null) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                lm.removeUpdates(updateListener);
            }
            updateListener = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        // Coordinates are passed on as Android reports them, whereas AMap returns GCJ-02
        // coordinates for fixes in mainland China.
        final AMapLocation result = new AMapLocation(location);
        try {
            if (Geocoder.isPresent()) {
                List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                        sb.append(a.getAddressLine(i));
                    }
                    result.setAddress(sb.toString());
                }
            }
        } catch (Exception ignored) {
            // 没有地址时只给坐标
        }
        post(result);
    }

    private void deliverError(String info) {
        AMapLocation result = new AMapLocation("amap");
        result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        result.setErrorInfo(info);
        post(result);
    }

    private void post(final AMapLocation result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }
}
