/*
 * Binds the order list's RecyclerView and SmartRefreshLayout into MineOrderItemFragment, and sets
 * both fields back to null on unbind.
 */
package com.ixratia.elearning.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineOrderItemFragment_ViewBinding implements Unbinder {
  private MineOrderItemFragment target;

  @UiThread
  public MineOrderItemFragment_ViewBinding(MineOrderItemFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or belongs to a view of another
    // type.
    target.mRec = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRec'", RecyclerView.class);
    target.mSm = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSm'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderItemFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
    target.mSm = null;
  }
}
