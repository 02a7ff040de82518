/*
 * Attaches the collection, like and reply views of an ExamMyCollCommentListAdapter, looking each
 * one up by id and type under a root view and failing if one is absent. unbind hands the three
 * fields back as nulls and releases the adapter reference.
 */
package com.ixratia.elearning.exam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class ExamMyCollCommentListAdapter_ViewBinding implements Unbinder {
  private ExamMyCollCommentListAdapter target;

  @UiThread
  public ExamMyCollCommentListAdapter_ViewBinding(ExamMyCollCommentListAdapter target,
                                                  View source) {
    // The reference lets unbind clear these same fields later.
    this.target = target;

    target.ivCommentCollection = Utils
        .findRequiredViewAsType(source, R.id.iv_comment_collection, "field 'ivCommentCollection'",
            ImageView.class);
    target.ivCommentLike = Utils
        .findRequiredViewAsType(source, R.id.iv_comment_like, "field 'ivCommentLike'",
            ImageView.class);
    target.tvCommentReply = Utils
        .findRequiredViewAsType(source, R.id.tv_comment_reply, "field 'tvCommentReply'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamMyCollCommentListAdapter target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommentCollection = null;
    target.ivCommentLike = null;
    target.tvCommentReply = null;
  }
}
