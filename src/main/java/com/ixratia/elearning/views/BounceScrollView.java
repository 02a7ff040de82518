/*
 * Scroll container that turns on the overscroll effect for every content size, not only when the
 * content is taller than the view.
 */
package com.ixratia.elearning.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Vertical scroll container of the result pages; it scrolls past its ends with the platform's
 * overscroll effect.
 */
public class BounceScrollView extends ScrollView {

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
}
