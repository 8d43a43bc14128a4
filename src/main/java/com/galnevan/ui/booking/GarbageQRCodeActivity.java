/*
 * Shows a QR code built from the "strCode" extra, with the "garbagname" extra shown as the
 * drop-off category. onCreate reads both extras and, when a code is present, draws it through
 * createQRCode; a missing code shows only a failure text. createQRCode is a static helper that
 * encodes with ZXing and paints the bit matrix into a black and white bitmap, returning null on
 * failure.
 */
package com.galnevan.ui.booking;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.galnevan.R;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.util.ToolBarUtil;
import com.galnevan.common.util.DisplayUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 投放二维码：把接口返回的码（strCode）画成二维码，给回收机扫描；garbagname 为投放的垃圾类别
 */
public class GarbageQRCodeActivity extends BaseActivity {

    private ImageView qrCodeIv;
    private TextView garbageNameTv;
    private TextView codeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garbage_qrcode);
        ToolBarUtil.setTitle(this, "投放二维码");
        qrCodeIv = findViewById(R.id.qrCodeIv);
        garbageNameTv = findViewById(R.id.garbageNameTv);
        codeTv = findViewById(R.id.codeTv);

        String strCode = getIntent().getStringExtra("strCode");
        String name = getIntent().getStringExtra("garbagname");
        garbageNameTv.setText(TextUtils.isEmpty(name) ? "" : "投放类别：" + name);
        if (TextUtils.isEmpty(strCode)) {
            codeTv.setText("二维码获取失败");
            return;
        }
        codeTv.setText("请将二维码对准回收机扫描口");
        Bitmap bitmap = createQRCode(strCode, DisplayUtil.dip2px(220));
        // A null bitmap, meaning encoding failed, leaves the image view as it is in the layout.
        if (bitmap != null) {
            qrCodeIv.setImageBitmap(bitmap);
        }
    }

    public static Bitmap createQRCode(String content, int size) {
        // A non-positive size falls back to 440 pixels.
        if (size <= 0) size = 440;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 allows non-ASCII content to be encoded. A margin of 1 module keeps a thin quiet
        // zone instead of ZXing's default of 4.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The matrix can come back larger than requested when the code needs more modules, so
            // the bitmap uses the matrix's own width and height.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major layout: pixel (x, y) goes to index y * w + x, which matches
                    // setPixels with stride w. For example, with w = 440 the pixel at x = 5, y = 2
                    // is index 885.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
