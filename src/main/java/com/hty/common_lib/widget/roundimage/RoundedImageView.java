/*
 * ImageView that clips its drawing to an oval, or to a rectangle with four separate corner radii,
 * and then strokes an optional border along the same outline. Radii, border and the oval flag come
 * from XML attributes, with a single radius as the fallback for each unset corner. Setters change
 * them later, and each setter calls invalidate(). onDraw rebuilds the clip path from the view's
 * current size every time, so resizing needs no extra handling.
 */
package com.hty.common_lib.widget.roundimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.hty.common_lib.R;

/**
 * ImageView clipped to rounded corners (each corner its own radius) or to an oval, with an optional
 * border. XML: riv_corner_radius, riv_corner_radius_top_left / _top_right / _bottom_left /
 * _bottom_right, riv_border_width, riv_border_color, riv_oval.
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Corners are stored as top-left, top-right, bottom-left, bottom-right. Path.addRoundRect
     * wants a different order, so onDraw reorders them.
     */
    private final float[] radii = new float[4];
    private float borderWidth;
    private int borderColor;
    private boolean oval;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
        // Each corner falls back to this shared radius. For example, riv_corner_radius 8dp with
        // only top_left set to 0 rounds the other three corners.
        float radius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
        radii[0] = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_top_left, radius);
        radii[1] = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_top_right, radius);
        radii[2] = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_bottom_left, radius);
        radii[3] = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_bottom_right, radius);
        borderWidth = a.getDimension(R.styleable.RoundedImageView_riv_border_width, 0);
        // With no colour attribute the value is 0, a fully transparent colour, so a border with a
        // width still shows nothing.
        borderColor = a.getColor(R.styleable.RoundedImageView_riv_border_color, 0);
        oval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Returns only the top-left radius, which equals the other corners only after
     * setCornerRadius(float).
     */
    public float getCornerRadius() {
        return radii[0];
    }

    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        radii[0] = topLeft;
        radii[1] = topRight;
        radii[2] = bottomLeft;
        radii[3] = bottomRight;
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    /** Border width from a dimension resource. */
    public void setBorderWidth(int dimenRes) {
        // Converts the resource to pixels and goes through the float setter. A pixel value must
        // therefore be passed as a float, not an int.
        setBorderWidth(getResources().getDimension(dimenRes));
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public boolean isOval() {
        return oval;
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        if (oval) {
            path.addOval(rect, Path.Direction.CW);
        } else {
            // addRoundRect takes x/y pairs clockwise from the top-left, so the stored bottom-left
            // (index 2) and bottom-right (index 3) are swapped into place.
            path.addRoundRect(rect, new float[]{radii[0], radii[0], radii[1], radii[1],
                    radii[3], radii[3], radii[2], radii[2]}, Path.Direction.CW);
        }
        // The clip is saved and restored around super.onDraw so that only the image is clipped,
        // not the border drawn afterwards.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so the rect is inset by half the width to keep the
            // whole border inside the view. A 4 px border is drawn on a rect 2 px in from each
            // edge.
            float half = borderWidth / 2;
            rect.inset(half, half);
            if (oval) {
                canvas.drawOval(rect, borderPaint);
            } else {
                // The outline is rebuilt on the inset rect with the same radii, because the clip
                // path used the full bounds.
                path.reset();
                path.addRoundRect(rect, new float[]{radii[0], radii[0], radii[1], radii[1],
                        radii[3], radii[3], radii[2], radii[2]}, Path.Direction.CW);
                canvas.drawPath(path, borderPaint);
            }
        }
    }
}
