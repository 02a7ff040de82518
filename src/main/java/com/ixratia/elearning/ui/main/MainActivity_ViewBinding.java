/*
 * Binds MainActivity's four tab layouts. The constructor finds each layout by id under source,
 * stores it in the activity field, and attaches a debouncing click listener that forwards to the
 * activity's onClick, which picks the tab from the view id. unbind clears the fields and listeners
 * once.
 */
package com.ixratia.elearning.ui.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each tab view is also held here so unbind can remove its listener after the activity fields
   * are nulled.
   */
  private View followTabView;
  private View searchTabView;
  private View msgTabView;
  private View mineTabView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without a source view, the window's decor view is the root, so ids anywhere in the
    // activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the message names the field and the method it is
    // bound to.
    view = Utils.findRequiredView(source, R.id.main_tab_follow_ll, "field 'mFollowTabLL' and method 'onClick'");
    target.mFollowTabLL = Utils.castView(view, R.id.main_tab_follow_ll, "field 'mFollowTabLL'", LinearLayout.class);
    followTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_search_ll, "field 'mSearchTabLL' and method 'onClick'");
    target.mSearchTabLL = Utils.castView(view, R.id.main_tab_search_ll, "field 'mSearchTabLL'", LinearLayout.class);
    searchTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_msg_ll, "field 'mMsgTabLL' and method 'onClick'");
    target.mMsgTabLL = Utils.castView(view, R.id.main_tab_msg_ll, "field 'mMsgTabLL'", LinearLayout.class);
    msgTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_mine_ll, "field 'mMineTabLL' and method 'onClick'");
    target.mMineTabLL = Utils.castView(view, R.id.main_tab_mine_ll, "field 'mMineTabLL'", LinearLayout.class);
    mineTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowTabLL = null;
    target.mSearchTabLL = null;
    target.mMsgTabLL = null;
    target.mMineTabLL = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener captures through target.
    followTabView.setOnClickListener(null);
    followTabView = null;
    searchTabView.setOnClickListener(null);
    searchTabView = null;
    msgTabView.setOnClickListener(null);
    msgTabView = null;
    mineTabView.setOnClickListener(null);
    mineTabView = null;
  }
}
