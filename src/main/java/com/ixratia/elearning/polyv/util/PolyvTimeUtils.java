package com.ixratia.elearning.polyv.util;

import java.util.Locale;

/**
 * Formats of play and answer times given in milliseconds.
 */
public class PolyvTimeUtils {

    /** 00:00:00. */
    public static String generateTime(long ms) {
        long s = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** mm:ss, or HH:mm:ss from one hour on. */
    public static String answerTime(long ms) {
        long s = ms / 1000;
        return s >= 3600 ? generateTime(ms) : String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    /** A duration in words: 1小时5分钟, with the seconds when withSeconds. */
    public static String generateDateTime(long ms, boolean withSeconds) {
        long s = ms / 1000;
        StringBuilder sb = new StringBuilder();
        if (s >= 3600) {
            sb.append(s / 3600).append("小时");
        }
        sb.append(s / 60 % 60).append("分钟");
        if (withSeconds) {
            sb.append(s % 60).append("秒");
        }
        return sb.toString();
    }
}
