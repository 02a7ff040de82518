/*
 * Stand-in for the Polyv VOD SDK: the video (and audio) player view. Nothing is decoded or fetched:
 * setVid prepares the id on a main-thread clock, and the view then reports prepared, play, pause,
 * position, duration and completion to the listeners the app set. Every video is DURATION_MS long.
 * Taps and double taps reach the gesture listeners.
 */
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

public class PolyvVideoView extends PolyvVideoViewListenerEvent {
    public static final int DURATION_MS = 60000;
    /** Error codes reported to IPolyvOnVideoPlayErrorListener2. */
    public static final int ERROR_VID_IS_NULL = 1;
    public static final int ERROR_LOCAL_VIDEO_NOT_FOUND = 2;

    private static final int PREPARE_MS = 300;
    private static final int TICK_MS = 250;
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, COMPLETED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private int state = IDLE;
    private PolyvVideoVO video;
    private boolean localPlay;
    private int position;
    private long lastTick;
    private float speed = 1f;
    private int volume = 50;
    private String priorityMode = "video";
    private boolean autoPlay = true;
    private boolean openPreload;
    private boolean needGestureDetector;
    private boolean pausedByStop;
    private View bufferingIndicator;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            state = PREPARED;
            if (bufferingIndicator != null) {
                bufferingIndicator.setVisibility(View.GONE);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (autoPlay) {
                start();
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            if (position < DURATION_MS) {
                handler.postDelayed(this, TICK_MS);
                return;
            }
            position = DURATION_MS;
            state = COMPLETED;
            if (onPlayPauseListener != null) {
                onPlayPauseListener.onCompletion();
            }
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onGestureClickListener != null) {
                    onGestureClickListener.callback(true, true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onGestureDoubleClickListener != null) {
                    onGestureDoubleClickListener.callback();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return needGestureDetector ? gestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    public void setVid(String vid, int bitrate, boolean mustFromLocal) {
        release();
        localPlay = !TextUtils.isEmpty(vid) && (bitrate == 0
                ? PolyvVideoUtil.validateLocalVideo(vid) : PolyvVideoUtil.validateLocalVideo(vid, bitrate)).hasLocalVideo();
        if (TextUtils.isEmpty(vid) || mustFromLocal && !localPlay) {
            final int code = TextUtils.isEmpty(vid) ? ERROR_VID_IS_NULL : ERROR_LOCAL_VIDEO_NOT_FOUND;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onVideoPlayErrorListener != null) {
                        onVideoPlayErrorListener.onVideoPlayError(code);
                    }
                }
            });
            return;
        }
        video = PolyvSDKUtil.loadVideoJSON2Video(vid);
        state = PREPARING;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.VISIBLE);
        }
        handler.postDelayed(prepared, PREPARE_MS);
    }

    /**
     * The viewer id is ignored here and only setVid runs, unlike the real SDK, which keeps the id
     * with the playback it starts.
     */
    public void setVidWithViewerId(String vid, int bitrate, boolean mustFromLocal, String viewerId) {
        setVid(vid, bitrate, mustFromLocal);
    }

    public void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETED) {
            return;
        }
        boolean first = state == PREPARED;
        if (state == COMPLETED && position >= DURATION_MS) {
            position = 0;
        }
        state = PLAYING;
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MS);
        if (first && openPreload && onPreloadPlayListener != null) {
            onPreloadPlayListener.onPlay();
        }
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPlay();
        }
    }

    public void pause() {
        pause(false);
    }

    public void pause(boolean fromUser) {
        if (state != PLAYING) {
            return;
        }
        advance();
        handler.removeCallbacks(tick);
        state = PAUSED;
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPause();
        }
    }

    public void seekTo(int msec) {
        if (state < PREPARED) {
            return;
        }
        if (state == PLAYING) {
            lastTick = SystemClock.uptimeMillis();
        }
        position = Math.max(0, Math.min(msec, DURATION_MS));
    }

    /** Stops and forgets the current video; the listeners stay. */
    public void release() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(tick);
        state = IDLE;
        position = 0;
        video = null;
        localPlay = false;
    }

    public void destroy() {
        release();
        handler.removeCallbacksAndMessages(null);
    }

    /** Pauses for the activity's stop; answers whether it was playing. */
    public boolean onActivityStop() {
        pausedByStop = isPlaying();
        pause();
        return pausedByStop;
    }

    public void onActivityResume() {
        if (pausedByStop) {
            start();
        }
        pausedByStop = false;
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        position = Math.min(DURATION_MS, position + (int) ((now - lastTick) * speed));
        lastTick = now;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isInPlaybackState() {
        return state >= PREPARED;
    }

    public boolean isPausState() {
        return state == PAUSED;
    }

    public boolean isCompletedState() {
        return state == COMPLETED;
    }

    /** The stand-in never stops on an error mid-play. */
    public boolean isExceptionCompleted() {
        return false;
    }

    public boolean isLocalPlay() {
        return localPlay;
    }

    public PolyvVideoVO getVideo() {
        return video;
    }

    public int getDuration() {
        return state >= PREPARED ? DURATION_MS : 0;
    }

    public int getCurrentPosition() {
        if (state == PLAYING) {
            advance();
        }
        return position;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        if (state == PLAYING) {
            advance();
        }
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    /** Window brightness 0-100; 50 while the window follows the system. */
    public int getBrightness(Activity activity) {
        float b = activity.getWindow().getAttributes().screenBrightness;
        return b < 0 ? 50 : (int) (b * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(0, Math.min(100, brightness)) / 100f;
        activity.getWindow().setAttributes(lp);
    }

    public void disableScreenCAP(Activity activity, boolean disable) {
        if (disable) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /** "video" or "audio". */
    public String getPriorityMode() {
        return priorityMode;
    }

    public void setPriorityMode(String mode) {
        priorityMode = mode;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOpenPreload(boolean open, int count) {
        openPreload = open;
    }

    public void setNeedGestureDetector(boolean need) {
        needGestureDetector = need;
    }

    public void setPlayerBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    // Parts of the real player's screen that the stand-in does not drive (controller, second
    // player for adverts, marquee, routes, adverts, teasers, questions, subtitles,
    // continue-from-last-time, timeouts, seek type): taken and ignored.

    public void setMediaController(View controller) {
    }

    public void setAuxiliaryVideoView(PolyvAuxiliaryVideoView view) {
    }

    public void setMarqueeView(PolyvMarqueeView view, PolyvMarqueeItem item) {
    }

    public void changeRoute(int route) {
    }

    public void setOpenAd(boolean open) {
    }

    public void setOpenTeaser(boolean open) {
    }

    public void setOpenQuestion(boolean open) {
    }

    public void setOpenSRT(boolean open) {
    }

    public void setOpenMarquee(boolean open) {
    }

    public void setAutoContinue(boolean autoContinue) {
    }

    public void setSeekType(int seekType) {
    }

    public void setLoadTimeoutSecond(boolean open, int second) {
    }

    public void setBufferTimeoutSecond(boolean open, int second) {
    }
}
