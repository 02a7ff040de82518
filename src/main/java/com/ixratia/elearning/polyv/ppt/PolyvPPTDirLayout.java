/*
 * A plain FrameLayout with the two standard constructors, so it can be created in code or inflated
 * from XML.
 */
package com.ixratia.elearning.polyv.ppt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Slide directory beside a three-part (ppt) video.
 */
public class PolyvPPTDirLayout extends FrameLayout {

    public PolyvPPTDirLayout(Context context) {
        super(context);
    }

    public PolyvPPTDirLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
