/*
 * A single banner page for a carousel: createView makes one center-cropped ImageView, and UpdateUI
 * fills it with the page's URL through Glide or shows a default image. The holder keeps the view
 * made by createView, so UpdateUI must be called after it on the same holder. The urls list and
 * the context passed to the constructor are only stored.
 */
package com.galnevan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.galnevan.R;

import java.util.ArrayList;

/**
 * 首页轮播图的单页：一张铺满的图片，用 Glide 加载地址
 */
public class HomePageImageHolder implements Holder<String> {
    private ImageView imageView;
    private ArrayList<String> urls;
    private Context mContext;

    public HomePageImageHolder(ArrayList<String> urls, Context context) {
        this.urls = urls;
        this.mContext = context;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // 空地址显示默认图
        if (TextUtils.isEmpty(data)) {
            imageView.setImageResource(R.drawable.default_banner);
            return;
        }
        Glide.with(context).load(data).placeholder(R.drawable.default_banner).into(imageView);
    }
}
