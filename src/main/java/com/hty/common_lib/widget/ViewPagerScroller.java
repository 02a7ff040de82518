/*
 * Scroller that makes every scroll last scrollDuration ms (250 by default), whatever duration the
 * caller passes. initViewPagerScroll puts it into a ViewPager by reflection, so page changes use
 * that timing.
 */
package com.hty.common_lib.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Scroller that gives a ViewPager a chosen page-change duration.
 */
public class ViewPagerScroller extends Scroller {

    private int scrollDuration = 250;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is dropped in favour of scrollDuration. The four-argument overload
        // below does the same.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /** Puts this scroller into the ViewPager (its private field mScroller). */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // The private field is looked up by name on ViewPager itself. If it is missing or
            // cannot be set, the reflective error is rethrown as IllegalStateException.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
