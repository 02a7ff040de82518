/*
 * Shows the volume as text, for example 40 gives "音量 40%". The text is visible during the swipe,
 * and once changeEnd is true the final value is written but hidden.
 */
package com.ixratia.elearning.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Volume shown while the right side of the player is swiped.
 */
public class PolyvPlayerVolumeView extends TextView {

    public PolyvPlayerVolumeView(Context context) {
        this(context, null);
    }

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void setViewVolumeValue(int volume, boolean changeEnd) {
        setText("音量 " + volume + "%");
        setVisibility(changeEnd ? GONE : VISIBLE);
    }
}
