/*
 * Stand-in for SmartRefreshLayout 1.x: hosts one content view inside an androidx
 * SwipeRefreshLayout, whose pull gesture calls the OnRefreshListener; scrolling the content's
 * RecyclerView to its end (or autoLoadMore) calls the OnLoadMoreListener.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library, no footer is shown while loading more or after setNoMoreData; the flags only
 * make autoLoadMore return false, and pulling up past the end never starts a load more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final SwipeRefreshLayout mSwipe;
    private RecyclerView mRecyclerView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mLoading;
    private boolean mNoMoreData;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipe = new SwipeRefreshLayout(context);
        mSwipe.setOnRefreshListener(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                mSwipe.setRefreshing(false);
            }
        });
        mSwipe.setOnChildScrollUpCallback((parent, child) ->
                (mRecyclerView != null ? mRecyclerView : child).canScrollVertically(-1));
    }

    /** Moves the inflated content child into the SwipeRefreshLayout; a header child is dropped. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = null;
        for (int i = 0; i < getChildCount() && content == null; i++) {
            if (!(getChildAt(i) instanceof ClassicsHeader)) {
                content = getChildAt(i);
            }
        }
        // Every child except the first one that is not a ClassicsHeader is removed, so a footer
        // declared in the layout is discarded, where the library would keep it as the footer.
        removeAllViews();
        if (content != null) {
            mSwipe.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(mSwipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRecyclerView == null) {
            mRecyclerView = findRecyclerView(mSwipe);
            if (mRecyclerView != null) {
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            autoLoadMore();
                        }
                    }
                });
            }
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadMoreListener listener) {
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mSwipe.setEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** The 1.0 spelling of setEnableLoadMore, used by the older screens. */
    public RefreshLayout setEnableLoadmore(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    /**
     * Load more starts when the list is scrolled to its end, which a list shorter than the view
     * cannot be; so it never starts for such a list and there is nothing to switch here.
     */
    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mLoading = false;
        return this;
    }

    /** The pull indicator is SwipeRefreshLayout's spinner; the header is not shown. */
    @Override
    public RefreshLayout setRefreshHeader(View header) {
        return this;
    }

    /** The header height in dp is the pull distance that starts a refresh. */
    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        mSwipe.setDistanceToTriggerSync((int) (dp * getResources().getDisplayMetrics().density));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mSwipe.setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadMore();
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return setNoMoreData(true);
    }

    /** Shows the spinner and calls the OnRefreshListener, as a pull would. */
    @Override
    public boolean autoRefresh() {
        if (!mSwipe.isEnabled() || mRefreshListener == null || mSwipe.isRefreshing()) {
            return false;
        }
        mSwipe.setRefreshing(true);
        mRefreshListener.onRefresh(this);
        return true;
    }

    /** Calls the OnLoadMoreListener unless load more is off, running, or out of data. */
    @Override
    public boolean autoLoadMore() {
        if (mLoadMoreListener == null || !mEnableLoadMore || mLoading || mNoMoreData
                || mSwipe.isRefreshing()) {
            return false;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
        return true;
    }
}
