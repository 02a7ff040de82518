/*
 * Frame that gives its children a white card with 6 dp corners and a 3 dp elevation; the rounded
 * background also shapes the shadow.
 */
package com.ixratia.elearning.views.shadow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Card frame: its content sits on a white rounded card raised by an elevation shadow, inset by the
 * shadow margins.
 */
public class ShadowView extends FrameLayout {

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(6 * density);
        setBackground(card);
        setElevation(3 * density);
    }

    public void setShadowMargin(int left, int top, int right, int bottom) {
        // Margins are pixels applied as padding, replacing any padding set in XML.
        setPadding(left, top, right, bottom);
    }
}
