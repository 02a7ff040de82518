/*
 * Binds ExamCourseActivity's recycler view and refresh layout fields to views found by id, and
 * clears them again on unbind.
 */
package com.ixratia.elearning.exam.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExamCourseActivity_ViewBinding implements Unbinder {
  private ExamCourseActivity target;

  @UiThread
  public ExamCourseActivity_ViewBinding(ExamCourseActivity target) {
    // Without a separate source view, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamCourseActivity_ViewBinding(ExamCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.sm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'sm'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamCourseActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.sm = null;
  }
}
