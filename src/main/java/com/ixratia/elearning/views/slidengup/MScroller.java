/*
 * A Scroller whose every startScroll lasts mDuration milliseconds (300 unless changed), whatever
 * duration callers pass. The one-argument constructor eases with a quintic ease-out curve; the
 * two-argument one takes any interpolator.
 */
package com.ixratia.elearning.views.slidengup;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;


public class MScroller extends Scroller {

    /**
     * 使Scroller的动画持续时间变长
     */
    private int mDuration = 300;
    /**
     * f(t) = (t - 1)^5 + 1: f(0) = 0, f(0.5) = 0.96875, f(1) = 1, so most movement happens early
     * and it slows toward the end.
     */
    private static final Interpolator sInterpolator = input -> {
        input -= 1.0f;
        return input * input * input * input * input + 1.0F;
    };

    public MScroller(Context context) {
        this(context, sInterpolator);
    }

    public MScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * 忽略传入的时长，统一使用mDuration（ms）
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * Affects only scrolls started after the call.
     */
    public void setMDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public int getMDuration() {
        return mDuration;
    }


}
