/*
 * setValue clamps to 0..100 and redraws; onDraw paints a full grey ring, then a sweep-gradient arc
 * from twelve o'clock of value times 3.6 degrees, then the rounded value with a percent sign in
 * the centre.
 */
package com.ixratia.elearning.views.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a value from 0 to 100 with a gradient arc and the value in its middle.
 */
public class CircleProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int[] mGradientColors = {Color.parseColor("#FF2B3C"), Color.parseColor("#FF2B3C")};
    private float mValue;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradientColors(int[] colors) {
        // SweepGradient needs at least two colours, so a single colour is doubled into a flat
        // gradient.
        mGradientColors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
        invalidate();
    }

    public void setValue(float value) {
        mValue = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public float getValue() {
        return mValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 12f);
        // Inset by half a stroke, since a stroke is centred on its arc, so the ring just touches
        // the view's edges.
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setShader(null);
        mPaint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        // Created on each draw so the gradient centre follows the current size; the shader is
        // cleared again before the text so the text stays plain.
        mPaint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, mGradientColors, null));
        canvas.drawArc(mRect, -90, mValue * 3.6f, false, mPaint);
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.setTextSize(getHeight() / 5f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(Math.round(mValue) + "%", getWidth() / 2f, getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }
}
