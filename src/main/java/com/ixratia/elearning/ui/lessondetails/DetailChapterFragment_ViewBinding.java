/*
 * Finds detail_chapter_recycleview in the fragment's view and stores it in the fragment's field.
 * unbind clears that field and fails when called a second time.
 */
package com.ixratia.elearning.ui.lessondetails;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class DetailChapterFragment_ViewBinding implements Unbinder {
  private DetailChapterFragment target;

  @UiThread
  public DetailChapterFragment_ViewBinding(DetailChapterFragment target, View source) {
    this.target = target;

    target.detail_chapter_recycleview = Utils.findRequiredViewAsType(source, R.id.detail_chapter_recycleview, "field 'detail_chapter_recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailChapterFragment target = this.target;
    // The target is nulled after the first unbind, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_chapter_recycleview = null;
  }
}
