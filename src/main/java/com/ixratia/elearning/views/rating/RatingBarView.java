/*
 * Horizontal row of image stars that every setter rebuilds from scratch, so no star appears until
 * a setter is called and each change recreates all children.
 */
package com.ixratia.elearning.views.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of star icons: ratingCount stars, the first selectedCount shown selected.
 */
public class RatingBarView extends LinearLayout {

    private int mRatingCount = 5;
    private int mSelectedCount;
    private int mSelectedIconResId;
    private int mNormalIconResId;
    /**
     * Default star size and gap, in dp.
     */
    private int mChildDimension = 13;
    private int mChildMargin = 3;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setRatingCount(int count) {
        mRatingCount = count;
        refresh();
    }

    public void setSelectedCount(int count) {
        mSelectedCount = count;
        refresh();
    }

    public void setSelectedIconResId(int resId) {
        mSelectedIconResId = resId;
        refresh();
    }

    public void setNormalIconResId(int resId) {
        mNormalIconResId = resId;
        refresh();
    }

    /**
     * Star size in dp.
     */
    public void setChildDimension(int dp) {
        mChildDimension = dp;
        refresh();
    }

    /**
     * Gap between stars in dp.
     */
    public void setChildMargin(int dp) {
        mChildMargin = dp;
        refresh();
    }

    private void refresh() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp scaled by density, so 13 dp at density 2 gives 26 px.
        int size = (int) (mChildDimension * density);
        for (int i = 0; i < mRatingCount; i++) {
            ImageView star = new ImageView(getContext());
            // A selected count above the rating count marks every star; zero or a negative count
            // marks none.
            int icon = i < mSelectedCount ? mSelectedIconResId : mNormalIconResId;
            // A resource id of 0 means the icon was never set, so the star stays blank but still
            // takes its space.
            if (icon != 0) {
                star.setImageResource(icon);
            }
            LayoutParams params = new LayoutParams(size, size);
            // The gap goes to the right of every star, the last one included.
            params.rightMargin = (int) (mChildMargin * density);
            addView(star, params);
        }
    }
}
