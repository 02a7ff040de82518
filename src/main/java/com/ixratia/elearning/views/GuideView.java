/*
 * Set up through Builder before build. show adds the overlay to the activity's decor view at full
 * size and posts placeGuide, which maps the target into the overlay's coordinates as the hole and
 * positions the guide view against it. dispatchDraw fills the dim colour, clears the hole with a
 * CLEAR paint, then draws the children. hide detaches the overlay.
 */
package com.ixratia.elearning.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * First-use guide: a dim layer over the activity with a clear window around the target view and a
 * custom guide view above or below it; a tap anywhere calls the click callback.
 */
public class GuideView extends RelativeLayout {

    public enum Direction {
        TOP, BOTTOMS
    }

    public enum MyShape {
        RECTANGULARS, RECTANGULAR3
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mHole = new RectF();
    private View mTargetView;
    private View mCustomGuideView;
    private Direction mDirection = Direction.BOTTOMS;
    private int mRadius;
    private int mBgColor = 0xB2000000;
    private OnClickCallback mCallback;

    private GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        // The software layer lets the CLEAR xfermode erase the dimmed pixels within this view's
        // own layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickedGuideView();
            }
        });
    }

    public void show() {
        // Returns early if already attached, so repeated show calls add it only once; an Activity
        // context is needed to reach the window's decor view.
        if (getParent() != null || !(getContext() instanceof Activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Posting waits for the overlay's layout pass, so getHeight and getLocationInWindow return
        // real values in placeGuide.
        post(this::placeGuide);
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void placeGuide() {
        int[] target = new int[2];
        int[] self = new int[2];
        mTargetView.getLocationInWindow(target);
        getLocationInWindow(self);
        // Subtracting the overlay's own window position converts the target's window coordinates
        // into this view's: a target at (40, 300) under an overlay at (0, 0) gives a hole starting
        // at (40, 300).
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        mHole.set(left, top, left + mTargetView.getWidth(), top + mTargetView.getHeight());
        if (mCustomGuideView != null) {
            // A guide view still attached from an earlier placement is detached first, since
            // addView rejects a child that already has a parent.
            if (mCustomGuideView.getParent() != null) {
                ((ViewGroup) mCustomGuideView.getParent()).removeView(mCustomGuideView);
            }
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_HORIZONTAL);
            if (mDirection == Direction.TOP) {
                params.addRule(ALIGN_PARENT_BOTTOM);
                // For TOP the guide view is anchored to the bottom edge with a margin equal to the
                // space below the hole's top, so its bottom meets the hole: height 2000 and hole
                // top 600 give a margin of 1400.
                params.bottomMargin = (int) (getHeight() - mHole.top);
            } else {
                // For BOTTOMS its top sits at the hole's bottom edge.
                params.topMargin = (int) mHole.bottom;
            }
            addView(mCustomGuideView, params);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(mBgColor);
        // Until placeGuide runs the hole is empty, so only the dim layer is drawn.
        if (!mHole.isEmpty()) {
            canvas.drawRoundRect(mHole, mRadius, mRadius, mClearPaint);
        }
        // Children draw after the hole is cleared, so the guide view stays visible above the dim
        // layer.
        super.dispatchDraw(canvas);
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.mTargetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.mCustomGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.mDirection = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            return this;
        }

        public Builder setRadius(int radius) {
            guideView.mRadius = radius;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.mBgColor = color;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.mCallback = callback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
