/*
 * A ViewPager whose dragging can be switched off through setScanScroll. When scrolling is off,
 * both touch methods short-circuit to false without calling the superclass, so touches reach the
 * children and dragging never changes the page. The intercept step also swallows
 * IllegalArgumentException and ArrayIndexOutOfBoundsException from the superclass and reports no
 * interception.
 */
package com.ixratia.elearning.exam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public  final class PhotoViewPager extends ViewPager {

    private  boolean isCanScroll = true;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            // When isCanScroll is false, && stops evaluation before the superclass runs, so the
            // pager neither intercepts nor tracks the gesture.
            return isCanScroll == true && super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return isCanScroll == true && super.onTouchEvent(motionEvent);
    }

    @Override
    public void scrollTo(int apX, int apY) {
        super.scrollTo(apX, apY);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * The flag starts true; setCurrentItem still changes pages while it is false, because only
     * touch handling checks it.
     */
    public void setScanScroll(boolean scanScroll) {
        this.isCanScroll = scanScroll;
    }


}
