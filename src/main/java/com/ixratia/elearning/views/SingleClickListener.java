/*
 * Passes a click on to onSingleClick only when at least 500 ms have passed since the last one
 * passed on; a dropped tap does not restart the window.
 */
package com.ixratia.elearning.views;

import android.view.View;

/**
 * Click listener that drops a second tap within 500 ms.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= 500) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
