/*
 * A plain FrameLayout with the two standard constructors, so it can be created in code or inflated
 * from XML layouts.
 */
package com.ixratia.elearning.polyv.ppt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shown when the slides of a three-part video fail to load.
 */
public class PolyvPPTErrorLayout extends FrameLayout {

    public PolyvPPTErrorLayout(Context context) {
        super(context);
    }

    public PolyvPPTErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
