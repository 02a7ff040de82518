/*
 * Shows "点击播放" (tap to play) centred over the player. A tap hides the cover and then calls the
 * callback, so the cover is gone before playback begins. The view starts hidden and appears
 * through show.
 */
package com.ixratia.elearning.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Start cover shown before a video plays; a tap starts it.
 */
public class PolyvPlayerPreviewView extends TextView {
    public interface Callback {
        void onClickStart();
    }

    /**
     * Optional; without a callback, a tap only hides the cover.
     */
    private Callback mCallback;

    public PolyvPlayerPreviewView(Context context) {
        this(context, null);
    }

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("点击播放");
        setVisibility(GONE);
        setOnClickListener(v -> {
            hide();
            if (mCallback != null) {
                mCallback.onClickStart();
            }
        });
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void show(String vid) {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
