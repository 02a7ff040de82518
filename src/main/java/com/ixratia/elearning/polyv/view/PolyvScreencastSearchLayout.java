package com.ixratia.elearning.polyv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Screencast device search panel.
 */
public class PolyvScreencastSearchLayout extends FrameLayout {

    public PolyvScreencastSearchLayout(Context context) {
        super(context);
    }

    public PolyvScreencastSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide(boolean animate) {
        setVisibility(GONE);
    }

    public void destroy() {
        removeAllViews();
    }
}
