/* Stand-in for the activity helper bundled in the Polyv SDK (blankj utilcode): starts an activity from the application. */
package com.easefun.polyv.thirdpart.blankj.utilcode.util;

import android.app.ActivityThread;
import android.content.Intent;

public final class ActivityUtils {

    public static void startActivity(Intent intent) {
        // This always starts from the application in a new task, while utilcode starts from the
        // top activity when there is one.
        ActivityThread.currentApplication().startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
