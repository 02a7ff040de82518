/*
 * Connects StatisticsReportActivity's two @BindView fields, the sliding tab strip and the pager,
 * to views found by id, and clears them on unbind. The one-argument constructor searches the
 * activity window's decor view.
 */
package com.ixratia.elearning.exam.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.tab.SlidingTabLayout;

public class StatisticsReportActivity_ViewBinding implements Unbinder {
  private StatisticsReportActivity target;

  @UiThread
  public StatisticsReportActivity_ViewBinding(StatisticsReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsReportActivity_ViewBinding(StatisticsReportActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.srViewPager = Utils.findRequiredViewAsType(source, R.id.srViewPager, "field 'srViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsReportActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.srViewPager = null;
  }
}
