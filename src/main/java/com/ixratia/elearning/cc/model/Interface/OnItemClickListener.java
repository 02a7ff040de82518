/*
 * A pair of callbacks for tap and long press on a BaseQuickAdapter row, given the adapter and the
 * row position.
 */
package com.ixratia.elearning.cc.model.Interface;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Tap and long press on a row of a list adapter.
 */
public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, int position);

    void onItemLongClick(BaseQuickAdapter adapter, int position);
}
