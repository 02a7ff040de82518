/*
 * Generic click callback that receives the typed view, its data item and its position.
 */
package com.ixratia.elearning.model.Interface.viewuse;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {

    void onItemClickListener(V myView, E data, int position);
}
