/*
 * Frame layout that moves its second child, the panel, by translation alone. Layout places the
 * panel normally, then onLayout and setPanelState set translationY to 0 when open or push the
 * panel's top to the bottom edge when closed. mState holds the last accepted state and drives both
 * the translation and the outside-tap check, and listeners hear one slide value and one state
 * change per accepted change.
 */
package com.ixratia.elearning.views.slidengup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Main content (first child) with a panel (second child) that slides up over it: EXPANDED or
 * ANCHORED shows the panel, COLLAPSED and HIDDEN keep it below the bottom edge. While the panel
 * is open, a tap on the content outside it calls the fade click listener.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> mListeners = new ArrayList<>();
    /**
     * Only EXPANDED, COLLAPSED, ANCHORED or HIDDEN are ever stored, because setPanelState rejects
     * DRAGGING.
     */
    private PanelState mState = PanelState.COLLAPSED;
    private OnClickListener mFadeOnClickListener;
    private boolean mTouchEnabled = true;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private boolean isOpen() {
        return mState == PanelState.EXPANDED || mState == PanelState.ANCHORED;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = getPanel();
        if (panel != null) {
            // Reapplied at every layout so a closed panel stays off screen when sizes change.
            // Example: a layout 1000 px tall with the panel's top at 400 gives a translation of
            // 600.
            panel.setTranslationY(isOpen() ? 0 : getHeight() - panel.getTop());
        }
    }

    public PanelState getPanelState() {
        return mState;
    }

    public void setPanelState(PanelState state) {
        // A null, DRAGGING or unchanged state is ignored and no listener is called.
        if (state == null || state == PanelState.DRAGGING || state == mState) {
            return;
        }
        PanelState previous = mState;
        mState = state;
        View panel = getPanel();
        if (panel != null) {
            // EXPANDED and ANCHORED share one position, as do COLLAPSED and HIDDEN; the move is
            // animated over 250 ms.
            panel.animate().translationY(isOpen() ? 0 : getHeight() - panel.getTop()).setDuration(250).start();
        }
        // Iterates over a copy, so a listener may add listeners during the callback. The slide
        // offset is only ever 1 or 0, and the panel is null when there is no second child.
        for (PanelSlideListener listener : new ArrayList<>(mListeners)) {
            listener.onPanelSlide(panel, isOpen() ? 1f : 0f);
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        mListeners.add(listener);
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        mFadeOnClickListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = getPanel();
        // The check uses the panel's drawn top, translation included. The down event is consumed,
        // so the content under the tap never receives it.
        if (mTouchEnabled && isOpen() && panel != null && ev.getAction() == MotionEvent.ACTION_DOWN
                && ev.getY() < panel.getTop() + panel.getTranslationY()) {
            if (mFadeOnClickListener != null) {
                mFadeOnClickListener.onClick(this);
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
