/*
 * Connects ArticleDetailActivity's fields and click handler to the views in a layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it to
 * the target. It also sends clicks on the share image to target.onClick through a
 * DebouncingOnClickListener. The one-argument constructor uses the window's decor view as the root
 * for these lookups. unbind reverses this by nulling every field and removing the click listener,
 * and it can succeed only once.
 */
package com.ixratia.elearning.ui.main.article;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the target's share field has
   * been cleared.
   */
  private View shareView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so
    // binding cannot finish without the share image.
    view = Utils.findRequiredView(source, R.id.article_share_iv, "field 'article_share_iv' and method 'onClick'");
    target.article_share_iv = Utils.castView(view, R.id.article_share_iv, "field 'article_share_iv'", ImageView.class);
    shareView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.article_title_tx = Utils.findRequiredViewAsType(source, R.id.article_title_tx, "field 'article_title_tx'", TextView.class);
    target.article_text_tx = Utils.findRequiredViewAsType(source, R.id.article_text_tx, "field 'article_text_tx'", TextView.class);
    target.article_address_tx = Utils.findRequiredViewAsType(source, R.id.article_address_tx, "field 'article_address_tx'", TextView.class);
    target.iv_icon_play = Utils.findRequiredViewAsType(source, R.id.iv_icon_play, "field 'iv_icon_play'", ImageView.class);
    target.article_number_tx = Utils.findRequiredViewAsType(source, R.id.article_number_tx, "field 'article_number_tx'", TextView.class);
    target.btn_evaluation = Utils.findRequiredViewAsType(source, R.id.btn_evaluation, "field 'btn_evaluation'", ImageView.class);
    target.article_time_tx = Utils.findRequiredViewAsType(source, R.id.article_time_tx, "field 'article_time_tx'", TextView.class);
    // edit_bottom_line_view is typed as a plain View, so no cast is needed.
    target.edit_bottom_line_view = Utils.findRequiredView(source, R.id.edit_bottom_line_view, "field 'edit_bottom_line_view'");
    target.webview = Utils.findRequiredViewAsType(source, R.id.article_webView, "field 'webview'", WebView.class);
    target.article_recommend_list = Utils.findRequiredViewAsType(source, R.id.article_recommend_list, "field 'article_recommend_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.article_share_iv = null;
    target.article_title_tx = null;
    target.article_text_tx = null;
    target.article_address_tx = null;
    target.iv_icon_play = null;
    target.article_number_tx = null;
    target.btn_evaluation = null;
    target.article_time_tx = null;
    target.edit_bottom_line_view = null;
    target.webview = null;
    target.article_recommend_list = null;

    // shareView is used here because the target's share field was just nulled.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
