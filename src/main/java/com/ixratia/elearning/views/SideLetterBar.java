/*
 * setB supplies the letters; onDraw splits the height into one equal cell per letter, red for the
 * chosen one. A touch maps its y position to a cell: entering a new cell updates choose, calls the
 * listener and shows the letter in the overlay, while lifting or cancelling clears the choice and
 * hides the overlay.
 */
package com.ixratia.elearning.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index beside an area list: touching a letter shows it in the overlay and tells the
 * listener; the overlay hides when the finger lifts.
 */
public class SideLetterBar extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, since setB swaps null for an empty array, which the draw and touch code treat as
     * nothing to do.
     */
    private String[] b = {};
    /**
     * Index of the highlighted letter, -1 when none.
     */
    private int choose = -1;
    private TextView overlay;
    private OnLetterChangedListener listener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setB(String[] letters) {
        b = letters == null ? new String[0] : letters;
        requestLayout();
        invalidate();
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (b.length == 0) {
            return;
        }
        float cell = (float) getHeight() / b.length;
        // Text size is 70% of a cell, capped at 12 sp.
        mPaint.setTextSize(Math.min(cell * 0.7f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < b.length; i++) {
            mPaint.setColor(Color.parseColor(i == choose ? "#FF2B3C" : "#666666"));
            // Subtracting half of ascent plus descent centres the glyph vertically on the cell's
            // middle.
            canvas.drawText(b[i], getWidth() / 2f, cell * i + cell / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (b.length == 0) {
            return false;
        }
        // Height 520 with 26 letters gives 20 px cells, so y 45 maps to index 2; a y beyond the
        // view's ends can land outside 0..length-1 and is then ignored.
        int index = (int) (event.getY() / getHeight() * b.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (overlay != null) {
                overlay.setVisibility(GONE);
            }
        } else if (index >= 0 && index < b.length && index != choose) {
            choose = index;
            if (listener != null) {
                listener.onLetterChanged(b[index]);
            }
            if (overlay != null) {
                overlay.setText(b[index]);
                overlay.setVisibility(VISIBLE);
            }
        }
        invalidate();
        return true;
    }
}
