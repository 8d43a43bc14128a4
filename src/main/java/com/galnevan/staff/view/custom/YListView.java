/*
 * ListView meant to sit inside a vertically scrolling parent: onMeasure lets it grow to its full
 * content height, and dispatchTouchEvent decides on each move whether the parent may intercept. On
 * touch down it claims the gesture; on a move it hands the gesture to the parent once the list is
 * at its top and the finger moves down, or at its bottom and the finger moves up, using
 * scrollToTop and scrollToBottom.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class YListView extends ListView {

    /**
     * The threshold stays 0, so any nonzero vertical movement from the down point counts as a drag
     * in the checks below.
     */
    float mTouchSlop = 0;
    float downY = 0f;
    float y = 0f;

    public YListView(Context context) {
        super(context);
    }

    public YListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算高度值
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the mode bits of a
        // MeasureSpec; with AT_MOST, ListView measures every item and reports their total height
        // instead of a scrolling window.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // Raw screen Y is used so the movement delta is not affected by the list's own
                // position changing during the gesture.
                downY = ev.getRawY();
                y = downY;
                //禁止ScrollView截断;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                y = ev.getRawY();
                // y - downY is measured from the down point, not the previous move; positive means
                // the finger moved down. At the top, a downward drag belongs to the parent, so
                // false is returned without passing the event to the list.
                if (scrollToTop()) {   //滑动到顶部
                    if (y - downY > mTouchSlop) {
                        //允许ScrollView截断点击事件，ScrollView可滑动;
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    } else if (y - downY < -mTouchSlop) {
                        //禁止ScrollView截断;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Mirror case: at the bottom, an upward drag (negative delta) goes to the parent.
                // When all items fit on screen, both checks are true, and for a downward drag the
                // top check returns first.
                if (scrollToBottom()) {  //滑动到底部
                    if (y - downY < -mTouchSlop) {
                        //允许ScrollView截断点击事件，ScrollView可滑动;
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    } else if (y - downY > mTouchSlop) {
                        //禁止ScrollView截断;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否滑到了底部
     */
    public boolean scrollToBottom() {
        // True when the first visible index plus the number of child views equals the item count,
        // e.g. first 5, 10 children, 15 items; with no items and no children it is also true.
        int first = getFirstVisiblePosition();//第一条可见条目索引
        int last = getLastVisiblePosition(); //最后一条条目索引
        int visibleCount = getChildCount();  //当前窗口可见条目数
        int itemCount = getCount();   //总条目
        if (first + visibleCount == itemCount) {    //滑到了底部就不再拦截事件
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是第一项
     */
    public boolean scrollToTop() {
        int first = getFirstVisiblePosition();//第一条可见条目索引
        int last = getLastVisiblePosition(); //最后一条条目索引
        int visibleCount = getChildCount();  //当前窗口可见条目数
        int itemCount = getCount();   //总条目
        // Depends only on the first visible index, so it is true while item 0 is even partly on
        // screen.
        if (first == 0) {
            return true;
        } else {
            return false;
        }
    }
}
