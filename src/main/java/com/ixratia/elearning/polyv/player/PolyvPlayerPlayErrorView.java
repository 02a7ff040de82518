/*
 * Shows a play-failure message that includes the error code. A tap hides the notice before telling
 * the retry listener, so a retry begins with the notice gone. The view starts hidden and appears
 * only through show.
 */
package com.ixratia.elearning.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * Play error notice: a tap retries.
 */
public class PolyvPlayerPlayErrorView extends TextView {
    public interface IRetryPlayListener {
        void onRetry();
    }

    public interface IShowRouteViewListener {
        void onShow();
    }

    /**
     * Optional; with no listener set, a tap only hides the notice.
     */
    private IRetryPlayListener mRetryPlayListener;
    private IShowRouteViewListener mShowRouteViewListener;

    public PolyvPlayerPlayErrorView(Context context) {
        this(context, null);
    }

    public PolyvPlayerPlayErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        setOnClickListener(v -> {
            // Hiding before the callback means a retry that fails and calls show again leaves the
            // notice visible.
            hide();
            if (mRetryPlayListener != null) {
                mRetryPlayListener.onRetry();
            }
        });
    }

    public void setRetryPlayListener(IRetryPlayListener listener) {
        mRetryPlayListener = listener;
    }

    public void setShowRouteViewListener(IShowRouteViewListener listener) {
        mShowRouteViewListener = listener;
    }

    public void show(int errorCode, PolyvVideoView videoView) {
        // For error code 5 the text reads "视频播放失败（5），点击重试", which says playback failed and a tap
        // retries.
        setText("视频播放失败（" + errorCode + "），点击重试");
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
