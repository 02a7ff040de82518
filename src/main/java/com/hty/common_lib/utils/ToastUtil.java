/*
 * Shows one short toast at a time through a shared static instance.
 */
package com.hty.common_lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

    private static Toast toast;

    public static void customMsgToastShort(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            // The previous toast is cancelled so a new message replaces it instead of queueing
            // behind it.
            toast.cancel();
        }
        // The application context keeps the stored toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /** A hint, shown the same way. */
    public static void hintToastShort(Context context, String msg) {
        customMsgToastShort(context, msg);
    }
}
