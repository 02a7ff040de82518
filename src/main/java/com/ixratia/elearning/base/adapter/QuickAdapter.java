/*
 * Builds single-layout list adapters on BaseQuickAdapter and names the two paging steps. loadMore
 * appends a page through addData, and refresh swaps in a new list through setNewData.
 */
package com.ixratia.elearning.base.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public QuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public QuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public void loadMore(List<T> list) {
        addData(list);
    }

    public void refresh(List<T> list) {
        setNewData(list);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

}
