package com.ixratia.elearning.polyv.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;

/**
 * Orientation, system bars and the 16:9 player height.
 */
public class PolyvScreenUtils {
    private static int sHeight16_9;

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Shows the status bar again after full screen. */
    public static void reSetStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void setDecorVisible(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /** The 16:9 height for the screen's width, kept for getHeight16_9. */
    public static int generateHeight16_9(Activity activity) {
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        sHeight16_9 = Math.min(w, h) * 9 / 16;
        return sHeight16_9;
    }

    public static int getHeight16_9() {
        return sHeight16_9;
    }

    /** Leaving picture-in-picture: removes the task the small window left behind. */
    public static void removePIPSingleInstanceTask(Activity activity, String className, boolean isInPictureInPicture) {
        if (!isInPictureInPicture) {
            return;
        }
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            if (task.getTaskInfo().baseActivity != null && className.equals(task.getTaskInfo().baseActivity.getClassName())) {
                task.finishAndRemoveTask();
            }
        }
    }
}
