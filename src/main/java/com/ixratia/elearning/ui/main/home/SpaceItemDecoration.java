/*
 * Adds even spacing around items in a grid of spanCount columns by setting per-item offsets from
 * the item's column. Each item takes a share of the gap on its left and right so that neighbouring
 * offsets add up to one spacing, and top spacing depends on whether the item is in the first row.
 */
package com.ixratia.elearning.ui.main.home;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * GridRecyclerView 分割线
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;   //列数
    private int spacing;   //间隔
    /**
     * When true, the outer left, right, top and bottom edges also get a full spacing.
     */
    private boolean includeEdge;//是否包含边缘
    /**
     *
     * @param spanCount  列数
     * @param spacing  间距
     * @param includeEdge  是否包含边缘
     */
    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column assumes every item spans one column and rows fill left to right.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;   //所在列

        if (includeEdge) {  //包含边缘时，左右间距按所在列在各列之间分摊
            // Example with 3 columns and spacing 30: left/right are 30/10, 20/20, 10/30, so each
            // inner gap is 10+20 = 30 and both outer edges are 30; integer division can shift a
            // pixel when spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only first-row items get a top margin; every item gets a bottom margin, so rows are
            // separated by one spacing.
            if (position < spanCount) { // top edge   如果是最上面的话，就从顶部开始
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Example with 3 columns and spacing 30: left/right are 0/20, 10/10, 20/0, so inner
            // gaps are 30 and outer edges are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row but the first gets a top margin and no item gets a bottom one, so there is
            // no space above the first row or below the last.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
