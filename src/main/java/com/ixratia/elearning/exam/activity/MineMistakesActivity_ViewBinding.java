/*
 * Connects MineMistakesActivity's three @BindView fields (empty-state text, expandable list and
 * refresh layout) to views found by id, and clears them on unbind. The one-argument constructor
 * searches the activity window's decor view.
 */
package com.ixratia.elearning.exam.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineMistakesActivity_ViewBinding implements Unbinder {
  private MineMistakesActivity target;

  @UiThread
  public MineMistakesActivity_ViewBinding(MineMistakesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMistakesActivity_ViewBinding(MineMistakesActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.explist, "field 'mExpandableListView'", ExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMistakesActivity target = this.target;
    // unbind may run only once; the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.mExpandableListView = null;
    target.refreshLayout = null;
  }
}
