/*
 * Connects DetailSummaryFragment's RecyclerView field to the view with that id in the inflated
 * layout, and clears the field again when unbound.
 */
package com.ixratia.elearning.ui.lessondetails.lessoncombodetials;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class DetailSummaryFragment_ViewBinding implements Unbinder {
  private DetailSummaryFragment target;

  @UiThread
  public DetailSummaryFragment_ViewBinding(DetailSummaryFragment target, View source) {
    this.target = target;

    // This is the required lookup, so a layout without this id or with another view type fails
    // here instead of leaving the field null.
    target.detail_introduce_lesson_recycleview = Utils.findRequiredViewAsType(source, R.id.detail_introduce_lesson_recycleview, "field 'detail_introduce_lesson_recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailSummaryFragment target = this.target;
    // target is nulled before the field, so a second unbind throws instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_introduce_lesson_recycleview = null;
  }
}
