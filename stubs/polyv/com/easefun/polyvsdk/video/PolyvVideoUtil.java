/* Stand-in for the Polyv VOD SDK: whether a video was downloaded. */
package com.easefun.polyvsdk.video;

import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;

import java.io.File;

public class PolyvVideoUtil {

    public static LocalVideo validateLocalVideo(String vid) {
        File[] files = PolyvDownloadDirUtil.getDownloadDir().listFiles();
        if (files != null && vid != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().startsWith(vid + "_")) {
                    return new LocalVideo(f);
                }
            }
        }
        return new LocalVideo(null);
    }

    public static LocalVideo validateLocalVideo(String vid, int bitrate) {
        File f = PolyvDownloadDirUtil.getVideoFile(vid, bitrate);
        return new LocalVideo(f.isFile() ? f : null);
    }

    public static class LocalVideo {
        private final File file;

        LocalVideo(File file) {
            this.file = file;
        }

        public boolean hasLocalVideo() {
            return file != null;
        }

        public File getFile() {
            return file;
        }
    }
}
