// Stand-in for the CustomHelper the project keeps in TakePhoto's package (TakePhoto not served):
// configures a TakePhoto (compression on) and starts the camera or the gallery.
package com.jph.takephoto;

import android.net.Uri;

import com.jph.takephoto.app.TakePhoto;

import java.io.File;

public class CustomHelper {
    /**
     * 拍照（压缩）
     */
    public static void setTakePhoto(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(true);
        File file = new File(System.getProperty("java.io.tmpdir"), "takephoto/" + System.currentTimeMillis() + ".jpg");
        takePhoto.onPickFromCapture(Uri.fromFile(file));
    }

    /**
     * 从相册选择（压缩）
     */
    public static void setTakGalleryePhoto(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(true);
        takePhoto.onPickFromGallery();
    }
}
