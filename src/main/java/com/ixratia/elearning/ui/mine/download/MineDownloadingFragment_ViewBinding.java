/*
 * Binds the fragment's views by id and wires the select-all checkbox and delete button to its
 * handlers, then undoes all of this in unbind. The fragment creates it through ButterKnife.bind in
 * onCreateView and calls unbind from onDestroyView.
 */
package com.ixratia.elearning.ui.mine.download;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class MineDownloadingFragment_ViewBinding implements Unbinder {
  private MineDownloadingFragment target;

  private View cbAllView;
  private View tvDeleteView;

  @UiThread
  public MineDownloadingFragment_ViewBinding(final MineDownloadingFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout, naming the field or method
    // in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCheckBoxAll' and method 'onAllChangeClick'");
    target.mCheckBoxAll = Utils.castView(view, R.id.cb_all, "field 'mCheckBoxAll'", CheckBox.class);
    // Kept so unbind can detach the listener that forwards checked changes to onAllChangeClick.
    cbAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton view, boolean checked) {
        target.onAllChangeClick(view, checked);
      }
    });
    target.mLayoutDeleteVideo = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mLayoutDeleteVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onDeleteVideoClick'");
    tvDeleteView = view;
    // The debouncing listener drops repeated clicks in quick succession, so one tap starts one
    // delete thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteVideoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDownloadingFragment target = this.target;
    // A second unbind call throws instead of clearing already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCheckBoxAll = null;
    target.mLayoutDeleteVideo = null;

    ((CompoundButton) cbAllView).setOnCheckedChangeListener(null);
    cbAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
