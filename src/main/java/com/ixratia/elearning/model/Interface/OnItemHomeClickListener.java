/*
 * Callbacks for a click and a long click, identified by view and list position.
 */
package com.ixratia.elearning.model.Interface;

import android.view.View;

public interface OnItemHomeClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
