package com.ixratia.elearning.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * Choice of playback line; there is one line, which it reports when shown.
 */
public class PolyvPlayerPlayRouteView extends FrameLayout {
    public interface IChangeRouteListener {
        void onChange(int routeId);
    }

    private IChangeRouteListener mChangeRouteListener;

    public PolyvPlayerPlayRouteView(Context context) {
        super(context);
    }

    public PolyvPlayerPlayRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeRouteListener(IChangeRouteListener listener) {
        mChangeRouteListener = listener;
    }

    public void show(PolyvVideoView videoView) {
        // With no listener set, show has no effect.
        if (mChangeRouteListener != null) {
            mChangeRouteListener.onChange(1);
        }
    }
}
