/*
 * Shows the current video's first image as a cropped cover and spins it on request.
 * changeModeFitCover is the entry point: mode "audio" shows the cover, and any other mode hides it
 * and cancels the spin.
 */
package com.ixratia.elearning.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * Cover shown in audio mode or for an audio-only source, turning while it plays.
 */
public class PolyvPlayerAudioCoverView extends ImageView {

    public PolyvPlayerAudioCoverView(Context context) {
        this(context, null);
    }

    public PolyvPlayerAudioCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void onlyShowCover(PolyvVideoView videoView) {
        // getVideo is null before the video's data has loaded. The view is still made visible in
        // that case and keeps whatever image it already holds.
        if (videoView.getVideo() != null) {
            Glide.with(getContext()).load(videoView.getVideo().getFirstImage()).into(this);
        }
        setVisibility(VISIBLE);
    }

    public void changeModeFitCover(PolyvVideoView videoView, String mode) {
        if ("audio".equals(mode)) {
            onlyShowCover(videoView);
        } else {
            hide();
        }
    }

    public void startAnimation() {
        // Each call starts a fresh 360-degree turn from the current angle, lasting 10 seconds; the
        // turn does not repeat by itself.
        animate().rotationBy(360f).setDuration(10000);
    }

    /**
     * Cancelling leaves the cover at whatever angle it had reached.
     */
    public void stopAnimation() {
        animate().cancel();
    }

    public void hide() {
        stopAnimation();
        setVisibility(GONE);
    }
}
