/* Stand-in for MagicIndicator: horizontal tab strip of the adapter's title views that follows page changes. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Unlike the library's CommonNavigator, this stub has no adjust mode, title weights or pivot
 * settings, and it never hands title positions to the indicator.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private boolean mSkimOver;
    private int mLeftPadding;
    private int mRightPadding;
    private int mCurrentIndex;
    private boolean mAttached;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        if (mAttached) notifyDataSetChanged();
    }

    public boolean isSkimOver() {
        return mSkimOver;
    }

    public boolean getSkimOver() {
        return mSkimOver;
    }

    /** Kept for callers; titles passed over in a jump are not told here either way. */
    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    public int getLeftPadding() {
        return mLeftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
        if (mTitleContainer != null) mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
    }

    public int getRightPadding() {
        return mRightPadding;
    }

    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
        if (mTitleContainer != null) mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) return null;
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    private int count() {
        return mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
    }

    /** Rebuilds the titles and indicator from the adapter, once shown by a MagicIndicator. */
    @Override
    public void notifyDataSetChanged() {
        if (!mAttached) return;
        removeAllViews();
        mTitleContainer = null;
        mIndicator = null;
        if (mAdapter == null) return;
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
        IPagerIndicator indicator = mAdapter.getIndicator(getContext());
        if (indicator instanceof View) {
            mIndicator = indicator;
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int total = mAdapter.getCount();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                mTitleContainer.addView((View) title,
                        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        mCurrentIndex = Math.max(0, Math.min(mCurrentIndex, count() - 1));
        for (int i = 0; i < count(); i++) {
            if (i == mCurrentIndex) {
                getPagerTitleView(i).onSelected(i, count());
            } else {
                getPagerTitleView(i).onDeselected(i, count());
            }
        }
        if (mIndicator != null) mIndicator.onPageSelected(mCurrentIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int total = count();
        // Only the current title and its neighbour get onLeave and onEnter here, and the strip
        // does not scroll while the page is dragged; the library's navigator tells every title in
        // the range and follows the drag by default.
        if (total > 0 && positionOffset > 0f && position + 1 < total) {
            if (position == mCurrentIndex) {
                getPagerTitleView(position).onLeave(position, total, positionOffset, true);
                getPagerTitleView(position + 1).onEnter(position + 1, total, positionOffset, true);
            } else if (position + 1 == mCurrentIndex) {
                getPagerTitleView(position + 1).onLeave(position + 1, total, 1f - positionOffset, false);
                getPagerTitleView(position).onEnter(position, total, 1f - positionOffset, false);
            }
        }
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        int total = count();
        if (position >= 0 && position < total) {
            for (int i = 0; i < total; i++) {
                if (i != position) getPagerTitleView(i).onDeselected(i, total);
            }
            getPagerTitleView(position).onSelected(position, total);
            mCurrentIndex = position;
            final View title = (View) getPagerTitleView(position);
            final View scrollView = getChildAt(0);
            scrollView.post(() -> scrollView.scrollTo(
                    Math.max(0, title.getLeft() + title.getWidth() / 2 - scrollView.getWidth() / 2), 0));
        } else {
            mCurrentIndex = position;
        }
        if (mIndicator != null) mIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        notifyDataSetChanged();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }
}
