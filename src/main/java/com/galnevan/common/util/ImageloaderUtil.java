/*
 * Loads a remote image into an ImageView with Glide, showing the bundled default image while
 * loading, on error, or at once when the context is null or the URL is empty. A null ImageView is
 * ignored.
 */
package com.galnevan.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galnevan.R;

/**
 * 图片加载（Glide）；地址为空时显示默认图
 */
public class ImageloaderUtil {

    public static void displayImage(Context context, String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (context == null || TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.common_image_default);
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.common_image_default)
                .error(R.drawable.common_image_default)
                .into(imageView);
    }
}
