/*
 * Draws a percentage as a pie. setPercent clamps and stores the value and asks for a redraw, and
 * onDraw paints a full disc and then the coloured wedge over it, both filling the view's bounds.
 */
package com.ixratia.elearning.views.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pie showing a percentage: a grey disc with the filled sector in colour.
 */
public class SectorProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercent;

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        // Values outside 0 to 100 are clamped, so 150 draws a full wedge and -5 draws none.
        mPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawOval(mRect, mPaint);
        mPaint.setColor(Color.parseColor("#FF2B3C"));
        // The wedge starts at the top (-90 degrees) and runs clockwise 3.6 degrees per percent, so
        // 25 covers 90 degrees; useCenter true closes it through the centre.
        canvas.drawArc(mRect, -90, mPercent * 3.6f, true, mPaint);
    }
}
