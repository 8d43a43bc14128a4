/*
 * The same bar as YtoolsBar with no added behaviour. Each constructor passes straight to the
 * matching YtoolsBar constructor, so the same layout is inflated.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带右侧图标的标题栏（与 YtoolsBar 相同的结构，右侧图标通过 getRightArray() 设置）
 */
public class YtoolsBarTi extends YtoolsBar {
    public YtoolsBarTi(Context context) {
        super(context);
    }

    public YtoolsBarTi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YtoolsBarTi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
