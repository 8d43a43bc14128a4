/*
 * Wraps a Baidu LocationClient in a shared instance that fetches one address-and-coordinate fix
 * per start call and reports it through a callback interface. start configures the client,
 * registers a fresh inner listener and starts the client. That listener turns the first non-null
 * BDLocation into a LocationEvent, passes it to the callback, then unregisters itself and stops
 * the client. Separately, checkPermission and checkGPS run a one-shot permission check and, when
 * GPS is off, offer a dialog that opens the system location settings.
 */
package com.galnevan.baidu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galnevan.R;
import com.galnevan.base.App;
import com.galnevan.common.util.PermissionCheckerUtil;
import com.galnevan.event.LocationEvent;
import com.galnevan.ui.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

public class BaiduUtil {

    /**
     * Created lazily by get(); every later get() returns the same object, so the client and flag
     * below are shared by all callers.
     */
    private static BaiduUtil mInstance;
    private LocationClient mLocationClient = null;
    private MyLocationListener myLocationListener;
    /**
     * One-shot guard for checkPermission(): once true, further calls return at once until
     * setCheckPermission(false) re-arms it.
     */
    private boolean checkPermission = false;

    public static BaiduUtil get() {
        if (mInstance == null) {
            mInstance = new BaiduUtil();
        }
        return mInstance;
    }

    public void setCheckPermission(boolean checkPermission) {
        this.checkPermission = checkPermission;
    }

    public interface onLocationCompleteListener {
        void onLocationSuccess(LocationEvent event);

        void onError(String error);

        void onStart();
    }

    /**
     * Default callback that stops location and posts the event to the default EventBus, so
     * subscribers to LocationEvent receive it; errors and start are ignored.
     */
    public static class SimpleOnLocationCompleteListener implements onLocationCompleteListener {
        @Override
        public void onLocationSuccess(LocationEvent event) {
            BaiduUtil.get().stopLocation();
            EventBus.getDefault().post(event);
        }

        @Override
        public void onError(String error) {

        }

        @Override
        public void onStart() {

        }
    }


    public BaiduUtil() {
        // The client is built on the application context from App, not an Activity, so the shared
        // instance does not hold a screen.
        mLocationClient = new LocationClient(App.getInstance());
    }

    /**
     * Each call registers a fresh listener, which delivers exactly one fix (its own isFirstLoc)
     * and then unregisters itself, and stopLocation unregisters only the most recent one.
     */
    public void start(onLocationCompleteListener listener) {
        // Rebuilds the client only if the field is null; otherwise the same client is reused
        // across calls.
        initLocationClient();
        if (listener != null) {
            // onStart fires before any option is set or the client starts, so the caller can show
            // progress first.
            listener.onStart();
        }
        setLocOption();
        myLocationListener = new MyLocationListener(listener);
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }


    private void initLocationClient() {
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(App.getInstance());
        }
    }


    private void setLocOption() {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // bd09ll asks the SDK for Baidu's own latitude/longitude system, so the event's
        // coordinates are in that system.
        option.setCoorType("bd09ll");

        // Requests a new fix every 5000 ms; the listener stops the client after the first one, so
        // usually only one arrives.
        option.setScanSpan(5000);
        mLocationClient.setLocOption(option);
    }

    public void stopLocation() {
        if (mLocationClient == null) {
            return;
        }
        if (myLocationListener != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
        }
        mLocationClient.stop();
    }

    private class MyLocationListener implements BDLocationListener {
        /**
         * May be null; every callback below checks before use.
         */
        onLocationCompleteListener locationCompleteListener;
        boolean isFirstLoc = true;

        public MyLocationListener(onLocationCompleteListener locationCompleteListener) {
            this.locationCompleteListener = locationCompleteListener;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix reports an error but leaves isFirstLoc true and the listener registered,
            // so the next fix can still succeed.
            if (location == null) {
                if (locationCompleteListener != null) {
                    locationCompleteListener.onError("坐标获取失败");
                }
                return;
            }
            // Later fixes reaching this same listener are ignored; only the first non-null one
            // becomes an event.
            if (isFirstLoc) {
                isFirstLoc = false;

                LocationEvent event = new LocationEvent();
                event.addr = location.getAddrStr();
                event.country = location.getCountry();
                event.province = location.getProvince();
                event.city = location.getCity();
                event.district = location.getDistrict();
                event.street = location.getStreet();
                event.latitude = location.getLatitude();
                event.longitude = location.getLongitude();

                if (locationCompleteListener != null) {
                    // The callback runs before unregistering; SimpleOnLocationCompleteListener
                    // calls stopLocation here too, so the client may be stopped twice, which
                    // stopLocation tolerates.
                    locationCompleteListener.onLocationSuccess(event);
                }
                mLocationClient.unRegisterLocationListener(this);
                stopLocation();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String wifiName, int hotSpotState) {

            // Only logs the hotspot name and state; it does not affect the fix or callbacks.
            Log.e("-- 百度地图获取到的城市", "== " + wifiName + "   " + hotSpotState);
        }
    }

    private static void showImgDialog(Context context) {
        final Dialog getImgDialog = new Dialog(context);
        // A transparent background lets the inflated layout's own background show instead of the
        // default dialog frame.
        getImgDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getImgDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        TextView textView = view.findViewById(R.id.textViewTitle);
        textView.setText("您尚未安装百度地图app或app版本过低，点击确认安装？");
        getImgDialog.setContentView(view);
        getImgDialog.findViewById(R.id.buttonConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getImgDialog.cancel();
            }
        });
        getImgDialog.findViewById(R.id.buttonShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getImgDialog.cancel();
            }
        });
        Window window = getImgDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width plus bottom gravity makes the dialog sit as a sheet along the screen's bottom
        // edge.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(attributes);
        getImgDialog.show();
    }

    //GPS检测
    public void checkGPS(final Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Starts true so that a missing LocationManager counts as enabled and no dialog appears.
        boolean enabled = true;
        if (locationManager != null) {
            // 判断GPS模块是否开启
            enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        if (!enabled) {
            new CommonDialog(activity, true, false)
                    .setTitleContent("地理位置授权", "需要获取您的地理位置，请打开GPS开关，否则定位功能将无法使用。")
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This action string is the one behind
                            // Settings.ACTION_LOCATION_SOURCE_SETTINGS, opening the system
                            // location settings screen.
                            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                            activity.startActivity(intent);
                        }
                    }).show();
        }
    }


    @SuppressLint("CheckResult")
    public void checkPermission(final FragmentActivity activity) {
        if (checkPermission) return;
        // Set before the check, so even when checkLocation returns false the guard stays closed
        // and later calls do nothing.
        checkPermission = true;
        // The GPS prompt follows only when PermissionCheckerUtil.checkLocation returns true.
        if (PermissionCheckerUtil.checkLocation(activity)) {
            checkGPS(activity);
        }
    }

}
