package com.ixratia.elearning.polyv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Screencast status bar; no screencast runs, so it stays hidden.
 */
public class PolyvScreencastStatusLayout extends FrameLayout {

    public PolyvScreencastStatusLayout(Context context) {
        super(context);
    }

    public PolyvScreencastStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide(boolean animate) {
        setVisibility(GONE);
    }
}
