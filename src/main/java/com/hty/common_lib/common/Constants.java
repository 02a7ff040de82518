/*
 * Plain static values shared across modules; the nested classes group the values of a video SDK
 * and of downloads.
 */
package com.hty.common_lib.common;

import android.os.Environment;

/**
 * Shared constants.
 */
public class Constants {

    public static final int CONSTANTS_ZERO_VALUE = 0;
    public static final int CONSTANTS_ONE_VALUE = 1;
    public static final int CONSTANTS_TWO_VALUE = 2;

    /** Video SDK account; the player stand-in takes any values. */
    public static class POLYV_SDK {
        public static final String appKey = "polyv_app_key";
        public static final String appSecret = "polyv_app_secret";
        public static final String viewerId = "polyv_viewer";
    }

    public static class DOWNLOAD {
        /**
         * Computed once, when DOWNLOAD is first loaded, from the external storage root. It ends in
         * a slash, so file names can be appended directly.
         */
        public static final String downloadPath = Environment.getExternalStorageDirectory().getPath() + "/elearning/download/";
    }
}
