/*
 * A ViewFlipper that gets one child per item from a MarqueeFactory, and a tap on it passes the
 * shown child, its item and its index to the listener. Children are built only in
 * setMarqueeFactory, from the factory's data at that moment.
 */
package com.ixratia.elearning.view.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.ixratia.elearning.model.Interface.viewuse.OnItemClickListener;

/**
 * Flips through the views its factory makes, one at a time; a tap reports the shown item.
 */
public class SimpleMarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> listener;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three seconds between flips; this overrides any flip interval read from XML by the super
        // constructor.
        setFlipInterval(3000);
        setOnClickListener(v -> {
            int position = getDisplayedChild();
            // The displayed child index is used as the item index, which matches because children
            // are added in data order; the size check covers a list that shrank after the children
            // were built.
            if (listener != null && factory != null && position < factory.getData().size()) {
                listener.onItemClickListener((T) getCurrentView(), factory.getData().get(position), position);
            }
        });
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        removeAllViews();
        for (E data : factory.getData()) {
            addView(factory.generateMarqueeItemView(data));
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        this.listener = listener;
    }
}
