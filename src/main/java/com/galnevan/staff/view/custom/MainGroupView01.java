/*
 * Builds a compound tile from a layout resource and fills it from styled attributes: a background,
 * an icon, a main label and a secondary "news" label. The constructor reads every attribute into
 * fields and recycles the TypedArray. Only after that does it call init, which inflates the layout
 * and applies those fields, so the fields must be read before init runs. After construction, the
 * public accessors can read or change the news label.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevan.R;

/**
 * 页面布局
 */

public class MainGroupView01 extends LinearLayout {
    /**
     * Resource id read from attribute index 1. It is -1 when that attribute is absent or is not a
     * resource reference.
     */
    private int rlBackGround1;
    private int rlBackGroundColor;
    /**
     * True only when index 1 holds a value that is not a resource reference, such as a literal
     * color. In that case rlBackGroundColor holds the color.
     */
    private boolean hasBackGroundColor;
    private int imageViewSrc;
    private int textViewTextId;
    private String textViewText;
    private int textviewNewsTextId;
    private String textviewNewsText;
    /**
     * Raw integer read from index 4. init maps 1, 2 and 3 to GONE, VISIBLE and INVISIBLE. Any
     * other value, including the -1 default, leaves the visibility set by the layout.
     */
    private int textviewNewsVisibility;

    private RelativeLayout rlBackGround;
    private ImageView imageView;
    private TextView tvText;
    private TextView tvNews;


    /**
     * Returns "" instead of null when the label is empty, so callers can compare the result
     * directly.
     */
    public String getTextviewNewsText() {
        if(!TextUtils.isEmpty(tvNews.getText())){
            return tvNews.getText().toString();
        }else {
            return "";
        }

    }

    public void setTextviewNewsText(String textviewNewsText) {
        tvNews.setText(textviewNewsText);
    }

    public void setTextviewNewsTextId(int textviewNewsTextId) {
        tvNews.setText(textviewNewsTextId);
    }

    public MainGroupView01(Context context) {
        this(context, null);
    }

    public MainGroupView01(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainGroupView01(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainGroupView01);

        rlBackGround1 = typedArray.getResourceId(1, -1);
        // A reference and a literal exclude each other. A drawable reference gives a real id and
        // false here, while a color literal gives -1 from getResourceId and true.
        hasBackGroundColor = rlBackGround1 == -1 && typedArray.hasValue(1);
        rlBackGroundColor = hasBackGroundColor ? typedArray.getColor(1, -1) : -1;

        imageViewSrc = typedArray.getResourceId(0, -1);

        textViewTextId = typedArray.getResourceId(2, -1);
        // Both the id and the raw string are kept. init prefers the id and falls back to the
        // string only when the string is non-empty.
        textViewText = typedArray.getString(2);

        textviewNewsTextId = typedArray.getResourceId(3, -1);
        textviewNewsText = typedArray.getString(3);

        textviewNewsVisibility = typedArray.getInt(4, -1);

        // Recycled before init, and nothing after this point reads the TypedArray.
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the children directly, so the findViewById
        // calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.item_main_01, this);

        rlBackGround = (RelativeLayout) findViewById(R.id.rlBackGround);
        imageView = (ImageView) findViewById(R.id.imageView);
        tvText = (TextView) findViewById(R.id.tvText);
        tvNews = (TextView) findViewById(R.id.tvNews);

        Log.e("-- 属性值", "==== " + rlBackGround1);

        // 背景
        if (rlBackGround1 != -1) {
            // A reference wins over a color. If neither was given, the layout's own background
            // stays.
            rlBackGround.setBackgroundResource(rlBackGround1);
        } else if (hasBackGroundColor) {
            rlBackGround.setBackgroundColor(rlBackGroundColor);
        }
        // 图片
        imageView.setImageResource(imageViewSrc);
        // 文本
        if (textViewTextId != -1) {
            tvText.setText(textViewTextId);
        } else if (!TextUtils.isEmpty(textViewText)) {
            tvText.setText(textViewText);
        }
        // 新文本
        if (textviewNewsTextId != -1) {
            tvNews.setText(textviewNewsTextId);
        } else if (!TextUtils.isEmpty(textviewNewsText)) {
            tvNews.setText(textviewNewsText);
        }
        // 新文本显示
        switch (textviewNewsVisibility) {
            case 1:
                tvNews.setVisibility(View.GONE);
                break;
            case 2:
                tvNews.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvNews.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
