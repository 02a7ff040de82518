package com.ixratia.elearning.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Blurred copy of what a view shows, as a dialog background.
 */
public class FastBlurUtility {

    /**
     * Draws the view's root at an eighth of its size and scales it back up, which blurs it.
     * Returns null when the view has no size yet.
     */
    public static Bitmap getBlurBackgroundBitmap(View view) {
        View root = view.getRootView();
        int width = root.getWidth() / 8;
        int height = root.getHeight() / 8;
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / 8, 1f / 8);
        root.draw(canvas);
        Bitmap blurred = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(small, Math.max(1, width / 2),
                Math.max(1, height / 2), true), root.getWidth(), root.getHeight(), true);
        small.recycle();
        return blurred;
    }
}
