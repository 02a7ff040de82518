/*
 * Draws an ImageSpan's drawable centered vertically on the text line rather than resting on the
 * baseline, while keeping the horizontal position the span is given.
 */
package com.ixratia.elearning.exam.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterImageSpan extends ImageSpan {
    public CenterImageSpan(Drawable b) {
        super(b);
    }
 
    public CenterImageSpan(Bitmap b) {
        super(b);
    }
 
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint)
    {
        Drawable b = getDrawable();
        // For example, with y = 40, ascent = -30, descent = 8 and a drawable bottom of 20: the
        // line middle is (40 + 8 + 40 - 30) / 2 = 29, so transY = 29 - 10 = 19, and the image
        // covers 19 to 39 around 29.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Center the drawable vertically on the middle of the text line
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
 
        // Saving and restoring the canvas keeps this translation from shifting whatever is drawn
        // after the span.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
