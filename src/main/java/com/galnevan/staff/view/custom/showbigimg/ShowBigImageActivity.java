/*
 * A full-screen black image viewer. ImgShow cleans the given paths, clamps the start position and
 * starts the activity. The activity pages through the images with a ViewPager and shows a position
 * counter at the bottom. Each page loads its image with Glide when created and is removed when the
 * pager destroys it; tapping any image closes the viewer.
 */
package com.galnevan.staff.view.custom.showbigimg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 查看大图：左右滑动切换，点击图片关闭
 */
public class ShowBigImageActivity extends AppCompatActivity {
    /**
     * Intent keys shared by ImgShow and onCreate.
     */
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_POSITION = "position";

    private ArrayList<String> images;
    private TextView tvIndex;

    public static void ImgShow(Context context, String[] images, int position) {
        // A null array becomes an empty list, which the next overload drops without starting
        // anything.
        ImgShow(context, images == null ? new ArrayList<String>() : Arrays.asList(images), position);
    }

    public static void ImgShow(Context context, List<String> images, int position) {
        ArrayList<String> list = new ArrayList<>();
        if (images != null) {
            for (String s : images) {
                // Null and blank entries are dropped and the rest trimmed, so " a.jpg " becomes
                // "a.jpg".
                if (s != null && !s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        // Nothing to show, so no activity is started.
        if (list.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, list);
        // Clamps the start index into the cleaned list, e.g. position 7 with 3 images becomes 2,
        // and -1 becomes 0. Positions count in the cleaned list, so a dropped blank entry shifts
        // later indexes.
        intent.putExtra(EXTRA_POSITION, Math.max(0, Math.min(position, list.size() - 1)));
        if (!(context instanceof Activity)) {
            // Starting from a non-Activity context, such as the application, needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // Covers a start without the extra; the pager then has no pages.
        if (images == null) {
            images = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(tvIndex, lp);
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ShowBigImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String path = images.get(position);
                // Web URLs and file: or content: URIs go to Glide as strings; anything else is
                // treated as a local file path.
                if (path.startsWith("http") || path.startsWith("file:") || path.startsWith("content:")) {
                    Glide.with(ShowBigImageActivity.this).load(path).into(imageView);
                } else {
                    Glide.with(ShowBigImageActivity.this).load(new File(path)).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page must be added to the container and returned, because isViewFromObject
                // compares the view with this object.
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page the pager no longer keeps.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // For position 0 the pager is already there and calls no onPageSelected, so the counter is
        // also set directly below.
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shows a one-based counter, e.g. position 0 of 5 images reads "1/5".
        tvIndex.setText((position + 1) + "/" + images.size());
    }
}
