/*
 * Measures with an AT_MOST height of Integer.MAX_VALUE >> 2, a value small enough to fit the
 * spec's size bits, so every row is laid out and the list takes its full content height instead of
 * scrolling.
 */
package com.ixratia.elearning.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView as tall as all its rows, for use inside a scroll container.
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
