/*
 * Stand-in for the Polyv VOD SDK: the listeners a PolyvVideoView reports to (PolyvVideoView
 * extends this view).
 */
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureDoubleClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLongTouchListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTPreparedListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;

public abstract class PolyvVideoViewListenerEvent extends FrameLayout {
    protected IPolyvOnPreparedListener2 onPreparedListener;
    protected IPolyvOnInfoListener2 onInfoListener;
    protected IPolyvOnCompletionListener2 onCompletionListener;
    protected IPolyvOnPlayPauseListener onPlayPauseListener;
    protected IPolyvOnPreloadPlayListener onPreloadPlayListener;
    protected IPolyvOnChangeModeListener onChangeModeListener;
    protected IPolyvOnVideoTimeoutListener onVideoTimeoutListener;
    protected IPolyvOnVideoStatusListener onVideoStatusListener;
    protected IPolyvOnVideoPlayErrorListener2 onVideoPlayErrorListener;
    protected IPolyvOnAdvertisementOutListener2 onAdvertisementOutListener;
    protected IPolyvOnAdvertisementCountDownListener onAdvertisementCountDownListener;
    protected IPolyvOnAdvertisementEventListener2 onAdvertisementEventListener;
    protected IPolyvOnTeaserOutListener onTeaserOutListener;
    protected IPolyvOnTeaserCountDownListener onTeaserCountDownListener;
    protected IPolyvOnVideoSRTPreparedListener onVideoSRTPreparedListener;
    protected IPolyvOnVideoSRTListener onVideoSRTListener;
    protected IPolyvOnGestureLeftUpListener onGestureLeftUpListener;
    protected IPolyvOnGestureLeftDownListener onGestureLeftDownListener;
    protected IPolyvOnGestureRightUpListener onGestureRightUpListener;
    protected IPolyvOnGestureRightDownListener onGestureRightDownListener;
    protected IPolyvOnGestureSwipeLeftListener onGestureSwipeLeftListener;
    protected IPolyvOnGestureSwipeRightListener onGestureSwipeRightListener;
    protected IPolyvOnGestureClickListener onGestureClickListener;
    protected IPolyvOnGestureDoubleClickListener onGestureDoubleClickListener;
    protected IPolyvOnGestureLongTouchListener onGestureLongTouchListener;

    public PolyvVideoViewListenerEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 l) {
        onPreparedListener = l;
    }

    public void setOnInfoListener(IPolyvOnInfoListener2 l) {
        onInfoListener = l;
    }

    public void setOnCompletionListener(IPolyvOnCompletionListener2 l) {
        onCompletionListener = l;
    }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener l) {
        onPlayPauseListener = l;
    }

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener l) {
        onPreloadPlayListener = l;
    }

    public void setOnChangeModeListener(IPolyvOnChangeModeListener l) {
        onChangeModeListener = l;
    }

    public void setOnVideoTimeoutListener(IPolyvOnVideoTimeoutListener l) {
        onVideoTimeoutListener = l;
    }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener l) {
        onVideoStatusListener = l;
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 l) {
        onVideoPlayErrorListener = l;
    }

    public void setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener2 l) {
        onAdvertisementOutListener = l;
    }

    public void setOnAdvertisementCountDownListener(IPolyvOnAdvertisementCountDownListener l) {
        onAdvertisementCountDownListener = l;
    }

    public void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener2 l) {
        onAdvertisementEventListener = l;
    }

    public void setOnTeaserOutListener(IPolyvOnTeaserOutListener l) {
        onTeaserOutListener = l;
    }

    public void setOnTeaserCountDownListener(IPolyvOnTeaserCountDownListener l) {
        onTeaserCountDownListener = l;
    }

    public void setOnVideoSRTPreparedListener(IPolyvOnVideoSRTPreparedListener l) {
        onVideoSRTPreparedListener = l;
    }

    public void setOnVideoSRTListener(IPolyvOnVideoSRTListener l) {
        onVideoSRTListener = l;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener l) {
        onGestureLeftUpListener = l;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener l) {
        onGestureLeftDownListener = l;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener l) {
        onGestureRightUpListener = l;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener l) {
        onGestureRightDownListener = l;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener l) {
        onGestureSwipeLeftListener = l;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener l) {
        onGestureSwipeRightListener = l;
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener l) {
        onGestureClickListener = l;
    }

    public void setOnGestureDoubleClickListener(IPolyvOnGestureDoubleClickListener l) {
        onGestureDoubleClickListener = l;
    }

    public void setOnGestureLongTouchListener(IPolyvOnGestureLongTouchListener l) {
        onGestureLongTouchListener = l;
    }
}
