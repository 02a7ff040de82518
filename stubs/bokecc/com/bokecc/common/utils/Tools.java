/* Stand-in for the CC (bokecc) SDK's helper: reads a string resource of the application. */
package com.bokecc.common.utils;

import android.app.ActivityThread;

public class Tools {

    public static String getString(int resId) {
        return ActivityThread.currentApplication().getString(resId);
    }
}
