/*
 * Connects SearchActivity's annotated fields to their views. Each view is looked up by id under a
 * root view and cast to the field's type. The lesson and article type buttons also get click
 * listeners that forward to onViewClicked. unbind undoes this: it clears the fields, detaches the
 * two listeners and drops the activity reference, and it may run only once per binding.
 */
package com.ixratia.elearning.ui.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.base.view.XCFlowLayout;
import com.ixratia.elearning.cc.edittext.LastInputEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so that unbind can detach the lesson button's listener. view7f08020a does the same for
   * the article button.
   */
  private View view7f080216;

  private View view7f08020a;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches under the window's decor view, so the content view must already be set, as
    // SearchActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or the view has a different type,
    // and the error message names the field.
    target.search_input_et = Utils.findRequiredViewAsType(source, R.id.search_input_et, "field 'search_input_et'", LastInputEditText.class);
    view = Utils.findRequiredView(source, R.id.search_lesson_bt, "field 'search_lesson_bt' and method 'onViewClicked'");
    target.search_lesson_bt = Utils.castView(view, R.id.search_lesson_bt, "field 'search_lesson_bt'", TextView.class);
    view7f080216 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. Both buttons route to the same
    // onViewClicked, which can tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_article_bt, "field 'search_article_bt' and method 'onViewClicked'");
    target.search_article_bt = Utils.castView(view, R.id.search_article_bt, "field 'search_article_bt'", TextView.class);
    view7f08020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search_recycler_lesson = Utils.findRequiredViewAsType(source, R.id.search_recycler_lesson, "field 'search_recycler_lesson'", RecyclerView.class);
    target.search_recycler_article = Utils.findRequiredViewAsType(source, R.id.search_recycler_article, "field 'search_recycler_article'", RecyclerView.class);
    target.search_select_layout = Utils.findRequiredViewAsType(source, R.id.search_select_layout, "field 'search_select_layout'", LinearLayout.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.search_hot_flowlayout, "field 'hotLayout'", XCFlowLayout.class);
    target.search_recycler_history = Utils.findRequiredViewAsType(source, R.id.search_recycler_history, "field 'search_recycler_history'", RecyclerView.class);
    target.search_history_layout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'search_history_layout'", LinearLayout.class);
    target.search_info_layout = Utils.findRequiredViewAsType(source, R.id.search_info_layout, "field 'search_info_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_input_et = null;
    target.search_lesson_bt = null;
    target.search_article_bt = null;
    target.search_recycler_lesson = null;
    target.search_recycler_article = null;
    target.search_select_layout = null;
    target.hotLayout = null;
    target.search_recycler_history = null;
    target.search_history_layout = null;
    target.search_info_layout = null;

    // Detaching the listeners stops them from calling back into the released activity.
    view7f080216.setOnClickListener(null);
    view7f080216 = null;
    view7f08020a.setOnClickListener(null);
    view7f08020a = null;
  }
}
