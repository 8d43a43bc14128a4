// Stand-in for TakePhoto's com.jph.takephoto.app.TakePhotoActivity (TakePhoto not served): an
// activity that owns a TakePhoto and receives takeSuccess/takeFail/takeCancel.
package com.jph.takephoto.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jph.takephoto.model.TResult;

/**
 * Creates a plain TakePhotoImpl on first use and forwards saved state and results to it; unlike
 * TakePhoto's activity it does no runtime-permission handling before the camera or gallery opens.
 */
public class TakePhotoActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {
    private TakePhotoImpl takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        impl().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        impl().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!impl().onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private TakePhotoImpl impl() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    public TakePhoto getTakePhoto() {
        return impl();
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
