/*
 * A scan screen. Once the preview surface exists and the activity is resumed, the camera opens and
 * one preview frame is requested at a time. Each frame is decoded with zxing, which either returns
 * the text or asks for the next frame. The camera driver closes on every pause and reopens on
 * resume; hasSurface tells resume whether to open at once or wait for surfaceCreated. A manual
 * entry screen started for a result feeds its text into the same handleDecode exit.
 */
package com.galnevan.staff.view.qrcode;

import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galnevan.R;
import com.galnevan.common.zxing.camera.CameraManager;
import com.galnevan.common.zxing.view.ViewfinderView;
import com.galnevan.staff.base.BaseAct;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;

/**
 * 扫一扫：摄像头预览的每一帧交给 zxing 解码，解出内容后以 RESULT_OK 返回给调用者
 * （Intent 里的 BaseAct.EXTRA_SCAN_RESULT）。"手动输入" 打开 ManualInPutActivity，输入的内容按同样方式返回。
 * 由 BaseAct.Camera(title) 以 startActivityForResult 打开，标题放在 BaseAct.EXTRA_SCAN_TITLE。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * 打开手动输入页的请求码（ManualInPutActivity 固定用 1）
     */
    private static final int REQUEST_MANUAL_INPUT = 1;

    YtoolsBar titlebar;
    TextView imgshuru;

    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume reads it to open the camera at
     * once or wait for the callback.
     */
    private boolean hasSurface;
    private String title;
    /**
     * One reader is reused for every frame, with hints set once in initView and reset after each
     * attempt.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_capture;
    }

    @Override
    protected void initView() {
        // CameraManager is set up with the application context before its shared instance is used.
        CameraManager.init(getApplication());
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        title = getIntent().getStringExtra(BaseAct.EXTRA_SCAN_TITLE);
        // Falls back to a default title when the caller passed none.
        titlebar.setTitle(TextUtils.isEmpty(title) ? "扫一扫" : title);
        hasSurface = false;

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Text inside codes is decoded as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints(hints);
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initListeter() {
        titlebar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imgshuru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 手动输入，结果在 onActivityResult 里按扫描结果返回
                ManualInPutActivity.startManualInPutActivity(CaptureActivity.this, title);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // After a pause the surface may still exist, so the camera opens right away; otherwise
        // surfaceCreated opens it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera on every pause; onResume opens it again.
        CameraManager.get().closeDriver();
    }

    /**
     * 打开摄像头、开始预览并请求第一帧
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            CameraManager.get().startPreview();
            viewfinderView.drawViewfinder();
            // Only one frame is requested here. onPreviewFrame asks for each next one, so frames
            // are handled one after another.
            CameraManager.get().requestPreviewFrame(this);
        } catch (Exception e) {
            // 没有相机权限或相机被占用
            LogUtil.e("打开相机失败：" + e.getMessage());
            // On failure the driver is closed, and the user can still enter the code by hand.
            CameraManager.get().closeDriver();
            Toast.makeText(this, "打开相机失败，请检查相机权限或手动输入", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera itself is closed in onPause.
        hasSurface = false;
    }

    /**
     * 一帧预览数据：解码成功就返回结果，否则请求下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive after finish or carry no data are dropped, and no further frame is
        // requested.
        if (isFinishing() || data == null) {
            return;
        }
        int width = CameraManager.get().getPreviewWidth();
        int height = CameraManager.get().getPreviewHeight();
        Result result = decode(data, width, height);
        // An empty decoded text counts as a miss, and the next frame is requested.
        if (result != null && !TextUtils.isEmpty(result.getText())) {
            handleDecode(result.getText());
        } else {
            CameraManager.get().requestPreviewFrame(this);
        }
    }

    /**
     * 解码一帧：先按原方向，再旋转 90°（竖屏时条形码在横向的预览帧里是竖着的）
     */
    private Result decode(byte[] data, int width, int height) {
        // The buffer must hold at least one luminance byte per pixel, e.g. 640x480 needs 307200
        // bytes. Smaller or sizeless frames are skipped.
        if (width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        Result result = decode(CameraManager.get().buildLuminanceSource(data, width, height));
        if (result == null) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Rotates the luminance plane 90° clockwise: pixel (x, y) moves to row x,
                    // column height-1-y. For example, in a 4x3 frame (0, 0) lands at index 2. The
                    // result is height wide and width tall.
                    rotated[x * height + height - y - 1] = data[y * width + x];
                }
            }
            result = decode(CameraManager.get().buildLuminanceSource(rotated, height, width));
        }
        return result;
    }

    private Result decode(LuminanceSource source) {
        try {
            return multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // A ReaderException means no code was found in this frame; the caller treats null as a
            // miss.
            return null;
        } finally {
            // Clears the readers' state after every attempt, success or not.
            multiFormatReader.reset();
        }
    }

    /**
     * 把扫描（或手动输入）的内容返回给打开扫一扫的页面
     */
    public void handleDecode(String code) {
        Intent intent = new Intent();
        intent.putExtra(BaseAct.EXTRA_SCAN_RESULT, code);
        // Finishing right after setResult ends scanning, since onPreviewFrame drops frames once
        // isFinishing is true.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful manual entry with data is used. A cancel returns here, and the camera
        // restarts through onResume.
        if (requestCode == REQUEST_MANUAL_INPUT && resultCode == RESULT_OK && data != null) {
            // The manual screen returns its text under the "inPutStr" key; an empty entry is
            // ignored.
            String inPutStr = data.getStringExtra("inPutStr");
            if (!TextUtils.isEmpty(inPutStr)) {
                handleDecode(inPutStr);
            }
        }
    }
}
