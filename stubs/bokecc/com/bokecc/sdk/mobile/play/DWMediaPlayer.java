/*
 * Stand-in for the CC (bokecc) SDK's player: takes a video id and, without decoding anything,
 * reports prepared to the listener set; position runs on the clock while started, and completion is
 * reported when it reaches the end.
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.media.MediaPlayer;

public class DWMediaPlayer extends MediaPlayer {
    /**
     * Every video lasts one minute here, whatever its id, with no decoding.
     */
    private static final int DURATION_MS = 60000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private String videoId;
    private boolean prepared;
    private long startedAt = -1;
    private int position;
    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            pause();
            if (completionListener != null) {
                completionListener.onCompletion(DWMediaPlayer.this);
            }
        }
    };

    /**
     * Only the id is kept; user id, API key, verification code and context are ignored, whereas
     * the real player uses them to fetch the stream.
     */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
    }

    /** A downloaded file, played instead of a video id. */
    public void setDRMVideoPath(String path, Context context) {
        this.videoId = path;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    /**
     * The surface is ignored, so nothing is ever drawn, unlike the real player, which renders onto
     * it.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Preparing needs only a non-null id, and a null id is reported to no listener.
                prepared = videoId != null;
                if (prepared && preparedListener != null) {
                    preparedListener.onPrepared(DWMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (prepared && startedAt < 0) {
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(complete, DURATION_MS - position);
        }
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        startedAt = -1;
        handler.removeCallbacks(complete);
    }

    @Override
    public void seekTo(int msec) {
        boolean playing = startedAt >= 0;
        pause();
        position = Math.max(0, Math.min(DURATION_MS, msec));
        if (playing) {
            start();
        }
    }

    @Override
    public boolean isPlaying() {
        return startedAt >= 0 && getCurrentPosition() < DURATION_MS;
    }

    @Override
    public int getCurrentPosition() {
        long played = startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt;
        return (int) Math.min(DURATION_MS, position + played);
    }

    @Override
    public int getDuration() {
        return prepared ? DURATION_MS : 0;
    }

    @Override
    public void reset() {
        // The MediaPlayer reset is not called here; only this player's own fields and pending
        // completion are cleared.
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        startedAt = -1;
        position = 0;
    }
}
