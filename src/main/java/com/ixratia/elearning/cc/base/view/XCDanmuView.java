/*
 * A RelativeLayout with only the XML constructor, so it can be inflated from layouts but not
 * created in code from a context alone.
 */
package com.ixratia.elearning.cc.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layer over the CC player that holds the bullet comments.
 */
public class XCDanmuView extends RelativeLayout {

    public XCDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
