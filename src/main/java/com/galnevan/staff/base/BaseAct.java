/*
 * The base class for activities that scan codes. Camera stores the title, then either requests the
 * camera permission or opens the capture screen at once. When the permission is granted,
 * onRequestPermissionsResult runs the same startScan, so the stored title still applies.
 * onActivityResult passes only successful scan results on to the registered listener.
 */
package com.galnevan.staff.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.galnevan.staff.view.qrcode.CaptureActivity;

/**
 * 员工端所有Activity的根：提供扫一扫入口 Camera(title)，扫描结果交给 IScanResultListener。
 * CaptureActivity 以 startActivityForResult(REQUEST_SCAN) 启动，标题放在 EXTRA_SCAN_TITLE，
 * 扫描/手动输入的编码以 String 放在 EXTRA_SCAN_RESULT 里返回。
 */
public abstract class BaseAct extends AppCompatActivity {

    /** 扫一扫的请求码（子类自己用 1、2、1001-1004，这里不能与之重复） */
    public static final int REQUEST_SCAN = 0x0BB8;
    /** 申请相机权限的请求码 */
    public static final int REQUEST_SCAN_PERMISSION = 0x0BB9;
    /** 启动 CaptureActivity 时的标题 */
    public static final String EXTRA_SCAN_TITLE = "scanTitle";
    /** CaptureActivity 返回的编码 */
    public static final String EXTRA_SCAN_RESULT = "scanResult";

    /**
     * Set by the subclass before scanning; if it is null when the result arrives, the code is
     * dropped.
     */
    private IScanResultListener iScanResultListener;
    /**
     * Kept in a field because, when a permission prompt is needed, the scan starts later from
     * onRequestPermissionsResult.
     */
    private String scanTitle;

    /**
     * 扫描结果回调
     */
    public interface IScanResultListener {
        void setIScanResultListener(String code);
    }

    public void setiScanResultListener(IScanResultListener iScanResultListener) {
        this.iScanResultListener = iScanResultListener;
    }

    /**
     * 打开扫一扫（先申请相机权限）
     *
     * @param title 扫描页标题
     */
    public void Camera(String title) {
        scanTitle = title;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_SCAN_PERMISSION);
            return;
        }
        startScan();
    }

    private void startScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra(EXTRA_SCAN_TITLE, scanTitle);
        startActivityForResult(intent, REQUEST_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Called first so other request codes still reach their handlers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_SCAN_PERMISSION) {
            // An empty result array, such as from an interrupted request, counts as a denial and
            // shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                Toast.makeText(this, "请开启相机权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, other request codes and a missing Intent pass through untouched,
        // leaving other request codes to subclasses.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra(EXTRA_SCAN_RESULT);
            // A result with no string under EXTRA_SCAN_RESULT is ignored.
            if (code != null && iScanResultListener != null) {
                iScanResultListener.setIScanResultListener(code);
            }
        }
    }
}
