/*
 * Pairs one DownloadInfo with a CC Downloader that getDownloader builds lazily, on the first
 * control call or the first explicit request. The Downloader's account ids come from the
 * DownloadInfo's video id. Its listener writes progress and status straight back into that same
 * DownloadInfo, which getStatus and the progress value then read. Only status reports through
 * handleStatus are persisted via DataSet. Exceptions update the status in memory only.
 */
package com.ixratia.elearning.cc.ccplay.downloadutil;

import com.ixratia.elearning.cc.ccplay.model.DownloadInfo;
import com.ixratia.elearning.cc.ccplay.util.DataSet;
import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.HuodeException;

/**
 * A queued download and its CC Downloader; the downloader's reports update the DownloadInfo.
 */
public class DownloaderWrapper {

    /**
     * Shared with the listener, which mutates it on the downloader's reports.
     */
    private final DownloadInfo downloadInfo;
    private Downloader downloader;

    public DownloaderWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /**
     * A row for a list only: no downloader is made for it.
     */
    public DownloaderWrapper(DownloadInfo downloadInfo, String tag) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public Downloader getDownloader() {
        if (downloader == null) {
            // The queue id is the path id (the video id, "_a" added for audio), "%" and the CC account id.
            String[] ids = downloadInfo.getVideoId().split("%", 2);
            // "_a$" strips a trailing "_a" only at the end: "abc_a" becomes "abc", while "a_ab" is
            // left as is.
            downloader = new Downloader(ids[0].replaceFirst("_a$", ""), ids.length > 1 ? ids[1] : "", "", downloadInfo.getVerifyCode());
            downloader.setDownloadDefinition(downloadInfo.getDefinition());
            downloader.setDownloadListener(new DownloadListener() {
                @Override
                public void handleProcess(long start, long end, String title) {
                    // The setters return the DownloadInfo, so they can be chained.
                    downloadInfo.setStart(start).setEnd(end);
                }

                @Override
                public void handleException(HuodeException exception, int status) {
                    // Unlike handleStatus, this does not call DataSet.updateDownloadInfo, so the
                    // status is not saved.
                    downloadInfo.setStatus(status);
                }

                @Override
                public void handleStatus(String title, int status) {
                    downloadInfo.setStatus(status);
                    DataSet.updateDownloadInfo(downloadInfo);
                }

                @Override
                public void handleCancel(String title) {
                }

                @Override
                public void getFormat(String format) {
                }
            });
        }
        return downloader;
    }

    public int getStatus() {
        return downloadInfo.getStatus();
    }

    public long getDownloadProgressBarValue() {
        // Integer percent, multiplied before dividing to keep precision. Start 250 and end 1000
        // give 25. An end of 0 or less gives 0 instead of dividing by zero.
        return downloadInfo.getEnd() <= 0 ? 0 : downloadInfo.getStart() * 100 / downloadInfo.getEnd();
    }

    public void start() {
        getDownloader().start();
    }

    public void resume() {
        getDownloader().resume();
    }

    public void pause() {
        getDownloader().pause();
        // Writes the fixed status 300 at once instead of waiting for the listener to report it.
        downloadInfo.setStatus(300);
    }

    public void cancel() {
        getDownloader().cancel();
    }
}
