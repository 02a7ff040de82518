/*
 * Marquee factory that makes one plain TextView per data item, showing that item's text with
 * default styling.
 */
package com.ixratia.elearning.view.marqueen;

import android.content.Context;
import android.widget.TextView;

public class SimpleMF<E extends CharSequence> extends MarqueeFactory<TextView, E> {

    public SimpleMF(Context mContext) {
        super(mContext);
    }

    @Override
    public TextView generateMarqueeItemView(E data) {
        TextView mTv = new TextView(mContext);
        mTv.setText(data);
        return mTv;
    }
}
