/*
 * Estimates in pixels how far a ScrollView, ListView or RecyclerView is scrolled from its top, or
 * how much is left before its bottom. List estimates assume every row is as tall as one visible
 * child. It returns 0 for null, for other view types, and for lists with no visible children or no
 * adapter.
 */
package com.ixratia.elearning.views.slidengup;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动逻辑处理
 */

public class ScrollableViewHelper {

    /**
     * true returns the distance scrolled from the top; false returns the distance still to scroll
     * to the bottom.
     */
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSmoothScrollToBottom) {
        if (scrollableView == null) {
            return 0;
        }
        if (scrollableView instanceof ScrollView) {
            if (isSmoothScrollToBottom) {
                return scrollableView.getScrollY();
            } else {
                // Example: child bottom 2000, height 800, scrollY 700 leaves 500.
                return ((ScrollView) scrollableView).getChildAt(0).getBottom() -
                        (scrollableView.getHeight() +
                                scrollableView.getScrollY());
            }
        } else if (scrollableView instanceof ListView) {
            if (((ListView) scrollableView).getChildCount() <= 0) {
                return 0;
            }
            if (((ListView) scrollableView).getAdapter() == null) {
                return 0;
            }
            if (isSmoothScrollToBottom) {
                View child = ((ListView) scrollableView).getChildAt(0);
                // Example: first visible position 5, row height 100, first child top -30 gives
                // 530.
                return ((ListView) scrollableView).getFirstVisiblePosition() * child.getHeight() - child.getTop();
            } else {
                View child = ((ListView) scrollableView).getChildAt(((ListView) scrollableView)
                        .getChildCount() - 1);
                // Example: 50 items, last visible 20, row height 100, last child bottom 900, view
                // bottom 800 gives 29 × 100 + 100 = 3000.
                return (((ListView) scrollableView).getAdapter().getCount() - ((ListView) scrollableView)
                        .getLastVisiblePosition() - 1) * child.getHeight() + child.getBottom() -
                        scrollableView.getBottom();
            }
        } else if (scrollableView instanceof RecyclerView) {
            if (((RecyclerView) scrollableView).getChildCount() <= 0) {
                return 0;
            }
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) scrollableView).getLayoutManager();

            if (((RecyclerView) scrollableView).getAdapter() == null) {
                return 0;
            }
            if (isSmoothScrollToBottom) {
                View child = ((RecyclerView) scrollableView).getChildAt(0);
                int currentFirstVisible = ((RecyclerView) scrollableView).getChildLayoutPosition(child);
                int top = layoutManager.getDecoratedMeasuredHeight(child);
                // Decorated sizes include item decorations, so the estimate counts dividers and
                // insets too.
                return currentFirstVisible * top - layoutManager.getDecoratedTop(child);
            } else {
                View child = ((RecyclerView) scrollableView).getChildAt(((RecyclerView) scrollableView)
                        .getChildCount() - 1);
                int bottom = layoutManager.getDecoratedBottom(child);
                int currentLastVisible = ((RecyclerView) scrollableView).getChildLayoutPosition(child);
                // Items after the last visible one times the row height, plus how far the last
                // child extends past the view's bottom.
                return (((RecyclerView) scrollableView).getAdapter().getItemCount() - currentLastVisible - 1) * layoutManager
                        .getDecoratedMeasuredHeight
                                (child) + bottom - ((RecyclerView) scrollableView).getBottom();
            }
        }
        return 0;
    }
}
