/*
 * Converts between dp and pixels using the system display density, and reads the screen size from
 * a context's metrics.
 */
package com.hty.common_lib.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp / px conversion and screen size.
 */
public class DisplayUtil {

    public static int dip2px(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel, so 10.2 dp at density 3 gives
        // 31.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
