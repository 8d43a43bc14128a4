/*
 * A title bar that inflates the staff_ytoolsbar layout into itself and keeps references to its
 * left image, title, the text beside the title, the right text and the right image. Callers set
 * texts through the setters, or take a view from its getter to add listeners or change it
 * directly. The constructors chain to the three-argument one, so every path inflates the layout
 * once.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevan.R;

/**
 * 标题栏：左边返回箭头(img_left)，中间标题(可带下拉三角)，右边文字/图标
 */
public class YtoolsBar extends RelativeLayout {
    private ImageView imgLeft;
    private TextView tvTitle;
    private TextView tvDuobian;
    private TextView tvRight;
    private ImageView imgRight;

    public YtoolsBar(Context context) {
        this(context, null);
    }

    public YtoolsBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YtoolsBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.staff_ytoolsbar, this, true);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        tvTitle = (TextView) findViewById(R.id.ytoolsbar_title);
        tvDuobian = (TextView) findViewById(R.id.ytoolsbar_duobian);
        tvRight = (TextView) findViewById(R.id.tvGuize);
        imgRight = (ImageView) findViewById(R.id.ytoolsbar_right_array);
        // A background given in XML is kept; the primary colour is used only when none is set.
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }
        // Minimum height of 48dp in pixels, e.g. 144px at density 3.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
    }

    public TextView getTitle() {
        return tvTitle;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(@StringRes int title) {
        tvTitle.setText(title);
    }

    public ImageView getLeftArray() {
        return imgLeft;
    }

    public TextView getrightContent() {
        return tvRight;
    }

    public ImageView getRightArray() {
        return imgRight;
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightText(@StringRes int text) {
        tvRight.setText(text);
    }

    /**
     * 标题旁的下拉三角
     */
    public void setVisiblityDuobian(int visibility) {
        tvDuobian.setVisibility(visibility);
    }
}
