/*
 * A FrameLayout layer that takes the player's video view; hide sets it GONE so it stops drawing
 * and takes no layout space.
 */
package com.ixratia.elearning.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * Audition (trial) layer over the player.
 */
public class PolyvPlayerAuditionView extends FrameLayout {

    public PolyvPlayerAuditionView(Context context) {
        super(context);
    }

    public PolyvPlayerAuditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
    }

    public void hide() {
        setVisibility(GONE);
    }
}
