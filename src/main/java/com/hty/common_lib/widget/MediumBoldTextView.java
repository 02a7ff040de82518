/*
 * TextView that thickens its glyphs by stroking their outlines as well as filling them, with 1 px
 * as the default stroke width. The text paint is set again at the start of every onDraw. A new
 * width therefore takes effect on the next draw, which setStrokeWidth requests through
 * invalidate().
 */
package com.hty.common_lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn half bold: the glyphs get a thin stroke (1.0 px).
 */
public class MediumBoldTextView extends AppCompatTextView {

    private float strokeWidth = 1.0f;

    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The paint must be set up before super.onDraw, because that call draws the text with it.
        super.onDraw(canvas);
    }
}
