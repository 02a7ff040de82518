/*
 * ViewPager whose swiping is switched by one flag. When the flag is false both touch hooks return
 * false, so the pager neither takes touches from its pages nor reacts to drags, while
 * setCurrentItem still turns pages.
 */
package com.ixratia.elearning.views.slidengup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Question pager whose swiping can be turned off (setScanScroll(false)); code can still turn its
 * pages.
 */
public class QuestionViewPager extends ViewPager {

    private boolean mScanScroll = true;

    public QuestionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch event.
     */
    public void setScanScroll(boolean scanScroll) {
        mScanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScanScroll && super.onTouchEvent(ev);
    }
}
