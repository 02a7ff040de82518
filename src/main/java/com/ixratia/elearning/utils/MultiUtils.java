package com.ixratia.elearning.utils;

import android.app.Activity;

import java.util.Locale;

/**
 * Player helpers: time text and activity state.
 */
public class MultiUtils {

    /**
     * 65000 ms gives "01:05"; an hour or more gives "1:01:05".
     */
    public static String millsecondsToMinuteSecondStr(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
