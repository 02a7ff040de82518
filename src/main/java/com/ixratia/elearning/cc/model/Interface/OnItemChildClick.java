/*
 * Callback for a tap on a lesson row in a two-level list. It gets the tapped view, the Child item
 * and its group and child indices.
 */
package com.ixratia.elearning.cc.model.Interface;

import android.view.View;

import com.ixratia.elearning.study.bean.Child;

/**
 * Click on a lesson row of the chapter list: the row view, its lesson and its group and child
 * positions.
 */
public interface OnItemChildClick {
    void onItemClick(View view, Child child, int groupPosition, int childPosition);
}
