/* Stand-in for the Polyv VOD SDK: keeps one downloader per video, bitrate and file type; runs up to three at once, queues the rest. */
package com.easefun.polyvsdk;

import android.content.Context;

import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PolyvDownloaderManager {
    private static final int MAX_RUNNING = 3;
    private static final Map<String, PolyvDownloader> downloaders = new LinkedHashMap<>();
    private static final List<PolyvDownloader> running = new ArrayList<>();
    private static final List<PolyvDownloader> waiting = new ArrayList<>();

    private static String key(String vid, int bitrate, int fileType) {
        return vid + "_" + bitrate + "_" + fileType;
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate, int fileType) {
        String key = key(vid, bitrate, fileType);
        PolyvDownloader d = downloaders.get(key);
        if (d == null) {
            d = new PolyvDownloader(vid, bitrate, fileType);
            downloaders.put(key, d);
        }
        return d;
    }

    /** Forgets the downloader (stopping it); the caller may delete its file. */
    public static synchronized PolyvDownloader clearPolyvDownload(String vid, int bitrate, int fileType) {
        PolyvDownloader d = getPolyvDownloader(vid, bitrate, fileType);
        d.stop();
        waiting.remove(d);
        downloaders.remove(key(vid, bitrate, fileType));
        return d;
    }

    public static synchronized boolean isWaitingDownload(String vid, int bitrate, int fileType) {
        return waiting.contains(downloaders.get(key(vid, bitrate, fileType)));
    }

    /** Starts every download not finished yet. */
    public static synchronized void startAll(Context context) {
        for (PolyvDownloader d : new ArrayList<>(downloaders.values())) {
            if (!PolyvDownloadDirUtil.getVideoFile(d.vid, d.bitrate).isFile()) {
                d.start(context);
            }
        }
    }

    public static synchronized void stopAll() {
        waiting.clear();
        for (PolyvDownloader d : new ArrayList<>(running)) {
            d.stop();
        }
    }

    static synchronized void request(PolyvDownloader d) {
        if (running.contains(d) || waiting.contains(d)) {
            return;
        }
        if (running.size() < MAX_RUNNING) {
            running.add(d);
            d.run();
        } else {
            waiting.add(d);
            d.enterWaiting();
        }
    }

    static synchronized void stopped(PolyvDownloader d) {
        waiting.remove(d);
        if (running.remove(d) && !waiting.isEmpty()) {
            PolyvDownloader next = waiting.remove(0);
            running.add(next);
            next.run();
        }
    }
}
