/* Stand-in for the Polyv VOD SDK: the view the real SDK scrolls a marquee text in; the stand-in leaves it empty. */
package com.easefun.polyvsdk.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PolyvMarqueeView extends FrameLayout {

    public PolyvMarqueeView(Context context) {
        this(context, null);
    }

    public PolyvMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
