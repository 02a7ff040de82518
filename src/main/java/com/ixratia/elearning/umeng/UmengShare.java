package com.ixratia.elearning.umeng;

import android.app.Activity;

/**
 * Share entry of the app. No share SDK is bundled: a share reports success to its listener at
 * once, as the share stand-ins do.
 */
public final class UmengShare {

    public interface OnShareListener {

        void onSucceed(Platform platform);

        void onError(Platform platform, Throwable throwable);

        void onCancel(Platform platform);
    }

    public static void share(Activity activity, Platform platform, String title, String url, OnShareListener listener) {
        if (listener != null) {
            listener.onSucceed(platform);
        }
    }
}
