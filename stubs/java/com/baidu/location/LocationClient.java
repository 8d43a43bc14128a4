// Stand-in for Baidu location SDK (com.baidu.location.LocationClient), not served. It hands on to
// Android: the fix comes from LocationManager (last known fix first, else location updates at the
// option's scan span), the address from the client's one Geocoder (a host can answer it) when the
// option asks for it. Listeners are called on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private LocationListener updatesListener;
    /** 解析地址用的 Geocoder，每个 client 一个 */
    public final Geocoder geocoder;

    public LocationClient(Context context) {
        this.context = context == null ? null : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
        this.geocoder = this.context == null ? null : new Geocoder(this.context, Locale.getDefault());
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location last = lastKnown(manager);
        if (last != null) {
            deliver(last);
            // When a last known fix exists, only that one fix is delivered and no updates are
            // requested, whatever the scan span; Baidu's SDK keeps locating every scan span when
            // the span is at least 1000 ms.
            return;
        }
        requestUpdates(manager);
    }

    public void stop() {
        started = false;
        if (updatesListener != null && context != null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                manager.removeUpdates(updatesListener);
            }
            updatesListener = null;
        }
    }

    private Location lastKnown(LocationManager manager) {
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // 没有定位权限
            return null;
        }
        return best;
    }

    private void requestUpdates(LocationManager manager) {
        updatesListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (started && location != null) {
                    deliver(location);
                }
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
        // A scan span of 0 becomes updates every 1000 ms until stop(), unlike Baidu's SDK, where 0
        // means locate once.
        long span = option.getScanSpan() > 0 ? option.getScanSpan() : 1000;
        try {
            // Every enabled provider is asked for updates; the option's location mode is never
            // read.
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, span, 0, updatesListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // 没有定位权限
        } catch (IllegalArgumentException e) {
            // 定位服务不可用
        }
    }

    private void deliver(final Location location) {
        if (!option.isNeedAddress() || context == null || !Geocoder.isPresent()) {
            post(new BDLocation(location, null));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address address = null;
                try {
                    List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        address = list.get(0);
                    }
                } catch (Exception e) {
                    // 地址解析失败时只返回坐标
                }
                post(new BDLocation(location, address));
            }
        }, "LocationClient-geocoder").start();
    }

    private void post(final BDLocation bdLocation) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<BDLocationListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<BDLocationListener>(listeners);
                }
                for (BDLocationListener l : copy) {
                    l.onReceiveLocation(bdLocation);
                }
            }
        });
    }
}
