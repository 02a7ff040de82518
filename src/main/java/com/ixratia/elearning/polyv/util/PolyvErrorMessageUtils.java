/*
 * Builds a user-facing message for a failed download from the error type. The item is called a
 * video when fileType is 0 and a file otherwise.
 */
package com.ixratia.elearning.polyv.util;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

/**
 * Texts for the reasons a download failed.
 */
public class PolyvErrorMessageUtils {

    public static String getDownloaderErrorMessage(PolyvDownloaderErrorReason.ErrorType type, int fileType) {
        String what = fileType == 0 ? "视频" : "文件";
        switch (type) {
            case VID_IS_NULL:
                return what + "id为空，下载失败";
            case DOWNLOAD_DIR_IS_NULL:
                return "下载目录为空，" + what + "下载失败";
            case WRITE_FILE_ERROR:
                return "写入" + what + "失败，请检查存储空间";
            // Every other error type gets the generic download-failed text.
            default:
                return what + "下载失败";
        }
    }
}
