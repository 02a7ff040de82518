/*
 * Connects DetailComboListFragment's detailChapterRecycleView field to the view with id
 * detail_chapter_recycleview in the source view, and clears it again on unbind.
 */
package com.ixratia.elearning.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class DetailComboListFragment_ViewBinding implements Unbinder {
  private DetailComboListFragment target;

  @UiThread
  public DetailComboListFragment_ViewBinding(DetailComboListFragment target, View source) {
    this.target = target;

    // Throws if that id is missing or is not a RecyclerView.
    target.detailChapterRecycleView = Utils.findRequiredViewAsType(source, R.id.detail_chapter_recycleview, "field 'detailChapterRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailComboListFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailChapterRecycleView = null;
  }
}
