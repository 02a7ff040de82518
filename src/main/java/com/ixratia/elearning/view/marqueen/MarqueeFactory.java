/*
 * Holds the item list and the context that a SimpleMarqueeView reads, and each subclass turns one
 * item into its view.
 */
package com.ixratia.elearning.view.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one view per data item for a SimpleMarqueeView.
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<E> datas = new ArrayList<>();

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        // A null list is stored as an empty one, so getData never returns null.
        this.datas = datas == null ? new ArrayList<E>() : datas;
    }

    public List<E> getData() {
        return datas;
    }
}
