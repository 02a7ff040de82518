/*
 * Wraps the normal layout pass in a try that swallows IndexOutOfBoundsException, which
 * RecyclerView throws when the adapter's item count no longer matches what it was told; every
 * other exception still propagates.
 */
package com.ixratia.elearning.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data changes from other threads (downloads): a layout pass
 * that finds the data changed under it is dropped instead of crashing.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the list changed during layout; the next notify lays it out again
        }
    }
}
