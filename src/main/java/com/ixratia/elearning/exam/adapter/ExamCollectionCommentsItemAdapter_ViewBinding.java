/*
 * Binds three views found under a root view into the fields of an
 * ExamCollectionCommentsItemAdapter, and later clears them. The constructor looks up each view by
 * id and type, and the lookup fails if a view is missing. unbind nulls the same three fields and
 * can succeed only once.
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

public class ExamCollectionCommentsItemAdapter_ViewBinding implements Unbinder {
  private ExamCollectionCommentsItemAdapter target;

  @UiThread
  public ExamCollectionCommentsItemAdapter_ViewBinding(ExamCollectionCommentsItemAdapter target,
      View source) {
    // The target is kept so that unbind can reach the same fields later.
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
    ExamCollectionCommentsItemAdapter target = this.target;
    // A second unbind finds target already null and throws, so each binding supports exactly one
    // release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommentCollection = null;
    target.ivCommentLike = null;
    target.tvCommentReply = null;
  }
}
