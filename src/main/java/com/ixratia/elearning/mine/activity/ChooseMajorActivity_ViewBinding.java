/*
 * Binds ChooseMajorActivity's views and click handlers from its layout and clears them again. The
 * constructor looks up each view by id and assigns the activity's fields. It routes clicks on
 * ivViewBg and iv_cloose to the activity's onClick through debouncing listeners. unbind reverses
 * this and may run only once per binding.
 */
package com.ixratia.elearning.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class ChooseMajorActivity_ViewBinding implements Unbinder {
    private ChooseMajorActivity target;

    /**
     * Kept only so unbind can detach the listener from ivViewBg; view9fbc does the same for
     * iv_cloose.
     */
    private View view9fb3;

    private View view9fbc;

    @UiThread
    public ChooseMajorActivity_ViewBinding(ChooseMajorActivity target) {
        // Uses the window's decor view as the root for id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseMajorActivity_ViewBinding(final ChooseMajorActivity target, View source) {
        this.target = target;

        View view;
        // findRequired* calls throw if the layout lacks the id or the view has the wrong type, so
        // a layout that drops one of these ids fails at bind time.
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerView.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.ivViewBg, "field 'ivViewBg' and method 'onClick'");
        target.ivViewBg = Utils.castView(view, R.id.ivViewBg, "field 'ivViewBg'", ImageView.class);
        view9fb3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // iv_cloose is looked up only for its click handler; no activity field holds it.
        view = Utils.findRequiredView(source, R.id.iv_cloose, "method 'onClick'");
        view9fbc = view;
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
        ChooseMajorActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mRec = null;
        target.view = null;
        target.ivViewBg = null;

        // Removing the listeners drops their references to the activity.
        view9fb3.setOnClickListener(null);
        view9fb3 = null;

        view9fbc.setOnClickListener(null);
        view9fbc = null;
    }
}
