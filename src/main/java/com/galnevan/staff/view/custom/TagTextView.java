/*
 * Extends AppCompatTextView with the three standard view constructors and implements
 * View.OnClickListener with an empty onClick, so registering it as a click listener has no effect.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

public class TagTextView extends AppCompatTextView implements View.OnClickListener {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View view) {

    }
}
