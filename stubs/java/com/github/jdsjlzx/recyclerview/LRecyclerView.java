/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry here serves: a RecyclerView
 * with pull-to-refresh and load-more. Pulling down from the top (or forceToRefresh()) calls the
 * OnRefreshListener; stopping a scroll on the last row (or loadMore()) calls the
 * OnLoadMoreListener unless load-more is off or setNoMore(true) was called. refreshComplete ends
 * either. The rows come from an LRecyclerViewAdapter, which adds the refresh and footer rows.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LRecyclerViewAdapter wrapper;
    private View emptyView;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean noMore;
    private boolean refreshing;
    private boolean loadingMore;
    private int arrowRes;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";
    private float pullStartY = -1;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rowsChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rowsChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rowsChanged();
        }
    };

    private final Runnable footerUpdate = new Runnable() {
        @Override
        public void run() {
            updateFooter();
        }
    };

    public LRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (wrapper != null) {
            wrapper.unregisterAdapterDataObserver(dataObserver);
        }
        wrapper = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        super.setAdapter(adapter);
        if (wrapper != null) {
            wrapper.registerAdapterDataObserver(dataObserver);
            updateHeader();
            updateFooter();
        }
        updateEmptyView();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        updateFooter();
    }

    /**
     * True marks the end of the data: the footer shows the no-more hint and load-more stops.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        updateFooter();
    }

    /**
     * Ends a refresh or a load-more. The row count the screens pass is not needed here.
     */
    public void refreshComplete(int pageSize) {
        refreshing = false;
        loadingMore = false;
        updateHeader();
        updateFooter();
    }

    /**
     * The view is shown while the wrapped adapter has no rows and hidden otherwise. It is not
     * added to this list: a view that is not in a layout stays out of sight.
     */
    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    /**
     * The drawable shown in the header row while refreshing (a spinner when none is set).
     */
    public void setArrowImageView(int resId) {
        arrowRes = resId;
        updateHeader();
    }

    /**
     * Footer texts while loading and at the end of the data. This stand-in does not watch the
     * network, so the third text is not shown.
     */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        loadingHint = loading;
        noMoreHint = noMore;
        updateFooter();
    }

    /**
     * The animation styles of the real library are not drawn here; the header shows the arrow
     * drawable or a spinner, and the footer a text.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * Starts a refresh as a pull down would: shows the header and calls the OnRefreshListener,
     * unless a refresh is already running.
     */
    public void forceToRefresh() {
        if (refreshing || refreshListener == null) {
            return;
        }
        refreshing = true;
        loadingMore = false;
        updateHeader();
        updateFooter();
        scrollToPosition(0);
        refreshListener.onRefresh();
    }

    /**
     * Asks for the next page as reaching the last row would: calls the OnLoadMoreListener unless
     * load-more is off, there is no more data, or a refresh or load-more is running.
     */
    public void loadMore() {
        if (!loadMoreEnabled || noMore || refreshing || loadingMore || loadMoreListener == null) {
            return;
        }
        loadingMore = true;
        updateFooter();
        loadMoreListener.onLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getLayoutManager() instanceof LinearLayoutManager && wrapper != null) {
            int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            // The last position is the footer row; the last data row is the one before it.
            if (wrapper.getInnerItemCount() > 0 && last >= wrapper.getItemCount() - 2 && !loadingMore) {
                loadMore();
                if (loadingMore) {
                    // Brings the footer's loading hint into view under the last row, once the
                    // footer has been laid out with its text.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (wrapper != null) {
                                scrollToPosition(wrapper.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (pullRefreshEnabled) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                pullStartY = isAtTop() ? event.getY() : -1;
            } else if (action == MotionEvent.ACTION_UP && pullStartY >= 0) {
                float pulled = event.getY() - pullStartY;
                pullStartY = -1;
                if (pulled > 80 * getResources().getDisplayMetrics().density && isAtTop()) {
                    forceToRefresh();
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                pullStartY = -1;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * True when the first data row (or the refresh row before it) starts at the top. The empty
     * refresh row has no height, which the layout manager's scroll offset does not count well.
     */
    private boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        int position = getChildAdapterPosition(first);
        return position == 0 || (position == 1 && first.getTop() >= getPaddingTop());
    }

    private void rowsChanged() {
        updateEmptyView();
        // The no-more hint shows only under rows; it is redrawn after the adapter's change is done.
        removeCallbacks(footerUpdate);
        post(footerUpdate);
    }

    private void updateHeader() {
        if (wrapper == null) {
            return;
        }
        if (isComputingLayout()) {
            post(new Runnable() {
                @Override
                public void run() {
                    updateHeader();
                }
            });
            return;
        }
        wrapper.setHeaderState(refreshing, arrowRes);
    }

    private void updateFooter() {
        if (wrapper == null) {
            return;
        }
        if (isComputingLayout()) {
            post(footerUpdate);
            return;
        }
        String text = null;
        if (loadMoreEnabled && loadingMore) {
            text = loadingHint;
        } else if (loadMoreEnabled && noMore && wrapper.getInnerItemCount() > 0) {
            text = noMoreHint;
        }
        wrapper.setFooterText(text);
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            boolean empty = wrapper == null || wrapper.getInnerItemCount() == 0;
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
