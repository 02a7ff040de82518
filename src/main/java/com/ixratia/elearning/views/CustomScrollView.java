/*
 * Plain ScrollView with only the layout-inflation constructor; it adds no behaviour of its own.
 */
package com.ixratia.elearning.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Vertical scroll container of the CC player page.
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
