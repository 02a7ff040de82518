/*
 * Shows the swipe target as "position / total", formatted by PolyvTimeUtils. The text is visible
 * during the swipe and hidden when changeEnd is true.
 */
package com.ixratia.elearning.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ixratia.elearning.polyv.util.PolyvTimeUtils;

/**
 * Target position shown while the player is swiped sideways.
 */
public class PolyvPlayerProgressView extends TextView {
    /**
     * Fallback total, used when the duration passed in is not positive; resetMaxValue sets it back
     * to 0.
     */
    private int mMax;

    public PolyvPlayerProgressView(Context context) {
        this(context, null);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void setViewMaxValue(int max) {
        mMax = max;
    }

    public void resetMaxValue() {
        mMax = 0;
    }

    public void setViewProgressValue(int position, int duration, boolean changeEnd, boolean isRightSwipe) {
        // Negative positions show as 0. When duration is 0 or less, mMax is shown as the total
        // instead, so a value set through setViewMaxValue still appears before the duration is
        // known.
        setText(PolyvTimeUtils.generateTime(Math.max(position, 0)) + " / " + PolyvTimeUtils.generateTime(duration > 0 ? duration : mMax));
        setVisibility(changeEnd ? GONE : VISIBLE);
    }
}
