/*
 * Holds the running Application in a static field so code without a Context can reach one, and
 * starts Hawk, where the session is stored.
 */
package com.hty.common_lib;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * Application base of the common module. The app's Application extends it; the instance is kept so
 * utilities can reach the application context.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getInstance and getContext return null.
        instance = this;
        // The session (token, member id) lives in Hawk; the request headers read it from there.
        Hawk.init(this).build();
    }
}
