package com.ixratia.elearning.utils;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import android.view.animation.DecelerateInterpolator;

/**
 * View animations of the like buttons.
 */
public class AnimatorUtil {

    /**
     * Shows the view growing from nothing to its full size, then tells the listener.
     */
    public static void scaleShow(View view, ViewPropertyAnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        view.setScaleX(0f);
        view.setScaleY(0f);
        ViewCompat.animate(view)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(listener)
                .start();
    }
}
