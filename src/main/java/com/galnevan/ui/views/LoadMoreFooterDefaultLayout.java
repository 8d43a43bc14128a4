/*
 * Builds a footer row in code: a small spinner followed by a status label, showing one of three
 * states. Its three state methods match those of LoadMoreRecycleView.LoadDataStateListener, so an
 * adapter implementing that interface can forward to them. The constructor leaves it in the idle
 * state.
 */
package com.galnevan.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载更多的默认底部布局：加载中 / 上拉加载更多 / 没有更多了
 */
public class LoadMoreFooterDefaultLayout extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadMoreFooterDefaultLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Sizes are given in dp and converted to pixels. At density 2.0, the 12dp padding becomes
        // 24px and the 20dp spinner becomes 40px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // RecyclerView.LayoutParams let this view be returned directly as a RecyclerView item that
        // spans the full width.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF999999);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gap between spinner and label is half the padding, which is 12px at density 2.0.
        lp.leftMargin = pad / 2;
        addView(textView, lp);
        // Starts idle, with the spinner hidden.
        loadMoreComplate();
    }

    public void loadMoreComplate() {
        progressBar.setVisibility(GONE);
        textView.setText("上拉加载更多");
    }

    public void startLoadMore() {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在加载...");
    }

    public void noMoreContent() {
        progressBar.setVisibility(GONE);
        textView.setText("没有更多了");
    }
}
