/*
 * Fixed row of tabs. setTabData builds one equal-width text view per entity, updateTabs restyles
 * every tab from mCurrentTab and the text settings, and dispatchDraw paints the indicator under
 * the current tab after the children. mCurrentTab is the state shared by clicks, styling and
 * drawing; setters that touch text run updateTabs, while indicator setters only redraw.
 */
package com.ixratia.elearning.views.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.elearning.views.tab.listener.CustomTabEntity;
import com.ixratia.elearning.views.tab.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Row of equal-width tabs from a list of CustomTabEntity; the current tab takes the selected text
 * colour and size and a rounded indicator under it. A tap selects a tab and tells the listener.
 */
public class CommonTabLayout extends LinearLayout {

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    /**
     * Indicator sizes are in dp; a negative width makes the indicator span the whole tab.
     */
    private float mIndicatorWidth = -1;
    private float mIndicatorHeight = 2;
    private float mIndicatorCornerRadius;
    private int mTextBold;
    private float mTextSize = 14;
    private float mTextSelSize = 14;
    private int mTextSelectColor = Color.parseColor("#333333");
    private int mTextUnselectColor = Color.parseColor("#999999");

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // The indicator starts in the default selected text colour, and later text colour changes
        // do not recolour it.
        mIndicatorPaint.setColor(mTextSelectColor);
    }

    public void setTabData(ArrayList<CustomTabEntity> entities) {
        removeAllViews();
        for (int i = 0; i < entities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(entities.get(i).getTabTitle());
            final int position = i;
            tab.setOnClickListener(v -> {
                // Tapping the current tab reports a reselect without restyling; any other tab is
                // selected first, so the listener sees the new state.
                if (position == mCurrentTab) {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the selection valid when the new list is shorter: with three tabs and current tab
        // 4, it becomes 0. An empty list also gives 0, which matches no child.
        if (mCurrentTab >= entities.size()) {
            mCurrentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int currentTab) {
        // Not range-checked: an index with no tab leaves every tab unselected and hides the
        // indicator.
        mCurrentTab = currentTab;
        updateTabs();
    }

    public TextView getTitleView(int position) {
        // Returns null for a position with no tab.
        return (TextView) getChildAt(position);
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorWidth(float dp) {
        mIndicatorWidth = dp;
        invalidate();
    }

    public void setIndicatorHeight(float dp) {
        mIndicatorHeight = dp;
        invalidate();
    }

    public void setIndicatorCornerRadius(float dp) {
        mIndicatorCornerRadius = dp;
        invalidate();
    }

    /**
     * 0 no bold, 1 the selected tab bold, 2 every tab bold.
     */
    public void setTextBold(int textBold) {
        mTextBold = textBold;
        updateTabs();
    }

    public void setTextsize(float sp) {
        mTextSize = sp;
        updateTabs();
    }

    public void setTextSelSize(float sp) {
        mTextSelSize = sp;
        updateTabs();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            // Sizes are in sp.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mTextSelSize : mTextSize);
            tab.setTypeface(mTextBold == 2 || (mTextBold == 1 && selected) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt gives null outside the child range, which covers an empty row and an
        // out-of-range current tab.
        View tab = getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float width = mIndicatorWidth < 0 ? tab.getWidth() : mIndicatorWidth * density;
        // Centred under the tab: a tab at left 200 and 180 px wide, with a 20 dp width at density
        // 3 (60 px), gives an indicator from 260 to 320.
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        // The indicator sits on the row's bottom edge and is mIndicatorHeight dp tall.
        mIndicatorRect.set(left, getHeight() - mIndicatorHeight * density, left + width, getHeight());
        canvas.drawRoundRect(mIndicatorRect, mIndicatorCornerRadius * density, mIndicatorCornerRadius * density, mIndicatorPaint);
    }
}
