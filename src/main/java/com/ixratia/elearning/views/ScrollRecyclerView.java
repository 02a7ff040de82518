/*
 * RecyclerView with nested scrolling turned off, so the parent scroll container handles drags and
 * flings instead of sharing them with the list.
 */
package com.ixratia.elearning.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView inside a scroll container: it does not scroll itself, the container does.
 */
public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
