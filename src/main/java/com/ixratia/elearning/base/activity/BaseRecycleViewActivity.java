/*
 * Same flow as the multi-type variant, but with a single-type QuickAdapter. onCreate sets the
 * shared list layout and calls initViews. initViews asks the subclass for the adapter,
 * RecyclerView setup, empty layout, refresh and load-more, and then wires them.
 */
package com.ixratia.elearning.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * List screen of the older version: title bar, a refreshable RecyclerView and its adapter
 * (the activity form of base/fragment/BaseRecycleViewFragment).
 */
public abstract class BaseRecycleViewActivity<T> extends SimpleBarRootActivity {
    private RecyclerView mRecyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected QuickAdapter<T> adapter;
    private long delayTime = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_base_recycleview);
        initViews();
    }

    @Override
    public void initViews() {
        mRecyclerView = findView(R.id.baseRecyclerView);
        refreshLayout = findView(R.id.refreshLayout);
        adapter = getAdapter();
        // The header and the empty view are allowed to show together.
        adapter.setHeaderAndEmpty(true);
        // The RecyclerView is configured by the subclass before the adapter is set on it.
        setRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        int emptyResLayId = getEmptyResLayId();
        // An id of 0 skips the empty view. A non-zero id is inflated without attaching and passed
        // to onBindEmptyView.
        if (emptyResLayId != 0) {
            View view = LayoutInflater.from(this).inflate(emptyResLayId, mRecyclerView, false);
            adapter.setEmptyView(view);
            onBindEmptyView(view);
        }
        // Both listeners post the subclass call 200 ms later and finish the spinner right after
        // loadMore or refresh returns, so those methods need not finish it themselves.
        refreshLayout.setOnLoadmoreListener(layout -> layout.getLayout().postDelayed(() -> {
            loadMore();
            layout.finishLoadmore();
        }, delayTime));
        refreshLayout.setOnRefreshListener(layout -> layout.getLayout().postDelayed(() -> {
            refresh();
            layout.finishRefresh();
        }, delayTime));
    }

    public void onBindEmptyView(View view) {
    }

    public abstract void setRecyclerView(RecyclerView recyclerView);

    public abstract QuickAdapter<T> getAdapter();

    public abstract int getEmptyResLayId();

    public abstract void loadMore();

    public abstract void refresh();
}
