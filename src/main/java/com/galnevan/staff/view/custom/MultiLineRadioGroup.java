/*
 * Gives a GridLayout the single-choice behavior of a RadioGroup, so radio buttons can wrap across
 * rows. An internal hierarchy listener gives each added RadioButton an id and attaches a shared
 * checked-change tracker. When a button changes, the tracker unchecks the previously recorded
 * button and records the new id. The mProtectFromCheckedChange flag brackets every programmatic
 * setChecked call, so the tracker ignores the callbacks those calls trigger; the recorded id is -1
 * when nothing is selected.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;

/**
 * 可多行的RadioGroup
 *
 */

public class MultiLineRadioGroup extends GridLayout {

    /**
     * While this is true, CheckedStateTracker returns at once. It is set only around
     * setCheckedStateForView calls, so unchecking the old button does not recurse into a second
     * selection change.
     */
    private boolean mProtectFromCheckedChange = false;//是否保护，避免重复执行选择改变

    private int mCheckedId = -1;//选中的RadioButton Id

    private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;//选择改变监听

    private PassThroughHierarchyChangeListener mPassThroughListener;//管理布局

    public MultiLineRadioGroup(Context context) {
        super(context);
        init();
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public int getCheckedId() {
        return mCheckedId;
    }


    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs before super.addView, so the hierarchy listener has not yet attached the tracker to
        // this child. A button that arrives already checked is therefore handled here.
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                // Example: button A (id 5) is checked, then an already-checked button B (id 7) is
                // added. A is unchecked under protection and mCheckedId becomes 7.
                setCheckedId(button.getId());
            }
        }

        super.addView(child, index, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Re-applies the id that addView recorded during inflation, so once inflation ends only
        // that button shows as checked.
        if (mCheckedId != -1) {
            mProtectFromCheckedChange = true;
            setCheckedStateForView(mCheckedId, true);
            mProtectFromCheckedChange = false;
            setCheckedId(mCheckedId);
        }
    }

    // 设置选中
    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById also searches deeper descendants. A missing id or a view that is not a
        // RadioButton is silently ignored.
        View checkedView = findViewById(viewId);//查找对应的RadioButton
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    // 设置选中的Id值
    public void setCheckedId(@IdRes int id) {
        // Only records the id; it does not check or uncheck any button.
        mCheckedId = id;
    }

    //初始化RadioGroup
    private void init() {
        mChildOnCheckedChangeListener = new CheckedStateTracker();
        mPassThroughListener = new PassThroughHierarchyChangeListener();
        // Calls super directly, because the override below only stores the caller's listener
        // instead of replacing this one.
        super.setOnHierarchyChangeListener(mPassThroughListener);
    }


    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // Keeps the internal listener installed and chains the caller's listener from it.
        mPassThroughListener.mOnHierarchyChangeListener = listener;
    }


    // 选中监听
    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            mProtectFromCheckedChange = true;
            // Every unprotected change, whatever isChecked is, unchecks the recorded button and
            // then records buttonView's id.
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    // 传输布局变化监听
    private class PassThroughHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener mOnHierarchyChangeListener;

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void onChildViewAdded(View parent, View child) {
            if (parent == MultiLineRadioGroup.this && child instanceof RadioButton) {
                // generateViewId needs API 17, hence the annotation. Each button needs a distinct
                // id because the selection is tracked by id.
                if (child.getId() == View.NO_ID) {
                    child.setId(View.generateViewId());
                }
                ((RadioButton) child).setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            }
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaches the tracker so that a removed button no longer changes this group's
            // selection.
            if (parent == MultiLineRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }
}
