/*
 * Callbacks for a click and a long click on a view that is bound to one LessonBean.
 */
package com.ixratia.elearning.model.Interface;

import android.view.View;

import com.ixratia.elearning.cc.network.bean.LessonBean;

public interface OnItemComboClickListener {
    void onItemComboClick(View view, LessonBean data);

    void onItemLongComboClick(View view, LessonBean data);
}
