/*
 * Keeps drawn strokes in paths and undone ones in undone; undo and redo move the last path between
 * the two lists, and onDraw paints every path with one shared paint. A finger down starts a new
 * path and clears undone, moves extend it, and any other action ends the stroke and notifies the
 * listener through changed.
 */
package com.ixratia.elearning.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draft pad: each stroke of the finger draws a path; strokes can be undone and redone, and erase
 * clears them all. The listener hears of every change.
 */
public class SketchView extends View {

    public interface OnDrawChangedListener {
        void onDrawChanged();
    }

    /**
     * getPaths returns this list itself, so callers see and can change the live strokes.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Path> undone = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mCurrent;
    private OnDrawChangedListener mListener;

    public SketchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(Color.parseColor("#333333"));
        // Default stroke of 4 dp in pixels.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public List<Path> getPaths() {
        return paths;
    }

    public int getUndoneCount() {
        return undone.size();
    }

    public void setOnDrawChangedListener(OnDrawChangedListener listener) {
        mListener = listener;
    }

    /**
     * Stroke width in dp; the type (eraser or pen) does not change the pen here.
     */
    public void setSize(int size, int eraserOrStroke) {
        // Divides by 3, so size 12 gives 4 dp; since one paint draws all paths, the new width also
        // applies to earlier strokes at the next draw.
        mPaint.setStrokeWidth(size * getResources().getDisplayMetrics().density / 3);
    }

    public void undo() {
        if (!paths.isEmpty()) {
            undone.add(paths.remove(paths.size() - 1));
            changed();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            paths.add(undone.remove(undone.size() - 1));
            changed();
        }
    }

    public void erase() {
        paths.clear();
        undone.clear();
        changed();
    }

    private void changed() {
        invalidate();
        if (mListener != null) {
            mListener.onDrawChanged();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new Path();
                mCurrent.moveTo(event.getX(), event.getY());
                paths.add(mCurrent);
                // A new stroke discards the redo history, so redo cannot bring back strokes undone
                // before it.
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    mCurrent.lineTo(event.getX(), event.getY());
                }
                break;
            // Up, cancel and any other action end the stroke; the listener hears of a drawn stroke
            // only here, not on each move.
            default:
                mCurrent = null;
                changed();
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Path path : paths) {
            canvas.drawPath(path, mPaint);
        }
    }
}
