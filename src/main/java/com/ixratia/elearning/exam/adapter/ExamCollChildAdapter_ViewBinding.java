/*
 * Binds ExamCollChildAdapter's three annotated view fields from a source view and clears them
 * again on unbind. The constructor looks up each id and fails if a view is missing or has the
 * wrong type.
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

public class ExamCollChildAdapter_ViewBinding implements Unbinder {
  private ExamCollChildAdapter target;

  @UiThread
  public ExamCollChildAdapter_ViewBinding(ExamCollChildAdapter target, View source) {
    this.target = target;

    target.ivCommentCollection = Utils.findRequiredViewAsType(source, R.id.iv_comment_collection, "field 'ivCommentCollection'", ImageView.class);
    target.ivCommentLike = Utils.findRequiredViewAsType(source, R.id.iv_comment_like, "field 'ivCommentLike'", ImageView.class);
    target.tvCommentReply = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply, "field 'tvCommentReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamCollChildAdapter target = this.target;
    // Because target is set to null on the first unbind, a second unbind throws instead of
    // silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommentCollection = null;
    target.ivCommentLike = null;
    target.tvCommentReply = null;
  }
}
