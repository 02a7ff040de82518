/*
 * Draws a solid-colour divider of a fixed pixel size after each item of a linear RecyclerView:
 * below rows when the orientation is LinearLayout.VERTICAL, and to the right of columns otherwise.
 * getItemOffsets reserves the space and onDraw paints into it. Both ask hasDivider, so the gap and
 * the painted bar always cover the same items. The last adapter item gets a divider only when
 * showLastLine is set.
 */
package com.hty.common_lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Coloured divider of a given size between the rows (orientation VERTICAL) or columns (HORIZONTAL)
 * of a list; after the last item too when showLastLine.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final boolean showLastLine;
    /**
     * The colour is set once in the constructor from a colour resource, and onDraw reuses this
     * paint for every divider.
     */
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int size, int colorRes, boolean showLastLine) {
        this.orientation = orientation;
        this.size = size;
        this.showLastLine = showLastLine;
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Items being removed report a negative adapter position, and they never get a divider. With 5
     * items and showLastLine false, positions 0 to 3 pass and position 4 fails. An adapter-less
     * list counts 0 items, so only showLastLine can let an item through.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position >= 0 && (showLastLine || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayout.VERTICAL) {
                // The bar starts below the child's bottom margin, where the offset from
                // getItemOffsets begins, and spans the list width inside its padding.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
