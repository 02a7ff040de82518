/*
 * Changes only the event its parent posts when the full-screen button is tapped. Subscribers can
 * then tell the analysis player's screen switch apart from the one posted by the base player.
 */
package com.ixratia.elearning.exam.fragment;

import com.ixratia.elearning.event.ParseVideoLandEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The analysis video player: PolyvPlayerFragment announcing full screen with ParseVideoLandEvent.
 */
public class ParsePolyvPlayerFragment extends PolyvPlayerFragment {

    public interface OnPlayStateListener extends PolyvPlayerFragment.OnPlayStateListener {
    }

    public ParsePolyvPlayerFragment() {
    }

    public ParsePolyvPlayerFragment(String vid, String flag) {
        super(vid, flag);
    }

    @Override
    protected void postScreenEvent(int type, String flag) {
        // Sticky like the parent's event, carrying the same type and flag.
        EventBus.getDefault().postSticky(new ParseVideoLandEvent(type, flag));
    }
}
