// Stand-in for TakePhoto's com.jph.takephoto.app.TakePhoto (TakePhoto not served): take a photo
// with the camera or pick one from the gallery; the result goes to a TakeResultListener.
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    /** 拍照，照片写入 outPutUri 指向的文件 */
    void onPickFromCapture(Uri outPutUri);

    /** 从相册选择 */
    void onPickFromGallery();

    /** 是否压缩 */
    void onEnableCompress(boolean enable);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
