/*
 * Lighter variant of MediumBoldTextView. Each constructor runs the parent's and then sets a 0.6 px
 * stroke, so views inflated from XML and views built in code both get it.
 */
package com.hty.common_lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TextView drawn slightly bold: a thinner stroke (0.6 px) than MediumBoldTextView.
 */
public class SmallBoldTextView extends MediumBoldTextView {

    public SmallBoldTextView(Context context) {
        super(context);
        setStrokeWidth(0.6f);
    }

    public SmallBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStrokeWidth(0.6f);
    }

    public SmallBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStrokeWidth(0.6f);
    }
}
