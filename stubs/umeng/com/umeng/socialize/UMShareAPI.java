/*
 * Stand-in for the Umeng share SDK's entry point. isInstall asks the package manager for the
 * platform's client app. Sign-in (doOauthVerify, getPlatformInfo) is not available in the stand-in:
 * the listener hears onStart and then onError. Removing an authorisation (deleteOauth) completes
 * with an empty map, as there is nothing to remove. Callbacks come on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig config;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Context context, SHARE_MEDIA platform) {
        if (context == null || platform.getAppPackage() == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Always false in this stub; the SDK reports whether the platform has been authorised.
     */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signInUnavailable(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signInUnavailable(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /**
     * Does nothing in this stub; the SDK uses it to pass a platform's sign-in or share result back
     * to the listeners.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void signInUnavailable(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, action, new UnsupportedOperationException("third-party sign-in is not available in this build"));
            }
        });
    }
}
