/*
 * Abstract base over BaseQuickAdapter that only passes on the row layout and the first data; each
 * subclass binds its rows in convert.
 */
package com.ixratia.elearning.mine.adaper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Row adapter of the download lists; the caller binds each row in convert.
 */
public abstract class DownQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public DownQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
