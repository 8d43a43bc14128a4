// Stand-in for Chris Banes' com.handmark.pulltorefresh.library.PullToRefreshBase (PullToRefresh not
// served): a small working replacement on the support library's SwipeRefreshLayout. Pull-down
// calls onPullDownToRefresh, reaching the end of the list calls onPullUpToRefresh, as the mode
// allows.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final SwipeRefreshLayout mSwipeRefreshLayout;
    protected final FrameLayout mFrame;
    protected final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mFrame = new FrameLayout(context);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mSwipeRefreshLayout.addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFrame.addView(mSwipeRefreshLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshing = true;
                if (mOnRefreshListener2 != null) {
                    mOnRefreshListener2.onPullDownToRefresh(PullToRefreshBase.this);
                } else if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(PullToRefreshBase.this);
                }
            }
        });
        // The mode is always set to PULL_FROM_START here; ptrMode and the other XML attributes are
        // not read, unlike PullToRefresh, which takes the mode from ptrMode.
        setMode(Mode.PULL_FROM_START);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode == null ? Mode.DISABLED : mode;
        mSwipeRefreshLayout.setEnabled(mMode.showHeader());
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 滑到底部时由子类调用
     */
    protected void onReachEnd() {
        // Pull-up fires as soon as a subclass reports the end, with no drag and no footer view,
        // while in PullToRefresh the user has to drag past the end.
        if (mRefreshing || !mMode.showFooter()) {
            return;
        }
        mRefreshing = true;
        if (mOnRefreshListener2 != null) {
            mOnRefreshListener2.onPullUpToRefresh(this);
        } else if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }
}
