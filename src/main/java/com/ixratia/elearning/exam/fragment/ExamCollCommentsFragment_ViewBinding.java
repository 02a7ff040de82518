/*
 * Binds the fragment's list, refresh layout and no-data text fields to views in the inflated
 * layout by id, and sets those fields back to null on unbind. The constructor fills the fields.
 * unbind may run only once after that.
 */
package com.ixratia.elearning.exam.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExamCollCommentsFragment_ViewBinding implements Unbinder {
  private ExamCollCommentsFragment target;

  @UiThread
  public ExamCollCommentsFragment_ViewBinding(ExamCollCommentsFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is not found or the view is not of the given class. The
    // quoted field name is used in that error.
    target.eccRecyclerView = Utils.findRequiredViewAsType(source, R.id.eccRecyclerView, "field 'eccRecyclerView'", RecyclerView.class);
    target.sm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'sm'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamCollCommentsFragment target = this.target;
    // A second unbind, or one after the bindings were cleared, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped first, so any later unbind call hits the check above.
    this.target = null;

    target.eccRecyclerView = null;
    target.sm = null;
    target.tvNoData = null;
  }
}
