/*
 * Connects TopicAllActivity's fields to views in its layout by id and routes clicks on the cancel
 * and search views to the activity's onClick, with debouncing. unbind reverses this by nulling the
 * fields and removing the two click listeners. The unbind call may run only once per binding.
 */
package com.ixratia.elearning.answer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.clearedittext.ClearEditText;

public class TopicAllActivity_ViewBinding implements Unbinder {
  private TopicAllActivity target;

  private View tvCancelView;
  private View tvSearchView;

  @UiThread
  public TopicAllActivity_ViewBinding(TopicAllActivity target) {
    // Looks views up from the activity's decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicAllActivity_ViewBinding(final TopicAllActivity target, View source) {
    this.target = target;

    // A view that is missing or has the wrong type makes the lookup throw. The quoted text names
    // the field in that error.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.et_search_keyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'et_search_keyword'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores clicks that follow another click too quickly, so onClick
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAllActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.llSearch = null;
    target.et_search_keyword = null;
    target.tvCancel = null;
    target.tvSearch = null;
    target.mRecyclerView = null;

    // The two clickable views are kept in fields so their listeners can be removed here. Otherwise
    // the views would keep references to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
