/*
 * Checks runtime permissions for location or camera use. check returns true when every listed
 * permission is granted; otherwise it requests just the missing ones under the given request code
 * and returns false, so the caller continues in its permission-result callback.
 */
package com.galnevan.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查：已授权返回 true；未授权时申请权限并返回 false
 */
public class PermissionCheckerUtil {

    /**
     * Distinct codes let that callback tell location and camera requests apart.
     */
    public static final int REQUEST_CODE_LOCATION = 0x31;
    public static final int REQUEST_CODE_CAMERA = 0x32;

    public static boolean checkLocation(FragmentActivity activity) {
        return check(activity, REQUEST_CODE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean checkCamera(Activity activity) {
        return check(activity, REQUEST_CODE_CAMERA, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean check(Activity activity, int requestCode, String... permissions) {
        if (activity == null) {
            // A null activity returns false without requesting anything.
            return false;
        }
        java.util.ArrayList<String> denied = new java.util.ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        return false;
    }
}
