/*
 * Serves as the base for multi-type list adapters. The constructor passes the data to
 * BaseMultiItemQuickAdapter and then calls addItemViewType right away, so a subclass's
 * addItemViewType runs before that subclass's constructor body and cannot rely on its fields.
 */
package com.ixratia.elearning.base.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多类型item的adapter，子类在addItemViewType()中注册各类型的布局
 */
public abstract class MultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public MultiItemAdapter(List<T> data) {
        super(data);
        addItemViewType();
    }

    protected abstract void addItemViewType();

    @Override
    protected void convert(BaseViewHolder baseViewHolder, T t) {

    }
}
