/*
 * Stand-in for SmartRefreshLayout 1.x: the classic text header. SmartRefreshLayout's stand-in
 * shows SwipeRefreshLayout's spinner while refreshing, so this view only stands in the layout.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ClassicsHeader extends FrameLayout {
    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
