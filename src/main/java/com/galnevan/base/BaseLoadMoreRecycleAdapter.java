/*
 * An adapter base that appends one footer row, a LoadMoreFooterDefaultLayout, after the subclass's
 * content rows while needLoadMore is true. getItemCount adds getFootersCount to getContentSize,
 * isFooter treats the last footer-count positions as footer, and getItemViewType reports 3 for the
 * footer and 2 for content. Load-state callbacks from LoadMoreRecycleView are passed on to the
 * footer view. noMoreContent also clears allowLoadMore, which stays false until
 * setAllowLoadMore(true).
 */
package com.galnevan.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galnevan.ui.views.LoadMoreFooterDefaultLayout;
import com.galnevan.ui.views.LoadMoreRecycleView;

import java.util.List;

/**
 * Description: BaseLoadMoreRecycleAdapter
 * 该类是用于加载更多的数据适配器，如有类似需求直接继承重写相关方法即可
 * 获取数据的数量getContentSize()；
 */
public abstract class BaseLoadMoreRecycleAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> implements LoadMoreRecycleView.LoadDataStateListener {

    protected boolean needLoadMore=true;
    protected boolean allowLoadMore=true;
    protected LoadMoreFooterDefaultLayout loadMoreFooterDefaultLayout;
    protected Context mContext;



    /**
     * The footer view is built only when load-more is on. If it is turned on later,
     * setNeedLoadMore creates it lazily, and turning it off keeps the existing view.
     */
    public BaseLoadMoreRecycleAdapter( boolean needLoadMore,Context context) {
        this.mContext=  context;
        this.needLoadMore = needLoadMore;
        if (needLoadMore)
            loadMoreFooterDefaultLayout = new LoadMoreFooterDefaultLayout(mContext);

    }

    public void setNeedLoadMore(boolean needLoadMore) {
        this.needLoadMore = needLoadMore;
        if (needLoadMore&&loadMoreFooterDefaultLayout==null)
            loadMoreFooterDefaultLayout = new LoadMoreFooterDefaultLayout(mContext);
    }

    public BaseLoadMoreRecycleAdapter(Context context) {
        this(true,context);
    }

    public boolean isNeedLoadMore() {
        return needLoadMore;
    }


    public void setAllowLoadMore(boolean allowLoadMore) {
        this.allowLoadMore = allowLoadMore;
    }


    /**
     * Example: 5 content rows with load-more on give getItemCount 6, so only position 5 is a
     * footer; with load-more off the footer count is 0 and no position qualifies.
     */
    protected boolean isFooter(int position) {
        return (position < getItemCount()) && (position >= (getItemCount() - getFootersCount()));
    }
    public int getFootersCount() {
        return needLoadMore ? 1 : 0;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every footer holder wraps the same LoadMoreFooterDefaultLayout instance held by the
        // adapter.
        if (viewType == 3) { // footer
            return new HeaderViewHolder(loadMoreFooterDefaultLayout);
        }
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The footer is bound with a null item, which the footer holder's empty onBindView
        // ignores.
        if (isFooter(position)) {
            holder.onBindView(null, position);
            return;
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, List<Object> payloads) {
        if (isFooter(position)) {
            holder.onBindView(null, position, payloads);
            return;
        }
    }





    @Override
    public int getItemViewType(int position) {
        if (isFooter(position))
            return 3;  // footer
        return 2;  // content
    }
    @Override
    public int getItemCount() {
        return getFootersCount() + getContentSize();
    }

    @Override
    public long getItemId(int position) {
        // The footer reports a fixed id of -1; content positions use the base adapter's id unless
        // a subclass overrides this.
        if (getItemViewType(position) == 3)
            return -1;
        return super.getItemId(position);
    }

    /**
     * Number of content rows, excluding the footer; it drives both getItemCount and isFooter.
     */
    public abstract int getContentSize();

    private class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(Object item, int adapterPosition) {

        }
    }


    @Override
    public void loadMoreComplate() {
        // Each footer callback is guarded by getFootersCount, so with load-more off they do
        // nothing even if a footer view was created earlier.
        if (getFootersCount() > 0)
            loadMoreFooterDefaultLayout.loadMoreComplate();
    }

    @Override
    public void startLoadMore() {
        if (getFootersCount() > 0)
            loadMoreFooterDefaultLayout.startLoadMore();
    }

    @Override
    public void noMoreContent() {
        if (getFootersCount() > 0) {

            loadMoreFooterDefaultLayout.noMoreContent();
            // From here allowLoadMore returns false until setAllowLoadMore(true); with load-more
            // off the flag is left unchanged.
            allowLoadMore=false;
        }
    }

    @Override
    public boolean allowLoadMore() {
        return allowLoadMore;
    }

}
