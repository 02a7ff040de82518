/*
 * Wires ExamCommentDetailsActivity's fields to views found by id and routes clicks on the comment
 * input and send views to onViewClicked. findRequired and castView throw, naming the field, when
 * an id is missing or has the wrong type. unbind nulls every field and removes the click
 * listeners, and a second call throws.
 */
package com.ixratia.elearning.exam.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

/**
 * Binds the views and click handlers for ExamCommentDetailsActivity (its @BindView and @OnClick members), and clears
 * them again in unbind; no copy of it was checked in.
 */
public class ExamCommentDetailsActivity_ViewBinding implements Unbinder {
    private ExamCommentDetailsActivity target;

    private View viewInput;
    private View viewSend;

    @UiThread
    public ExamCommentDetailsActivity_ViewBinding(ExamCommentDetailsActivity target) {
        // Uses the activity's decor view, so the activity's content must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamCommentDetailsActivity_ViewBinding(final ExamCommentDetailsActivity target, View source) {
        this.target = target;
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.cRecyclerView = Utils.findRequiredViewAsType(source, R.id.cRecyclerView, "field 'cRecyclerView'", RecyclerView.class);
        // Kept in a field so unbind can later remove its listener.
        viewInput = Utils.findRequiredView(source, R.id.tv_input_comment_content, "field 'tvInputCommentContent' and method 'onViewClicked'");
        target.tvInputCommentContent = Utils.castView(viewInput, R.id.tv_input_comment_content, "field 'tvInputCommentContent'", TextView.class);
        viewSend = Utils.findRequiredView(source, R.id.iv_comment_send, "field 'ivCommentSend' and method 'onViewClicked'");
        target.ivCommentSend = Utils.castView(viewSend, R.id.iv_comment_send, "field 'ivCommentSend'", AppCompatImageView.class);
        // One listener serves both views, and onViewClicked tells them apart by the view passed
        // in. DebouncingOnClickListener drops a click that comes too soon after another.
        DebouncingOnClickListener clicks = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        };
        viewInput.setOnClickListener(clicks);
        viewSend.setOnClickListener(clicks);
        target.mRightTxt = Utils.findRequiredViewAsType(source, R.id.mRightTxt, "field 'mRightTxt'", TextView.class);
        target.inputBottomView = Utils.findRequiredViewAsType(source, R.id.inputBottomView, "field 'inputBottomView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamCommentDetailsActivity target = this.target;
        // A second unbind fails here instead of acting on fields already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llTitle = null;
        target.tvNoData = null;
        target.cRecyclerView = null;
        target.tvInputCommentContent = null;
        target.ivCommentSend = null;
        target.mRightTxt = null;
        target.inputBottomView = null;
        // Removing the listeners stops the views from holding the activity through target.
        viewInput.setOnClickListener(null);
        viewInput = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
    }
}
