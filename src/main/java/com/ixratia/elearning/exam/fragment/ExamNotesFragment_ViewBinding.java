/*
 * Binds ExamNotesFragment's three view fields to views found by id in the inflated root, and
 * clears them again on unbind. The constructor uses findRequiredViewAsType, which throws if an id
 * is missing or the view has the wrong type. unbind nulls the fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.ixratia.elearning.exam.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExamNotesFragment_ViewBinding implements Unbinder {
  private ExamNotesFragment target;

  @UiThread
  public ExamNotesFragment_ViewBinding(ExamNotesFragment target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.exlv_collection, "field 'mExpandableListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamNotesFragment target = this.target;
    // Because the target is cleared first, any repeated unbind fails here rather than writing to a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.refreshLayout = null;
    target.mExpandableListView = null;
  }
}
