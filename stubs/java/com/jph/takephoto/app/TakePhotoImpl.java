// Stand-in for TakePhoto's com.jph.takephoto.app.TakePhotoImpl (TakePhoto not served): hands on to
// Android's camera (ACTION_IMAGE_CAPTURE through a FileProvider uri) and gallery (ACTION_PICK)
// intents, copies/compresses the picture into the cache dir and reports the file path.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fires the camera or gallery intent itself and reports through the listener once the host
 * forwards onActivityResult; unlike TakePhoto, which compresses by a CompressConfig, the boolean
 * from onEnableCompress only switches one fixed downscale-and-JPEG step on or off.
 */
public class TakePhotoImpl implements TakePhoto {
    public static final int REQUEST_CAPTURE = 0x1F01;
    public static final int REQUEST_GALLERY = 0x1F02;
    private static final String KEY_OUT_FILE = "takephoto_out_file";

    private final Activity activity;
    private final TakeResultListener listener;
    private File outFile;
    private boolean compress;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onCreate(android.os.Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getString(KEY_OUT_FILE) != null) {
            outFile = new File(savedInstanceState.getString(KEY_OUT_FILE));
        }
    }

    public void onSaveInstanceState(android.os.Bundle outState) {
        if (outFile != null) {
            outState.putString(KEY_OUT_FILE, outFile.getAbsolutePath());
        }
    }

    @Override
    public void onEnableCompress(boolean enable) {
        this.compress = enable;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        File target = outPutUri != null && outPutUri.getPath() != null ? new File(outPutUri.getPath()) : null;
        if (target == null || (!target.getParentFile().exists() && !target.getParentFile().mkdirs())) {
            target = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        }
        outFile = target;
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".takephoto.fileprovider", outFile);
            } catch (IllegalArgumentException e) {
                // 文件不在 FileProvider 配置的目录里：改用缓存目录
                outFile = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".takephoto.fileprovider", outFile);
            }
        } else {
            uri = Uri.fromFile(outFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            listener.takeFail(null, "无法打开相机");
        }
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (Exception e) {
            listener.takeFail(null, "无法打开相册");
        }
    }

    /**
     * @return true 表示这个结果由 TakePhoto 处理了
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return true;
        }
        try {
            File original;
            if (requestCode == REQUEST_CAPTURE) {
                original = outFile;
            } else {
                Uri uri = data == null ? null : data.getData();
                if (uri == null) {
                    listener.takeFail(null, "没有选择图片");
                    return true;
                }
                original = new File(activity.getCacheDir(), "takephoto_pick_" + System.currentTimeMillis() + ".jpg");
                InputStream in = activity.getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(original);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                out.close();
            }
            if (original == null || !original.exists()) {
                listener.takeFail(null, "图片不存在");
                return true;
            }
            String compressPath = compress ? compress(original) : original.getAbsolutePath();
            TImage image = new TImage(original.getAbsolutePath(), compressPath);
            listener.takeSuccess(new TResult(image));
        } catch (Exception e) {
            listener.takeFail(null, "获取图片失败");
        }
        return true;
    }

    private String compress(File original) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(original.getAbsolutePath(), o);
            int sample = 1;
            // Doubles the sample size until both sides fit in 1280 px. For example, 4000×3000
            // first tries 2 (2000×1500) and then settles on 4 (1000×750); the result is written as
            // JPEG quality 80 with no file-size target.
            while (o.outWidth / sample > 1280 || o.outHeight / sample > 1280) {
                sample *= 2;
            }
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath(), o);
            if (bitmap == null) {
                return original.getAbsolutePath();
            }
            File out = new File(activity.getCacheDir(), "takephoto_compress_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            return out.getAbsolutePath();
        } catch (Exception e) {
            return original.getAbsolutePath();
        }
    }
}
