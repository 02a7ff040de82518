/*
 * Stand-in for the CC (bokecc) SDK: one video download. Nothing is fetched: the definitions offered
 * are fixed, and a started download reports progress on a main-thread clock to its listener until
 * it reaches FINISH.
 */
package com.bokecc.sdk.mobile.download;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Downloader {
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    private static final long SIZE = 2000000;
    private static final int STEPS = 10;
    private static final int STEP_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String videoId;
    private int status = WAIT;
    private long done;
    private int definition;
    private DownloadListener downloadListener;
    private OnProcessDefinitionListener definitionListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            done = Math.min(SIZE, done + SIZE / STEPS);
            if (downloadListener != null) {
                downloadListener.handleProcess(done, SIZE, videoId);
            }
            if (done < SIZE) {
                handler.postDelayed(this, STEP_MS);
            } else {
                setStatus(FINISH);
            }
        }
    };

    /**
     * User id, API key and verification code are ignored, whereas the real SDK uses them to
     * authorize the download.
     */
    public Downloader(String videoId, String userId, String apiKey, String verificationCode) {
        this.videoId = videoId;
    }

    /**
     * Does nothing here, so no retries happen; the real Downloader applies the limit when
     * reconnecting.
     */
    public void setReconnectLimit(int limit) {
    }

    public void setDownloadRetryPeriod(long millis) {
    }

    public void setOnProcessDefinitionListener(OnProcessDefinitionListener listener) {
        definitionListener = listener;
    }

    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    /** Answers the definitions (id to name) through the definition listener. */
    public void getDefinitionMap() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<Integer, String> map = new HashMap<>();
                map.put(10, "清晰");
                map.put(20, "高清");
                if (definitionListener != null) {
                    definitionListener.onProcessDefinition(map);
                }
            }
        });
    }

    /**
     * The definition is kept but never used here: every download takes the same ten steps of 200
     * ms whichever definition is chosen.
     */
    public void setDownloadDefinition(int definition) {
        this.definition = definition;
    }

    public int getStatus() {
        return status;
    }

    public void start() {
        if (status == WAIT || status == PAUSE) {
            setStatus(DOWNLOAD);
            handler.postDelayed(step, STEP_MS);
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (status == DOWNLOAD) {
            handler.removeCallbacks(step);
            setStatus(PAUSE);
        }
    }

    public void cancel() {
        handler.removeCallbacks(step);
        done = 0;
        status = WAIT;
        if (downloadListener != null) {
            downloadListener.handleCancel(videoId);
        }
    }

    private void setStatus(int status) {
        this.status = status;
        if (downloadListener != null) {
            downloadListener.handleStatus(videoId, status);
        }
    }
}
