/*
 * Converts dp to pixels and reads the screen's pixel width and height from the context's display
 * metrics.
 */
package com.ixratia.elearning.utils.uitools;

import android.content.Context;

/**
 * 尺寸换算与屏幕尺寸
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // The added 0.5 rounds positive results to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, plus 0.5 is 28.0, cast to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
