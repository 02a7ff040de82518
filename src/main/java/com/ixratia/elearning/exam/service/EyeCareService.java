/*
 * A started service whose lifetime is the tint's: onCreate adds one full-screen overlay View to
 * the WindowManager, and onDestroy removes it. mOverlay tells onDestroy whether the add succeeded;
 * it is null when nothing is on screen.
 */
package com.ixratia.elearning.exam.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

/**
 * Eye-care mode: while running it lays a warm, see-through, untouchable tint over the screen
 * (needs the draw-over-apps permission).
 */
public class EyeCareService extends Service {

    private View mOverlay;

    @Override
    public void onCreate() {
        super.onCreate();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // From API 26, windows drawn over other apps use TYPE_APPLICATION_OVERLAY, and older
        // releases get TYPE_PHONE. The not-focusable and not-touchable flags let keys and touches
        // reach the apps beneath, and TRANSLUCENT keeps the colour's alpha.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        mOverlay = new View(this);
        // The leading 33 is the alpha byte, 51 of 255, so the amber covers the screen at about
        // 20%.
        mOverlay.setBackgroundColor(Color.parseColor("#33FFB300"));
        try {
            windowManager.addView(mOverlay, params);
        } catch (RuntimeException e) {
            // no permission to draw over apps: no tint
            mOverlay = null;
        }
    }

    @Override
    public void onDestroy() {
        if (mOverlay != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(mOverlay);
            mOverlay = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but never bound.
        return null;
    }
}
