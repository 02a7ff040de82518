package com.ixratia.elearning.polyv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * Buffering indicator of the player.
 */
public class PolyvLoadingLayout extends FrameLayout {

    public PolyvLoadingLayout(Context context) {
        super(context);
    }

    public PolyvLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindVideoView(PolyvVideoView videoView) {
    }
}
