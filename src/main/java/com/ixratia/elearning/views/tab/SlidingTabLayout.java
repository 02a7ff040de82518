/*
 * Scrolling tab strip that mirrors a ViewPager. setViewPager stores the pager, subscribes to page
 * changes and builds the tabs, and from then on mCurrentTab follows the pager's selected page
 * whether the change came from a swipe or a tap. updateTabs restyles the tabs and scrolls the
 * current one toward the centre, and dispatchDraw draws a short bar under it.
 */
package com.ixratia.elearning.views.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixratia.elearning.views.tab.listener.OnTabSelectListener;

/**
 * Scrollable tab strip bound to a ViewPager: one tab per page title, the current one highlighted
 * and underlined; a tap turns the pager to its page and tells the listener.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabs;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the tab strip to at least the view's width when the tabs are
        // narrower.
        setFillViewport(true);
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(Color.parseColor("#FF4036"));
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentTab = position;
                updateTabs();
            }
        });
        // Taken from the pager before the tabs are built so the first styling matches the pager's
        // page.
        mCurrentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Needs setViewPager first because it reads the pager's adapter; call it again after the
     * adapter's count or titles change. A missing adapter gives no tabs.
     */
    public void notifyDataSetChanged() {
        mTabs.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setTextSize(15);
            tab.setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(v -> {
                // The click compares against the pager, not mCurrentTab. Changing the page fires
                // onPageSelected, which updates mCurrentTab and the styling before the listener
                // runs.
                if (mViewPager.getCurrentItem() == position) {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                } else {
                    mViewPager.setCurrentItem(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setTextColor(Color.parseColor(selected ? "#333333" : "#999999"));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tab = mTabs.getChildAt(mCurrentTab);
        if (tab != null) {
            // Centres the tab: in a 1080 px strip, a tab at left 900 and 200 px wide scrolls to
            // 900 - 440 = 460; the scroll view keeps the target within its range, so early tabs
            // stay at 0.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabs.getChildAt(mCurrentTab);
        if (tab != null) {
            float density = getResources().getDisplayMetrics().density;
            float center = tab.getLeft() + tab.getWidth() / 2f;
            // A fixed bar 20 dp wide and 2 dp tall, centred on the tab and drawn on the bottom
            // edge.
            canvas.drawRect(center - 10 * density, getHeight() - 2 * density, center + 10 * density, getHeight(), mIndicatorPaint);
        }
    }
}
