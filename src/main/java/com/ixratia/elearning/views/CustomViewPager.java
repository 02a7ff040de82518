/*
 * ViewPager whose touch handling runs only while pagingEnabled is true; otherwise it neither
 * intercepts nor consumes touches, so swipes go unhandled and pages change only through code.
 */
package com.ixratia.elearning.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager turned by code only (the area picker moves from step to step); swipes are ignored
 * unless setPagingEnabled(true) is called (the download centre's tabs).
 */
public class CustomViewPager extends ViewPager {
    /**
     * Defaults to false, so a pager inflated from layout does not swipe until
     * setPagingEnabled(true).
     */
    private boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
