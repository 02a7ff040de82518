/*
 * Binds DownLoadingFragment's RecyclerView and start/pause CheckBox from its layout, and drops
 * both references on unbind.
 */
package com.ixratia.elearning.mine.fragment;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class DownLoadingFragment_ViewBinding implements Unbinder {
  private DownLoadingFragment target;

  @UiThread
  public DownLoadingFragment_ViewBinding(DownLoadingFragment target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing or refers to a view of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.cbStartOrPause = Utils.findRequiredViewAsType(source, R.id.cbStartOrPause, "field 'cbStartOrPause'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadingFragment target = this.target;
    // A repeated unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.cbStartOrPause = null;
  }
}
