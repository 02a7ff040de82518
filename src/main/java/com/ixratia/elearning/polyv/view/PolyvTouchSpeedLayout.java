package com.ixratia.elearning.polyv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * "Fast playing" hint shown while the player is held down.
 */
public class PolyvTouchSpeedLayout extends TextView {

    public PolyvTouchSpeedLayout(Context context) {
        this(context, null);
    }

    public PolyvTouchSpeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Buffering (true) or playing fast (false). */
    public void updateStatus(boolean loading) {
        setText(loading ? "加载中" : "快进中");
    }
}
