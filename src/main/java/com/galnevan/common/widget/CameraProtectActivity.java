/*
 * Short-lived activity that gets one image and returns it as a local file path. onCreate launches
 * the system camera, or an image content picker when no camera app resolves, and onActivityResult
 * saves the returned bitmap or copies the returned URI into the app cache, then finishes with
 * RESULT_OK and "image_path" or with RESULT_CANCELED.
 */
package com.galnevan.common.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.galnevan.common.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/选图：交给系统相机（没有相机时打开系统相册），把图片存到本地文件，
 * 返回 RESULT_OK 和 "image_path"（本地路径）
 */
public class CameraProtectActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the earlier request is still pending, so launching again would open a
        // second camera or picker; its result still reaches onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (camera.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(camera, REQUEST_CAMERA);
            return;
        }
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        if (gallery.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(gallery, REQUEST_GALLERY);
            return;
        }
        // With neither app available the activity finishes at once with RESULT_CANCELED.
        Utils.showCustomToast(this, "没有可用的相机或相册");
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CAMERA) {
                // The camera result is read first as a Bitmap in the "data" extra; otherwise a
                // returned URI is copied.
                Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
                if (bitmap instanceof Bitmap) {
                    path = saveBitmap((Bitmap) bitmap);
                } else if (data.getData() != null) {
                    path = copyUri(data.getData());
                }
            } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                path = copyUri(data.getData());
            }
        }
        // A cancelled picker, missing data, or a failed save or copy all end with RESULT_CANCELED.
        if (path != null) {
            Intent result = new Intent();
            result.putExtra("image_path", path);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File newImageFile() {
        // Files go under the cache dir's images folder, named by the current milliseconds, e.g.
        // IMG_1700000000000.jpg.
        File dir = new File(getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private String saveBitmap(Bitmap bitmap) {
        File file = newImageFile();
        try {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Utils.V(Utils.sLogTagDebug, e);
            return null;
        }
    }

    private String copyUri(Uri uri) {
        File file = newImageFile();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // openInputStream can return null; then no output file is opened.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Utils.V(Utils.sLogTagDebug, e);
            // Each stream is closed in its own try so a failure closing one still lets the other
            // close.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            return null;
        }
    }
}
