/*
 * Stand-in for the Polyv VOD SDK: one video download. Nothing is fetched: on a main-thread clock it
 * reports start, speed and progress (below 100%) to its listeners, then writes a small marker file in
 * the download folder, so PolyvVideoUtil finds the video as downloaded, and reports success.
 */
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderWaitingListener;
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PolyvDownloader {
    static final long FILE_SIZE = 2000000;
    private static final int STEPS = 10;
    private static final int STEP_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    final String vid;
    final int bitrate;
    /**
     * fileType is kept but never read, so every type leads to the same marker file at the same
     * path.
     */
    final int fileType;
    private long current;
    private boolean downloading;

    private IPolyvDownloaderProgressListener2 progressListener;
    private IPolyvDownloaderSpeedListener speedListener;
    private IPolyvDownloaderStartListener2 startListener;
    private IPolyvDownloaderWaitingListener waitingListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            current = Math.min(FILE_SIZE, current + FILE_SIZE / STEPS);
            if (speedListener != null) {
                // The speed is fixed at 2000000 / 10 * 1000 / 200 = 1000000 on every step,
                // whatever the device is doing, while the SDK reports the speed it measures.
                speedListener.onSpeed((int) (FILE_SIZE / STEPS * 1000 / STEP_MS));
            }
            if (current < FILE_SIZE) {
                if (progressListener != null) {
                    progressListener.onDownload(current, FILE_SIZE);
                }
                handler.postDelayed(this, STEP_MS);
                return;
            }
            finish();
        }
    };

    PolyvDownloader(String vid, int bitrate, int fileType) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.fileType = fileType;
    }

    public void setPolyvDownloadProressListener2(IPolyvDownloaderProgressListener2 l) {
        progressListener = l;
    }

    public void setPolyvDownloadSpeedListener(IPolyvDownloaderSpeedListener l) {
        speedListener = l;
    }

    public void setPolyvDownloadStartListener2(IPolyvDownloaderStartListener2 l) {
        startListener = l;
    }

    public void setPolyvDownloadWaitingListener(IPolyvDownloaderWaitingListener l) {
        waitingListener = l;
    }

    /** Starts now, or queues when the manager's download slots are taken. */
    public void start(Context context) {
        if (!downloading) {
            PolyvDownloaderManager.request(this);
        }
    }

    public void stop() {
        handler.removeCallbacks(step);
        downloading = false;
        PolyvDownloaderManager.stopped(this);
    }

    public boolean isDownloading() {
        return downloading;
    }

    /** Stops and removes the downloaded file. */
    public boolean delete() {
        stop();
        current = 0;
        return PolyvDownloadDirUtil.getVideoFile(vid, bitrate).delete();
    }

    void enterWaiting() {
        if (waitingListener != null) {
            waitingListener.onEnterWaiting();
        }
    }

    void run() {
        if (TextUtils.isEmpty(vid)) {
            fail(PolyvDownloaderErrorReason.ErrorType.VID_IS_NULL);
            return;
        }
        downloading = true;
        if (startListener != null) {
            startListener.onStart();
        }
        if (PolyvDownloadDirUtil.getVideoFile(vid, bitrate).isFile()) {
            current = FILE_SIZE;
            finish();
        } else {
            handler.postDelayed(step, STEP_MS);
        }
    }

    private void finish() {
        File dir = PolyvDownloadDirUtil.getDownloadDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            fail(PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_DIR_IS_NULL);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(PolyvDownloadDirUtil.getVideoFile(vid, bitrate))) {
            out.write(("stand-in download of " + vid + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            fail(PolyvDownloaderErrorReason.ErrorType.WRITE_FILE_ERROR);
            return;
        }
        downloading = false;
        PolyvDownloaderManager.stopped(this);
        if (progressListener != null) {
            progressListener.onDownloadSuccess(bitrate);
        }
    }

    private void fail(PolyvDownloaderErrorReason.ErrorType type) {
        downloading = false;
        PolyvDownloaderManager.stopped(this);
        if (progressListener != null) {
            progressListener.onDownloadFail(new PolyvDownloaderErrorReason(type));
        }
    }
}
