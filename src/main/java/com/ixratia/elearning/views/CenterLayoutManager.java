/*
 * Smooth scrolls by handing the RecyclerView a LinearSmoothScroller that lines up the target
 * item's centre with the list's centre, at a speed taken from millisecondsPerInch.
 */
package com.ixratia.elearning.views;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scroll brings the item to the middle of the list, at a speed
 * set by setMillisecondsPerInch.
 */
public class CenterLayoutManager extends LinearLayoutManager {

    /**
     * Time to scroll one inch, so larger values scroll slower; it is read when each scroll starts,
     * so a change applies to the next smoothScrollToPosition.
     */
    private float millisecondsPerInch = 25f;

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public void setMillisecondsPerInch(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Distance from the item's centre to the box's centre: a box of 0..1000 and an
                // item at 100..300 give 500 - 200 = 300 pixels.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
