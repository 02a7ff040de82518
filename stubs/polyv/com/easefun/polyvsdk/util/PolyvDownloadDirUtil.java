/* Stand-in for the Polyv VOD SDK: where downloaded videos and their extra files are kept. */
package com.easefun.polyvsdk.util;

import android.app.ActivityThread;

import java.io.File;

public class PolyvDownloadDirUtil {

    /** The stand-in's download folder: polyvdownload in the app's files folder. */
    public static File getDownloadDir() {
        return new File(ActivityThread.currentApplication().getFilesDir(), "polyvdownload");
    }

    /** The downloaded video of vid at bitrate. */
    public static File getVideoFile(String vid, int bitrate) {
        return new File(getDownloadDir(), vid + "_" + bitrate + ".mp4");
    }

    /** A file kept beside a downloaded video (for example its cover), or null when there is none. */
    public static File getFileFromExtraResourceDir(String vid, String fileName) {
        File file = new File(new File(getDownloadDir(), vid), fileName);
        return file.isFile() ? file : null;
    }
}
