/*
 * Shows brightness as text, for example 60 gives "亮度 60%". The text is visible while the swipe is
 * in progress.
 */
package com.ixratia.elearning.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Brightness shown while the left side of the player is swiped.
 */
public class PolyvPlayerLightView extends TextView {

    public PolyvPlayerLightView(Context context) {
        this(context, null);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void setViewLightValue(int brightness, boolean changeEnd) {
        setText("亮度 " + brightness + "%");
        // When changeEnd is true, the final value is still written but the text is hidden as the
        // gesture ends.
        setVisibility(changeEnd ? GONE : VISIBLE);
    }
}
