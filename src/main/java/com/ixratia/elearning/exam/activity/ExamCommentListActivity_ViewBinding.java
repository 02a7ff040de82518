/*
 * Connects ExamCommentListActivity's annotated view fields and its onViewClicked handler to the
 * views in its layout, and later clears them. The constructor looks up each view by id and fails
 * with the given field description if it is missing or has the wrong type. For the two tappable
 * views it keeps a reference and installs a debouncing listener that forwards to onViewClicked.
 * unbind clears the fields and listeners and may run only once.
 */
package com.ixratia.elearning.exam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExamCommentListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    private ExamCommentListActivity target;

    /**
     * These keep the two tappable views so unbind can detach their listeners after the target's
     * fields are cleared.
     */
    private View view2131298305;
    private View view2131296981;

    @UiThread
    public ExamCommentListActivity_ViewBinding(ExamCommentListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamCommentListActivity_ViewBinding(final ExamCommentListActivity target, View source) {
        this.target = target;

        View view;
        target.sm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'sm'", SmartRefreshLayout.class);
        target.cRecyclerView = Utils.findRequiredViewAsType(source, R.id.cRecyclerView, "field 'cRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_input_comment_content, "field 'tvInputCommentContent' and method 'onViewClicked'");
        target.tvInputCommentContent = Utils.castView(view, R.id.tv_input_comment_content, "field 'tvInputCommentContent'", TextView.class);
        view2131298305 = view;
        // The debouncing listener ignores taps that arrive in quick succession before passing one
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_comment_send, "field 'ivCommentSend' and method 'onViewClicked'");
        target.ivCommentSend = Utils.castView(view, R.id.iv_comment_send, "field 'ivCommentSend'", AppCompatImageView.class);
        view2131296981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRightTxt = Utils.findRequiredViewAsType(source, R.id.mRightTxt, "field 'mRightTxt'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamCommentListActivity target = this.target;
        // Guards against unbinding twice, which would otherwise reach the already-cleared view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sm = null;
        target.cRecyclerView = null;
        target.tvInputCommentContent = null;
        target.ivCommentSend = null;
        target.mRightTxt = null;
        target.llTitle = null;
        target.tvNoData = null;
        target.ivAdd = null;

        // Removing the listeners releases the anonymous classes that hold the activity as target.
        view2131298305.setOnClickListener(null);
        view2131298305 = null;
        view2131296981.setOnClickListener(null);
        view2131296981 = null;
    }
}
