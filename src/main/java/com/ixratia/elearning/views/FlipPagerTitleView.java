/*
 * Pager tab title that switches between the normal and selected colours at a set fraction of a
 * swipe, and shows the selected tab in larger, bold text.
 */
package com.ixratia.elearning.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FlipPagerTitleView extends SimplePagerTitleView{

    /**
     * Fraction of a swipe at which the colour flips; at 0.5 a tab entering the selection turns to
     * the selected colour once it is halfway in.
     */
    private float mChangePercent = 0.5f;

    public FlipPagerTitleView(Context context) {
        super(context);
    }

    public float getChangePercent() {
        return mChangePercent;
    }

    public void setChangePercent(float changePercent) {
        this.mChangePercent = changePercent;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        this.setTextSize(16);
        getPaint().setFakeBoldText(false);
    }

    /**
     * With the default 0.5, an enterPercent of 0.3 keeps the normal colour and 0.6 switches to the
     * selected one; onLeave applies the same threshold in reverse.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent >= mChangePercent) {
            setTextColor(mSelectedColor);
        } else {
            setTextColor(mNormalColor);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (leavePercent >= mChangePercent) {
            setTextColor(mNormalColor);
        } else {
            setTextColor(mSelectedColor);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        this.setTextSize(18);
        getPaint().setFakeBoldText(true);
    }
}
