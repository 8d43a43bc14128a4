/*
 * Provides helpers for photo handling: checking that external storage is mounted, shrinking a
 * bitmap by a power of two and saving it as PNG, and decoding a bitmap from a content URI. The
 * methods share no state, and stream and I/O errors are caught inside each one.
 */
package com.galnevan.common.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhotoUtil {
    public static boolean isSdcardExisting() {
        final String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
    /**
     * Each loop pass halves both sides and doubles the divisor only while both halves stay at
     * least 100. For 1000x800 the sizes go 500x400, 250x200, 125x100, then 62x50 breaks, so the
     * image is scaled by 1/8 to 125x100. Images already under 200 on a side keep a divisor of 1.
     */
    @SuppressWarnings("unused")
    public static Bitmap toSmall(Bitmap bit, String filePath) {
        int srcWidth = bit.getWidth();
        int srcHeight = bit.getHeight();
        int multiple = 1;
        while (true) {
            srcWidth = srcWidth / 2;
            srcHeight = srcHeight / 2;
            if (srcWidth < 100) {
                break;
            }
            if (srcHeight < 100) {
                break;
            }
            multiple = multiple * 2;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(1f / multiple, 1f / multiple);
        Bitmap newBM = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(),
                bit.getHeight(), matrix, true);
        try {
            FileOutputStream b = new FileOutputStream(filePath);
            try {
                newBM.compress(Bitmap.CompressFormat.PNG, 100, b);
            } finally {
                try {
                    b.flush();
                    b.close();
                } catch (IOException e) {}
            }
        } catch (FileNotFoundException e) {
            // When the file cannot be opened, the scaled bitmap is still returned, only unsaved.
            // Errors from flush or close are swallowed.
            e.printStackTrace();
        }
        return newBM;
    }
    public static Bitmap getBitmapFromUri(ContentResolver cr, Uri uri) {
        // Returns null when the URI cannot be opened or the data does not decode. The stream is
        // closed in every case.
        Bitmap bmp = null;
        try {
            InputStream in = cr.openInputStream(uri);
            try {
                bmp = BitmapFactory.decodeStream(in);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {}
            }
        } catch (FileNotFoundException e) {
        }
        return bmp;
    }
}
