/*
 * Binds lvDownload on DownloadedFragment from the inflated layout, and clears it again on unbind.
 */
package com.ixratia.elearning.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  @UiThread
  public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
    this.target = target;

    // Throws if the view with id lv_download is missing or is not a RecyclerView.
    target.lvDownload = Utils.findRequiredViewAsType(source, R.id.lv_download, "field 'lvDownload'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedFragment target = this.target;
    // A second unbind throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDownload = null;
  }
}
