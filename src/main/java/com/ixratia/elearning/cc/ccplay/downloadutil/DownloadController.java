/*
 * Static download queue shared across the process, with every method synchronized on the class.
 * Entries move one way, from downloadingList to downloadedList. update() acts as the scheduler: it
 * moves finished entries and starts a waiting one only when none is downloading. Observers then
 * refresh their views. init() must run before the lists are used, since only it fills them from
 * DataSet.
 */
package com.ixratia.elearning.cc.ccplay.downloadutil;

import com.ixratia.elearning.cc.ccplay.model.DownloadInfo;
import com.ixratia.elearning.cc.ccplay.util.DataSet;
import com.bokecc.sdk.mobile.play.MediaMode;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * CC download queue: the unfinished and the finished downloads, rebuilt from DataSet on init.
 * update() (polled by DownloadService) moves finished downloads over, posts each finished
 * DownloadInfo on EventBus, starts the next waiting one and tells the observers.
 */
public class DownloadController {

    public interface Observer {
        void update();
    }

    public static final ArrayList<DownloaderWrapper> downloadingList = new ArrayList<>();
    public static final ArrayList<DownloaderWrapper> downloadedList = new ArrayList<>();
    /**
     * Views register here with attach and must detach when they go away, since the list holds them
     * statically.
     */
    private static final ArrayList<Observer> observers = new ArrayList<>();

    public static synchronized void init() {
        // Pauses any live downloaders before the lists are cleared, so no transfer keeps running
        // for a wrapper that is being dropped.
        for (DownloaderWrapper wrapper : downloadingList) {
            wrapper.pause();
        }
        downloadingList.clear();
        downloadedList.clear();
        for (DownloadInfo info : DataSet.getDownloadInfos()) {
            // A record saved as downloading (200) is reset to waiting (100), since no downloader
            // is running after a rebuild. Finished records (400) go to downloadedList, and all
            // others, paused ones included, go to downloadingList.
            if (info.getStatus() == 200) {
                info.setStatus(100);
            }
            (info.getStatus() == 400 ? downloadedList : downloadingList).add(new DownloaderWrapper(info));
        }
    }

    public static synchronized void insertDownloadInfo(String videoId, String lessonId, String courseId, String courseImg,
                                                       String courseName, String verifyCode, String title, int definition,
                                                       MediaMode mediaMode, String expireTime) {
        DownloadInfo info = new DownloadInfo(videoId, lessonId, courseId, courseImg, courseName, verifyCode, title, definition, expireTime);
        DataSet.addDownloadInfo(info);
        // The record is saved first, then queued at the end, and update() starts it at once if
        // nothing else is downloading.
        downloadingList.add(new DownloaderWrapper(info));
        update();
    }

    public static synchronized void attach(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void detach(Observer observer) {
        observers.remove(observer);
    }

    public static synchronized void update() {
        boolean downloading = false;
        // Walks backwards so that removing index i does not shift the entries not yet visited.
        for (int i = downloadingList.size() - 1; i >= 0; i--) {
            DownloaderWrapper wrapper = downloadingList.get(i);
            if (wrapper.getStatus() == 400) {
                downloadingList.remove(i);
                downloadedList.add(wrapper);
                // Each finished download is posted once, at the moment it leaves downloadingList.
                EventBus.getDefault().post(wrapper.getDownloadInfo());
            } else if (wrapper.getStatus() == 200) {
                downloading = true;
            }
        }
        // Only when no entry is at 200 is the first waiting (100) entry in list order started;
        // paused (300) entries are not started here. Example: statuses [300, 100, 100] start only
        // the second entry.
        if (!downloading) {
            for (DownloaderWrapper wrapper : downloadingList) {
                if (wrapper.getStatus() == 100) {
                    wrapper.start();
                    break;
                }
            }
        }
        // Iterates a copy, so an observer may attach or detach inside its own update call.
        for (Observer observer : new ArrayList<>(observers)) {
            observer.update();
        }
    }

    /**
     * A tap on a row pauses it while it downloads or waits, and resumes it when paused.
     */
    public static synchronized void parseItemClick(int position) {
        if (position < 0 || position >= downloadingList.size()) {
            return;
        }
        DownloaderWrapper wrapper = downloadingList.get(position);
        // Paused (300) resumes. Any other status goes through pause, which also sets 300, so the
        // next tap resumes.
        if (wrapper.getStatus() == 300) {
            wrapper.resume();
        } else {
            wrapper.pause();
        }
    }

    public static synchronized void deleteDownloadingInfo(int position) {
        if (position < 0 || position >= downloadingList.size()) {
            return;
        }
        // Removed from the list before the cancel, so later updates no longer see it. The saved
        // record is then removed by title.
        DownloaderWrapper wrapper = downloadingList.remove(position);
        wrapper.cancel();
        DataSet.removeDownloadInfo(wrapper.getDownloadInfo().getTitle());
    }

    /**
     * Pauses only the entry at position and ignores out-of-range positions.
     */
    public static synchronized void pauseAllDownload(int position) {
        if (position >= 0 && position < downloadingList.size()) {
            downloadingList.get(position).pause();
        }
    }

    /**
     * Resumes only the entry at position and ignores out-of-range positions.
     */
    public static synchronized void startAllDownload(int position) {
        if (position >= 0 && position < downloadingList.size()) {
            downloadingList.get(position).resume();
        }
    }
}
