/*
 * One static click time is shared by every caller, so any quick tap counts against the last
 * accepted tap anywhere.
 */
package com.hty.common_lib.utils;

/**
 * True for a click that comes within 500 ms of the previous one.
 */
public class FastClickUtil {

    private static final long MIN_DELAY = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_DELAY;
        // Only accepted clicks move the clock: taps at 0, 300 and 600 ms give false, true, false.
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
