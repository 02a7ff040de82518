/*
 * Tells whether the device has a connected active network, using ConnectivityManager.
 */
package com.ixratia.elearning.cc.network.manage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state for the OkGo stack and the screens that load on start.
 */
public class NetworkUtil {

    /**
     * True when a network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context or a missing service gives false instead of throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network gives null. A network that exists but is still connecting gives false.
        return info != null && info.isConnected();
    }
}
