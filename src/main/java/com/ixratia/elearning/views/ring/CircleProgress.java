/*
 * Ring gauge drawn with a stroked paint. Every setter clamps the value or stores the colour and
 * asks for a redraw, and onDraw paints the full track first and then the progress arc over it.
 */
package com.ixratia.elearning.views.ring;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress (0 to 100): a grey ring with the done part in the progress colour.
 */
public class CircleProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mRingProgressColor = Color.parseColor("#FF2B3C");
    private float mProgress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // The cast selects the float overload; without it this call would resolve to itself and
        // recurse.
        setProgress((float) progress);
    }

    public void setProgress(float progress) {
        // Clamped to 0 to 100, which also clamps every animation frame.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * With animate, the ring fills from 0 to progress.
     */
    public void setProgress(float progress, boolean animate) {
        if (!animate) {
            setProgress(progress);
            return;
        }
        // The animation always starts at 0, whatever the current progress, and runs for 800 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(800);
        animator.addUpdateListener(a -> setProgress((float) a.getAnimatedValue()));
        animator.start();
    }

    public float getProgress() {
        return mProgress;
    }

    public void setRingProgressColor(int color) {
        mRingProgressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke is a tenth of the shorter side and at least 2 px, so a 200 by 120 view gets 12
        // px.
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 10f);
        mPaint.setStrokeWidth(stroke);
        // The rect is inset by half the stroke so the whole stroke lies inside the view.
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(mRingProgressColor);
        // The arc starts at the top and runs clockwise 3.6 degrees per unit, so 50 draws half the
        // ring.
        canvas.drawArc(mRect, -90, mProgress * 3.6f, false, mPaint);
    }
}
