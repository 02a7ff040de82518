package com.ixratia.elearning.polyv.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network type for the player: reports changes, and whether playing on mobile data
 * was allowed.
 */
public class PolyvNetworkDetection {
    public interface IOnNetworkChangedListener {
        void onChanged(int newType);
    }

    private final Context mContext;
    private final BroadcastReceiver mReceiver;
    private IOnNetworkChangedListener mListener;
    private boolean mAllowMobile;

    public PolyvNetworkDetection(Context context) {
        mContext = context.getApplicationContext();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (mListener != null) {
                    mListener.onChanged(networkType());
                }
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private int networkType() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    public void setOnNetworkChangedListener(IOnNetworkChangedListener listener) {
        mListener = listener;
    }

    public boolean isMobileType() {
        return networkType() == ConnectivityManager.TYPE_MOBILE;
    }

    public boolean isWifiType() {
        return networkType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isAllowMobile() {
        return mAllowMobile;
    }

    public void allowMobile() {
        mAllowMobile = true;
    }

    public void destroy() {
        mContext.unregisterReceiver(mReceiver);
        mListener = null;
    }
}
