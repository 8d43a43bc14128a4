/*
 * Owns one android.hardware.Camera for barcode scanning, shared as a singleton that init sets up
 * and get returns. Calls must run in order: openDriver with a surface, then startPreview, then
 * requestPreviewFrame once for each frame wanted, and finally stopPreview or closeDriver. When the
 * camera is first opened, configure picks the preview size and focus mode and records the size
 * actually set; callers read that size to build a luminance source from each frame. The framing
 * rectangle is computed from screen metrics once and then cached.
 */
package com.galnevan.common.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的摄像头管理（android.hardware.Camera）：打开摄像头、预览、按需取一帧预览数据，
 * 并给出扫描框的位置（ViewfinderView 画框用）。
 */
public final class CameraManager {

    /**
     * 取不到摄像头支持的预览尺寸时使用的默认尺寸
     */
    private static final int DEFAULT_PREVIEW_WIDTH = 640;
    private static final int DEFAULT_PREVIEW_HEIGHT = 480;

    /**
     * Null until init runs, so get returns null before that.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;
    private int previewWidth;
    private int previewHeight;

    /**
     * 初始化（CaptureActivity 打开时调用一次）
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            // The application context is kept so the singleton does not hold on to an activity.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * 打开摄像头并把预览输出到 holder
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open opens the first back-facing camera and returns null when there is none,
            // which is reported here as an IOException; calling again while a camera is held does
            // nothing.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("没有可用的摄像头");
            }
            camera.setPreviewDisplay(holder);
            configure(camera);
        }
    }

    /**
     * 设置预览尺寸、对焦方式，竖屏显示
     */
    private void configure(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 摄像头是横向的，竖屏时屏幕的高对应预览的宽
        int wantWidth = Math.max(dm.widthPixels, dm.heightPixels);
        int wantHeight = Math.min(dm.widthPixels, dm.heightPixels);
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            long bestDiff = Long.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // Sizes are compared by pixel area, widened to long so large products cannot
                // overflow int; with a wanted area of 2,073,600, a 1920x1080 size gives difference
                // 0 and is kept over 1280x720 (difference 1,152,000), and ties keep the earlier
                // size.
                long diff = Math.abs((long) size.width * size.height - (long) wantWidth * wantHeight);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        } else {
            parameters.setPreviewSize(DEFAULT_PREVIEW_WIDTH, DEFAULT_PREVIEW_HEIGHT);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is preferred, then auto; if neither is listed the focus mode is
        // left unchanged.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        // The size is read back from the camera after setParameters so previewWidth and
        // previewHeight match what frames actually contain; the chosen or default size is only a
        // fallback.
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size != null) {
            previewWidth = size.width;
            previewHeight = size.height;
        } else {
            previewWidth = best != null ? best.width : DEFAULT_PREVIEW_WIDTH;
            previewHeight = best != null ? best.height : DEFAULT_PREVIEW_HEIGHT;
        }
        // Rotates the displayed preview by 90 degrees for portrait; the frame data passed to
        // callbacks keeps the camera's own orientation.
        camera.setDisplayOrientation(90);
    }

    /**
     * 关闭摄像头
     */
    public void closeDriver() {
        if (camera != null) {
            // Preview is stopped before release, and the field is cleared so a later openDriver
            // opens the camera again.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        // The previewing flag turns repeated start or stop calls into no-ops.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The one-shot callback is cleared first so no pending frame request is delivered
            // after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 请求下一帧预览数据，交给 callback 解码
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            // A one-shot callback fires for a single frame, so the caller must request again after
            // each decode attempt; requests made while not previewing are dropped.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    /**
     * 屏幕中间的方形扫描框（屏幕坐标）
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The square's side is five eighths of the shorter screen side; it is centred
            // horizontally and placed one third of the spare height from the top, so 1080x1920
            // gives side 675, left 202 and top 415.
            int side = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
            if (side <= 0) {
                // Returns null without caching, so a later call can try again.
                return null;
            }
            int left = (dm.widthPixels - side) / 2;
            int top = (dm.heightPixels - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * 用一帧预览数据（YUV，前 width*height 字节为亮度）生成 zxing 的亮度源
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Uses the whole frame with no cropping and no horizontal flip; width and height should be
        // the preview size.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
