/*
 * Inflates a row layout with a title text, a content text, an image and a separate view toggled by
 * setisShow, and hands each child out through getters so callers set text and clicks on them
 * directly.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevan.R;

public class RowView extends LinearLayout {
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView img_Array;
    private RelativeLayout rlContent;
    View view;

    public RowView(Context context) {
        super(context);
    }

    /**
     * Inflates into this view first so the lookups below find the row's children.
     */
    public RowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.staff_customview, this);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        view = (View) findViewById(R.id.view);
        img_Array = (ImageView) findViewById(R.id.img_Array);
        rlContent = (RelativeLayout) findViewById(R.id.rlContent);

    }

    public TextView getTitle() {
        return tvTitle;
    }

    public TextView getContentText() {
        return tvContent;
    }

    /**
     * true makes the child with id view VISIBLE; false makes it GONE, so it also stops taking
     * layout space.
     */
    public void setisShow(boolean isShow) {
        if (isShow) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    public ImageView getArray() {
        return img_Array;
    }

    public RelativeLayout getContent() {
        return rlContent;
    }
}
