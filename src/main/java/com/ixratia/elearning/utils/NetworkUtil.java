/*
 * Reports the device's connectivity by reading the active network from the system
 * ConnectivityManager, either whether any network is available or whether the active one is Wi-Fi.
 */
package com.ixratia.elearning.utils;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * 获取网络相关工具类
 */
public class NetworkUtil {
    /**
     * 获取当前网络是否有可用
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives false; otherwise the result is whether that network is currently
        // available.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo() != null) {
            return cm.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    /**
     * 获取当前可用网络是否为WiFi
     */
    public static boolean isWIFI(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when the service or the active network is missing; only the Wi-Fi type counts, so
        // an active mobile connection gives false.
        return cm != null && cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }
}
