/*
 * Flow layout for a RecyclerView that places every item on each layout pass, wrapping to a new row
 * when the next item would cross the right padding; auto-measure lets the list size itself from
 * that layout.
 */
package com.ixratia.elearning.views.popwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right, starting a new row when one no longer fits (tags, chips). The list
 * takes the height of all its rows.
 */
public class AutoLineLayoutManager extends RecyclerView.LayoutManager {

    public AutoLineLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and the whole list is laid out again from the first item; nothing
        // scrolls, so items past the bottom edge are still laid out.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int cw = w + lp.leftMargin + lp.rightMargin;
            // Example with 300 px of room and items 120 px wide: they go at 0 and 120, and the
            // third (240 + 120 > 300) starts a new row. The left check keeps an item wider than
            // the row on a row of its own instead of leaving an empty row before it.
            if (left + cw > getPaddingLeft() + width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(child, left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + w, top + lp.topMargin + h);
            left += cw;
            // Row height is the tallest item in the row including its vertical margins, and it is
            // added to top when the next row starts.
            rowHeight = Math.max(rowHeight, h + lp.topMargin + lp.bottomMargin);
        }
    }
}
