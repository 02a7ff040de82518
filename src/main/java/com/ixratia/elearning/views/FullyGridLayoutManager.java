/*
 * GridLayoutManager that reports it cannot scroll vertically, so a vertical grid has no scroll of
 * its own and drags go to the enclosing scroll container.
 */
package com.ixratia.elearning.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of the picked-image lists; the list sits in a scroll container, so it does not scroll
 * itself.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
