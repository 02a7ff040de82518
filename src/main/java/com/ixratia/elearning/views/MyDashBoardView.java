/*
 * Draws a grey 240 degree track and a red arc over it sweeping progress times 2.4 degrees;
 * setProgress clamps to 0..100 and redraws, and setAnimaion drives setProgress from 0 to the
 * target over one second.
 */
package com.ixratia.elearning.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dashboard gauge: a 240 degree arc filled to progress (0 to 100).
 */
public class MyDashBoardView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float progress;

    public MyDashBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Fills the gauge from 0 to progress.
     */
    public void setAnimaion(float progress) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> setProgress((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke is a twelfth of the smaller side, at least 4 px; the rect is inset by a full
        // stroke so the rounded ends stay inside the view.
        float stroke = Math.max(4, Math.min(getWidth(), getHeight()) / 12f);
        mPaint.setStrokeWidth(stroke);
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(Color.parseColor("#E6E6E6"));
        // Starting at 150 degrees, clockwise from three o'clock, and sweeping 240 leaves the gap
        // at the bottom; progress 50 sweeps 120 degrees.
        canvas.drawArc(mRect, 150, 240, false, mPaint);
        mPaint.setColor(Color.parseColor("#FF2B3C"));
        canvas.drawArc(mRect, 150, progress * 2.4f, false, mPaint);
    }
}
