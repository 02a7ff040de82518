/*
 * Popup that shows one view supplied by the caller, placed just below or just above an anchor; the
 * content is measured before showing so the upward offset can be worked out.
 */
package com.ixratia.elearning.views.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Popup bubble beside an anchor view holding a given content view.
 */
public class BubblePopupWindow extends PopupWindow {

    private final FrameLayout mBubble;

    public BubblePopupWindow(Context context) {
        super(context);
        mBubble = new FrameLayout(context);
        setContentView(mBubble);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background leaves only the content view visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setBubbleView(View view) {
        mBubble.removeAllViews();
        mBubble.addView(view);
    }

    /**
     * Shows the bubble under the anchor (Gravity.BOTTOM) or above it (any other gravity), its
     * start bubbleOffset pixels right of the anchor's start.
     */
    public void show(View anchor, int gravity, float bubbleOffset) {
        // Measured here because the popup is not shown yet and the upward offset needs the
        // bubble's height.
        mBubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: an anchor 40 px tall and a bubble 100 px tall give -140, lifting the popup from
        // under the anchor to just above it.
        int yOffset = gravity == Gravity.BOTTOM ? 0 : -(anchor.getHeight() + mBubble.getMeasuredHeight());
        showAsDropDown(anchor, (int) bubbleOffset, yOffset);
    }
}
