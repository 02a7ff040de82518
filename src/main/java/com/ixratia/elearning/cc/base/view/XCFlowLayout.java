/*
 * Flow layout whose two passes walk the visible children in the same way. onMeasure counts the
 * rows needed within the width minus padding and sums the tallest child of each row into the
 * height. onLayout repeats the walk to place each child. Both passes must wrap by the same rule,
 * or the measured height will not match the rows actually placed. Every added child gets a click
 * handler that forwards to the registered listener, and all children carry MarginLayoutParams,
 * which the generate methods guarantee.
 */
package com.ixratia.elearning.cc.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right in rows, wrapping when a row is full (search words). Tapping
 * a child tells the item click listener; lineCount is the number of rows of the last layout.
 */
public class XCFlowLayout extends ViewGroup {

    public interface OnFlowItemClickListener {
        void onFlowItemClick(View parent, View view);
    }

    private OnFlowItemClickListener mListener;
    /**
     * Set only by onMeasure, so it is 0 until the first measure and then reflects the latest pass.
     */
    private int mLineCount;

    public XCFlowLayout(Context context) {
        this(context, null);
    }

    public XCFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLineCount() {
        return mLineCount;
    }

    public void setOnItemClickListener(OnFlowItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Replaces any click listener set on the child before it was added, and one set afterwards
        // replaces this forwarding. The listener is read at click time, so setOnItemClickListener
        // works before or after children are added.
        child.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onFlowItemClick(this, v);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows may use the given width minus left and right padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured against the full specs with no used space, so a child is not
            // narrowed to what remains in its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first visible child always opens row 1, and a later child opens a new row when
            // it would overflow. Example: maxWidth 300 and child widths 120, 120, 100 give rows
            // [120,120] and [100], so lines is 2.
            if (lines == 0 || lineWidth + w > maxWidth) {
                height += lineHeight;
                lines++;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // Adds the last row, which the loop never closes, plus vertical padding. With no visible
        // children, the height is the padding alone and lines is 0.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        mLineCount = lines;
        // Width always takes the spec size, and height is the computed total resolved against the
        // parent's height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the child overflows and the row already holds one, so a child wider
            // than the row sits alone on its own row instead of leaving an empty row.
            if (left + w > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins sit inside a slot of width w, so the next child starts after this child's
            // right margin.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * All the generate methods return MarginLayoutParams, because measure and layout cast every
     * child's params to that type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
