/*
 * Reuses ExamItemAdapter for every row and wraps only the group row. Each getGroupView call
 * attaches a new click listener. That listener first reports the tapped ExamBeanItem to the
 * registered callback and then expands or collapses the group itself.
 */
package com.ixratia.elearning.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ixratia.elearning.exam.bean.ExamBeanItem;

/**
 * The chapter tree of the exam search: ExamItemAdapter's rows, plus a group tap reported to the
 * screen before the group opens or closes.
 */
public class SearchExamAdapter extends ExamItemAdapter {
  private OnItemGroupClick mOnItemGroupClickListener;

  public SearchExamAdapter(Context context) {
    super(context);
  }

  /**
   * Lets callers name the child click type through this adapter; it adds no methods.
   */
  public interface OnItemChildClick extends ExamItemAdapter.OnItemChildClick {
  }

  public interface OnItemGroupClick {
    void onItemGroupClick(View view, ExamBeanItem item);
  }

  public void setOnGroupItemClickListener(OnItemGroupClick listener) {
    this.mOnItemGroupClickListener = listener;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    View view = super.getGroupView(groupPosition, isExpanded, convertView, parent);
    // A click listener on the group view takes the tap for itself, so expansion is toggled by hand
    // below instead of by the list.
    view.setOnClickListener(v -> {
      if (mOnItemGroupClickListener != null) {
        mOnItemGroupClickListener.onItemGroupClick(v, (ExamBeanItem) getGroup(groupPosition));
      }
      // Toggling needs an ExpandableListView parent. With any other parent, only the callback
      // runs, and it is skipped when no callback is set.
      if (parent instanceof ExpandableListView) {
        ExpandableListView listView = (ExpandableListView) parent;
        if (listView.isGroupExpanded(groupPosition)) {
          listView.collapseGroup(groupPosition);
        } else {
          listView.expandGroup(groupPosition);
        }
      }
    });
    return view;
  }
}
