/*
 * Turns the app bar's raw vertical offset into one of three states and calls onStateChanged only
 * when the state differs from the last one reported. Subclasses therefore see each transition
 * once, not every scroll step.
 */
package com.ixratia.elearning.answer.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports when an AppBarLayout becomes fully expanded, fully collapsed or in between.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts as IDLE, so a bar whose first offset is in between triggers no callback. The first
     * call at offset 0 or at full collapse does report.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // An offset of 0 is EXPANDED, and an offset at or past the total scroll range is
        // COLLAPSED. For example, a range of 300 with an offset of -300 is collapsed, while -150
        // is IDLE.
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
