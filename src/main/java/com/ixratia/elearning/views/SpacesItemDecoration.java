/*
 * Converts the dp values to pixels for each item with the view's density and returns them as
 * offsets: equal left and right, none on top, topBottom below.
 */
package com.ixratia.elearning.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps around list items: left and right of leftRight dp, below each of topBottom dp.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // At density 3, leftRight 5 gives 15 px on each side.
        int horizontal = (int) (leftRight * density);
        outRect.set(horizontal, 0, horizontal, (int) (topBottom * density));
    }
}
