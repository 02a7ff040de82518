/*
 * Spaces the cells of a RecyclerView grid. Each cell gets left and right insets that add up to the
 * column gap, plus a bottom inset for the row gap. The gap values are fixed when Builder.build
 * runs. The span count is read from the GridLayoutManager on every call, and any other layout
 * manager is treated as a single column. Gaps are given in pixels, either directly or from
 * dimension resources.
 */
package com.hty.common_lib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid: horizontalSpan between columns, verticalSpan between rows (and
 * under the last row when showLastLine).
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;

    private GridItemDecoration(Builder builder) {
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // A non-grid manager gives one column, so every item then gets left 0 and right 0.
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position < 0) {
            return;
        }
        // The column is the position modulo spanCount, so each item is taken to fill exactly one
        // cell.
        int column = position % spanCount;
        // Each cell gives up the same width, so the columns stay equal.
        outRect.left = column * horizontalSpan / spanCount;
        // With horizontalSpan 30 and 3 columns: column 0 gets left 0 and right 20, column 1 gets
        // left 10 and right 10, and column 2 gets left 20 and right 0. Every cell gives up 20 px,
        // and each gap between neighbours adds up to 30.
        outRect.right = horizontalSpan - (column + 1) * horizontalSpan / spanCount;
        // Compares row indexes. With 7 items in 3 columns the last row is row 2, holding only
        // position 6, so that item loses its bottom gap unless showLastLine is set.
        boolean lastRow = position / spanCount == (itemCount - 1) / spanCount;
        outRect.bottom = lastRow && !showLastLine ? 0 : verticalSpan;
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        /**
         * Defaults to true, so the last row keeps its bottom gap unless this is turned off.
         */
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** Gap between columns from a dimension resource. */
        public Builder setHorizontalSpan(int dimenRes) {
            // The int overload takes a resource id, so a pixel value must be passed as a float to
            // reach the other overload.
            horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setHorizontalSpan(float px) {
            // The int cast drops any fraction, so 12.7 becomes 12.
            horizontalSpan = (int) px;
            return this;
        }

        /** Gap between rows from a dimension resource. */
        public Builder setVerticalSpan(int dimenRes) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setVerticalSpan(float px) {
            verticalSpan = (int) px;
            return this;
        }

        public Builder setShowLastLine(boolean show) {
            showLastLine = show;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
