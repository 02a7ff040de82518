/*
 * A bound service. bindService creates it on demand through BIND_AUTO_CREATE, and every client
 * receives the same PlayBinder, whose start and stop calls mark the beginning and end of
 * background playback. Android keeps a bound service alive while at least one client stays bound.
 */
package com.ixratia.elearning.polyv.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.ixratia.elearning.polyv.player.PolyvPlayerMediaController;

/**
 * Keeps playback going while the player screen is in the background or a small window; the binder
 * says when that starts and stops.
 */
public class PolyvBackgroundPlayService extends Service {
    /**
     * Created once per service instance and returned to every client that binds.
     */
    private final PlayBinder mBinder = new PlayBinder();

    public static void bindService(Activity activity, ServiceConnection connection) {
        activity.bindService(new Intent(activity, PolyvBackgroundPlayService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class PlayBinder extends Binder {
        /** Background play begins (the notification text and icon describe it). */
        public void start(String title, String content, int iconRes, PolyvPlayerMediaController controller) {
        }

        public void stop() {
        }
    }
}
