/*
 * Callback for a click on a view that is bound to one DetailChildLesson.
 */
package com.ixratia.elearning.model.Interface;

import android.view.View;

import com.ixratia.elearning.network.bean.DetailChildLesson;

public interface OnItemChildClick {
    void onItemClick(View v, DetailChildLesson data);
}
