/*
 * A FrameLayout that holds logo views as children; removeAllLogo clears every child at once.
 */
package com.ixratia.elearning.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Logos drawn over the player.
 */
public class PolyvPlayerLogoView extends FrameLayout {

    public PolyvPlayerLogoView(Context context) {
        super(context);
    }

    public PolyvPlayerLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeAllLogo() {
        removeAllViews();
    }
}
