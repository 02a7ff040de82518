/*
 * Forwards to android.util.Log, with the fixed tag used only by the one-argument v.
 */
package com.hty.common_lib.utils;

import android.util.Log;

/**
 * Logging with a default tag.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void v(String msg) {
        // String.valueOf turns a null message into "null" instead of passing null to Log.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
