/*
 * Asks for the next page when the user scrolls down onto the last item. A scroll listener fires
 * OnLoadMoreListener once and then holds a loading flag until the caller reports back through
 * loadMoreComplete. That call clears the flag and, if the adapter implements
 * LoadDataStateListener, switches the footer to idle or no-more. Only LinearLayoutManager layouts
 * are handled.
 */
package com.galnevan.ui.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到底部自动加载更多的 RecyclerView。
 * 适配器实现 LoadDataStateListener 时，由它显示底部状态；加载请求通过 OnLoadMoreListener 发出
 */
public class LoadMoreRecycleView extends RecyclerView {

    /**
     * An optional adapter interface: allowLoadMore gates each request, and the other three methods
     * set the footer state.
     */
    public interface LoadDataStateListener {
        void loadMoreComplate();

        void startLoadMore();

        void noMoreContent();

        boolean allowLoadMore();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from a load request until loadMoreComplete, which blocks repeated requests while scroll
     * events keep arriving.
     */
    private boolean loading;

    public LoadMoreRecycleView(Context context) {
        super(context);
        init();
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count (dy > 0), so scrolling up at the bottom, or a layout
                // pass with dy 0, never requests a page.
                if (dy <= 0 || loading || onLoadMoreListener == null) return;
                LayoutManager lm = getLayoutManager();
                Adapter adapter = getAdapter();
                if (!(lm instanceof LinearLayoutManager) || adapter == null) return;
                int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                // With 20 items, for example, a request fires only once position 19 is visible.
                if (last < adapter.getItemCount() - 1) return;
                if (adapter instanceof LoadDataStateListener) {
                    LoadDataStateListener state = (LoadDataStateListener) adapter;
                    // When the adapter refuses, no request is made and the flag stays false, so
                    // the check repeats on later scrolls.
                    if (!state.allowLoadMore()) return;
                    state.startLoadMore();
                }
                loading = true;
                onLoadMoreListener.onLoadMore();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 本次加载结束（hasMore 为 false 时底部显示没有更多）
     */
    public void loadMoreComplete(boolean hasMore) {
        // Until this is called, no further request fires, even after a failed load.
        loading = false;
        Adapter adapter = getAdapter();
        if (adapter instanceof LoadDataStateListener) {
            if (hasMore) {
                ((LoadDataStateListener) adapter).loadMoreComplate();
            } else {
                ((LoadDataStateListener) adapter).noMoreContent();
            }
        }
    }
}
