/* Stand-in for the Polyv VOD SDK: video information without a server, exception text. */
package com.easefun.polyvsdk;

import android.text.TextUtils;
import android.util.Log;

public class PolyvSDKUtil {

    /** Every video id is one minute long with three bitrates and no cover; an empty id has none. */
    public static Video loadVideoJSON2Video(String vid) {
        return TextUtils.isEmpty(vid) ? null : new Video(vid);
    }

    public static String getExceptionFullMessage(Throwable e, int code) {
        return Log.getStackTraceString(e) + " (" + code + ")";
    }
}
