/*
 * A list with pull-to-refresh and load-more: a SwipeRefreshLayout holds a RecyclerView, and a
 * full-size text view lies over them for the empty state. Pulling down, tapping the empty text and
 * setRefreshing(true) all run doRefresh, which resets the paging flags and calls onRefresh.
 * Scrolling down to the last item calls onLoadMore once, until complete, onNoMore, stopLoadingMore
 * or the next refresh clears the flag. The caller ends each load with complete, onNoMore or
 * onError, and the adapter observer keeps the empty text in step with the item count.
 */
package com.galnevan.staff.view.custom.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新 + 上拉加载更多的列表（SwipeRefreshLayout + RecyclerView），无数据时显示提示文字
 */
public class CustomRefreshView extends FrameLayout {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mEmptyView;
    private RecyclerView.Adapter mAdapter;
    private OnLoadListener mOnLoadListener;
    /**
     * Text shown when there are no items. setEmptyView changes it, and updateEmptyView brings it
     * back after the error text.
     */
    private String emptyText = "暂无数据";
    private boolean loadMoreEnable = true;
    /**
     * Stops onLoadMore from firing again on every scroll step while a load is running.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by onNoMore and cleared only by a refresh, so load-more stays off until then.
     */
    private boolean noMore = false;
    /**
     * Remembers a refresh asked for before any listener was set, so setOnLoadListener can run it
     * once.
     */
    private boolean pendingRefresh = false;

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    public CustomRefreshView(Context context) {
        this(context, null);
    }

    public CustomRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The empty text is added to the FrameLayout after the refresh layout, so it draws on top
        // of the list.
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEmptyView = new TextView(context);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setTextColor(Color.parseColor("#999999"));
        mEmptyView.setTextSize(15);
        mEmptyView.setVisibility(GONE);
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error text shows the spinner and reloads.
                setRefreshing(true);
            }
        });
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Ignores upward scrolls (dy <= 0). Also ignores a running load, disabled
                // load-more, a finished list, no listener and a refresh in progress.
                if (dy <= 0 || !loadMoreEnable || isLoadingMore || noMore || mOnLoadListener == null
                        || mSwipeRefreshLayout.isRefreshing()) {
                    return;
                }
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires when the last visible position reaches the last item, e.g. with 20 items
                // once position 19 is on screen.
                if (lm != null && mAdapter != null
                        && lm.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    isLoadingMore = true;
                    mOnLoadListener.onLoadMore();
                }
            }
        });
    }

    private void doRefresh() {
        // A refresh starts paging over, so the no-more and loading-more flags are cleared first.
        noMore = false;
        isLoadingMore = false;
        if (mOnLoadListener != null) {
            mOnLoadListener.onRefresh();
        } else {
            // With no listener yet, the request waits in pendingRefresh.
            pendingRefresh = true;
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.mOnLoadListener = onLoadListener;
        if (pendingRefresh && onLoadListener != null) {
            pendingRefresh = false;
            onLoadListener.onRefresh();
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        if (adapter != null) {
            // Changes, inserts and removes update the empty text. A new observer is registered on
            // each call.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateEmptyView();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    updateEmptyView();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    updateEmptyView();
                }
            });
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 刷新/加载结束
     */
    public void complete() {
        mSwipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        // Also checks the empty text against the current item count.
        updateEmptyView();
    }

    /**
     * 没有更多数据了
     */
    public void onNoMore() {
        noMore = true;
        // complete also clears isLoadingMore; noMore stays set until a refresh.
        complete();
    }

    /**
     * 停止加载更多
     */
    public void stopLoadingMore() {
        // Clears only the flag; the spinner and empty text stay as they are.
        isLoadingMore = false;
    }

    /**
     * 加载出错
     */
    public void onError() {
        complete();
    }

    /**
     * 显示出错提示
     */
    public void setErrorView() {
        mEmptyView.setText("加载失败，点击重试");
        // Shown only when the list has no items. It stays until the next updateEmptyView puts
        // emptyText back.
        mEmptyView.setVisibility(isEmpty() ? VISIBLE : GONE);
    }

    public void setEmptyView(String text) {
        emptyText = text;
        // Sets only the text; visibility still follows the item count.
        mEmptyView.setText(text);
    }

    public boolean isEmptyViewShowing() {
        return mEmptyView.getVisibility() == VISIBLE;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    public void setRefreshEnable(boolean enable) {
        // Disabling stops only pull-down; setRefreshing(true) still refreshes.
        mSwipeRefreshLayout.setEnabled(enable);
    }

    /**
     * 设置刷新状态，true 时同时触发刷新回调
     */
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
        if (refreshing) {
            // Passing false just hides the spinner and calls nothing.
            doRefresh();
        }
    }

    private boolean isEmpty() {
        // No adapter counts as empty.
        return mAdapter == null || mAdapter.getItemCount() == 0;
    }

    private void updateEmptyView() {
        if (isEmpty()) {
            mEmptyView.setText(emptyText);
            mEmptyView.setVisibility(VISIBLE);
        } else {
            mEmptyView.setVisibility(GONE);
        }
    }
}
