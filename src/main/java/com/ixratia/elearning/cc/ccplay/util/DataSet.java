/*
 * Keeps the download queue as one static list, shared by every caller and loaded lazily, and
 * writes a copy to Hawk after every change. getDownloadInfos fills the list from Hawk on first
 * use. add, remove and update edit the list in place and then call saveDownloadData. Every public
 * method locks on the class, so the private find, which takes no lock, runs under that lock when
 * called from here.
 */
package com.ixratia.elearning.cc.ccplay.util;

import com.ixratia.elearning.cc.ccplay.model.DownloadInfo;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Store of the CC download queue: kept in memory and saved to Hawk.
 */
public class DataSet {

    private static final String KEY = "cc_download_infos";
    private static List<DownloadInfo> infos;

    public static synchronized List<DownloadInfo> getDownloadInfos() {
        if (infos == null) {
            infos = new ArrayList<>();
            // A null default means nothing saved yet, which leaves the queue empty.
            List<DownloadInfo> saved = Hawk.get(KEY, null);
            if (saved != null) {
                infos.addAll(saved);
            }
        }
        return infos;
    }

    public static synchronized boolean hasDownloadInfo(String title) {
        return find(title) != null;
    }

    public static synchronized void addDownloadInfo(DownloadInfo info) {
        getDownloadInfos().add(info);
        saveDownloadData();
    }

    public static synchronized void removeDownloadInfo(String title) {
        // An unknown title makes find return null, so nothing is removed, but the save still runs.
        getDownloadInfos().remove(find(title));
        saveDownloadData();
    }

    public static synchronized void updateDownloadInfo(DownloadInfo info) {
        DownloadInfo old = find(info.getTitle());
        // A title not yet queued is not added. The same instance needs no set, since it is already
        // in the list.
        if (old != null && old != info) {
            getDownloadInfos().set(getDownloadInfos().indexOf(old), info);
        }
        saveDownloadData();
    }

    public static synchronized void saveDownloadData() {
        Hawk.put(KEY, new ArrayList<>(getDownloadInfos()));
    }

    private static DownloadInfo find(String title) {
        for (DownloadInfo info : getDownloadInfos()) {
            // The first match wins. Entries with a null title never match, and a null argument
            // matches nothing.
            if (info.getTitle() != null && info.getTitle().equals(title)) {
                return info;
            }
        }
        return null;
    }
}
