/*
 * Gives a list screen with a hidden title bar: a RecyclerView inside a SmartRefreshLayout, fed by
 * a QuickAdapter the subclass provides. initViews wires up the list, the optional empty view and
 * the refresh and load-more gestures. Each gesture calls the subclass's refresh or loadMore after
 * a short delay and then ends its indicator.
 */
package com.ixratia.elearning.base.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 功能描述:集成recyclerview和adapter的Fragment
 */
public abstract class BaseRecycleViewFragment<T> extends SimpleBarRootFragment {
    private RecyclerView mRecyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected QuickAdapter<T> adapter;
    private long delayTime = 200;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_recycleview;
    }

    @Override
    public void initViews() {
        super.initViews();
        hideTitleBar(true);
        mRecyclerView = findView(R.id.baseRecyclerView);
        refreshLayout = findView(R.id.refreshLayout);
        adapter = getAdapter();
        // The empty view can show together with any header the adapter has.
        adapter.setHeaderAndEmpty(true);
        // The subclass sets up the RecyclerView before the adapter is attached to it.
        setRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        setEmptyView();
        setRefreshLayout();
    }

    /**
     * 允许子类重写改方法 优先级大于{@link #getEmptyResLayId()}
     */
    public void setEmptyView() {
        int emptyResLayId = getEmptyResLayId();
        // A layout id of 0 means the list has no empty view.
        if (emptyResLayId == 0) {
            return;
        }
        View view = LayoutInflater.from(mActivity).inflate(emptyResLayId, mRecyclerView, false);
        adapter.setEmptyView(view);
        onBindEmptyView(view);
    }

    public void onBindEmptyView(View view) {

    }

    //设置recycleview

    public abstract void setRecyclerView(RecyclerView recyclerview);

    public abstract QuickAdapter<T> getAdapter();

    public abstract int getEmptyResLayId();

    public abstract void loadMore();

    @Override
    public abstract void refresh();

    private void setRefreshLayout() {
        // After delayTime milliseconds (200 by default) the action runs and the indicator is
        // finished at once. The indicator therefore stops when loadMore or refresh returns, even
        // if they only start a request.
        refreshLayout.setOnLoadmoreListener(layout -> layout.getLayout().postDelayed(() -> {
            loadMore();
            layout.finishLoadmore();
        }, delayTime));
        refreshLayout.setOnRefreshListener(layout -> layout.getLayout().postDelayed(() -> {
            refresh();
            layout.finishRefresh();
        }, delayTime));
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        // The value is read when a gesture fires, so a change applies from the next gesture.
        this.delayTime = delayTime;
    }
}
