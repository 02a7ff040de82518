/*
 * Holds media mode settings and file suffixes as shared static values, and builds storage
 * locations for downloaded videos and audio recognition files. createDownloadPath uses the
 * app-specific external directory from Android Q on and a folder under the shared storage root
 * before that. In both cases it returns the folder with a trailing slash, or null when external
 * storage is not mounted. getVideoFirstFrame reaches MediaMetadataRetriever through reflection and
 * returns a frame bitmap, or null on any exception.
 */
package com.ixratia.elearning.cc.ccplay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.bokecc.sdk.mobile.play.MediaMode;
import com.hty.common_lib.App;

import java.io.File;
import java.lang.reflect.Method;

public class MediaUtil {
    /**
     * 视频下载模式
     */
    public final static String SP_DOWNLOAD_KEY = "account_download_mode";
    /**
     * Mutable static default; other code can overwrite it, for example from the value stored under
     * SP_DOWNLOAD_KEY.
     */
    public static MediaMode DOWNLOAD_MODE = MediaMode.VIDEO;

    /**
     * 视频，音频，音频缓存模式
     */
    public final static String SP_PLAY_KEY = "account_play_mode";
    public static MediaMode PLAY_MODE = MediaMode.VIDEOAUDIO;
    /**
     * 下载后的视频文件后缀
     */
    public static String DOWNLOAD_FILE_SUFFIX = ".mp4";
    /**
     * mp4文件后缀
     */
    public final static String MP4_SUFFIX = ".mp4";
    /**
     * pcm文件后缀
     */
    public final static String PCM_FILE_SUFFIX = ".pcm";
    /**
     * m4a文件后缀
     */
    public final static String M4A_SUFFIX = ".m4a";

    public static String createDownloadPath(String mVid) {
        String path = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //创建下载目录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File dir = new File(App.getContext().getExternalFilesDir("ZZYKDownload") + File.separator);
                if (!dir.exists()) {
                    // mkdir creates only the last path level, and its result is not checked.
                    dir.mkdir();
                }
                path = dir + "/";
            } else {
                File f = Environment.getExternalStorageDirectory();
                File dir = new File(f + "/" + "ZZYKDownload");
                if (!dir.exists()) {
                    dir.mkdir();
                }
                path = dir + "/";
            }
        }
        // Logs "null" when storage was not mounted.
        Log.e("PATH", path + "");
        return path;
    }

    //创建音频文字识别文件
    public static File createFile(String filename) {
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File f = Environment.getExternalStorageDirectory();
            // Always uses the shared storage root, whatever the SDK level, unlike
            // createDownloadPath.
            File dir = new File(f + "/" + "ZZYKDownload");
            if (!dir.exists()) {
                dir.mkdir();
            }
            String fileOggPath = null;
            fileOggPath = dir + "/" + filename + ".pcm";
            // Only a File object named filename plus ".pcm" is built; no file is created on disk.
            file = new File(fileOggPath);
        }
        return file;
    }

    public static Bitmap getVideoFirstFrame(Context ctx, Uri path) {
        try {
            // Each reflective step can throw; any exception, including a missing class or an
            // invocation failure, ends in the null return below.
            Object mRetriever = Class.forName("android.media.MediaMetadataRetriever").newInstance();
            // 通过反射调用 setDataSource(Context, Uri)
            Method setDataSource = Class.forName("android.media.MediaMetadataRetriever").getMethod("setDataSource",new Class[]{Context.class, Uri.class});
            setDataSource.invoke(mRetriever,new Object[]{ctx,path});
            Method getFrameAtTime = Class.forName("android.media.MediaMetadataRetriever").getMethod("getFrameAtTime");
            Bitmap frame = (Bitmap)getFrameAtTime.invoke(mRetriever);
            return frame;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
