/*
 * Binds the home screen's views to fields of a HomePageFragment and routes four of them to its
 * single click handler. The constructor looks each view up by id in the inflated layout, stores it
 * on the fragment, and for clickable views also keeps it here so its listener can be removed
 * later. unbind() reverses that work and may be called only once per binding; a second call
 * throws. Every click listener forwards to target.onViewClicked, so that method has to tell the
 * views apart by their id.
 */
package com.ixratia.elearning.ui.main.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ixratia.elearning.R;
import com.ixratia.elearning.view.marqueen.SimpleMarqueeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 主界面
 */

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private HomePageFragment target;

    /**
     * Clickable views kept only so unbind can detach their listeners; the search layout and the
     * combo "more" icon have no fragment field, so they are reachable only through these
     * references.
     */
    private View homeStepBtView;
    private View homeDefaultLayoutView;
    private View layoutSearchView;
    private View ivComboMoreView;

    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // appears in that error message; this view is both stored as a field and wired for clicks.
        view = Utils.findRequiredView(source, R.id.home_step_bt, "field 'home_step_bt' and method 'onViewClicked'");
        target.home_step_bt = Utils.castView(view, R.id.home_step_bt, "field 'home_step_bt'", LinearLayout.class);
        homeStepBtView = view;
        // Butter Knife's debouncing listener drops clicks arriving in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType throws if the view is missing or is not of the given class, so a
        // layout change surfaces here rather than as a later null field.
        target.home_top_layout = Utils.findRequiredViewAsType(source, R.id.home_top_layout, "field 'home_top_layout'", RelativeLayout.class);
        target.iv_banner_one_page = Utils.findRequiredViewAsType(source, R.id.iv_banner_one_page, "field 'iv_banner_one_page'", ImageView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
        target.iv_horn = Utils.findRequiredViewAsType(source, R.id.iv_horn, "field 'iv_horn'", ImageView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", SimpleMarqueeView.class);
        target.mTvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'mTvCombo'", TextView.class);
        target.mRecyclerViewCombo = Utils.findRequiredViewAsType(source, R.id.combo_lesson_recycleview, "field 'mRecyclerViewCombo'", RecyclerView.class);
        target.fine_tx = Utils.findRequiredViewAsType(source, R.id.fine_tx, "field 'fine_tx'", TextView.class);
        target.fine_lesson_recycleview = Utils.findRequiredViewAsType(source, R.id.fine_lesson_recycleview, "field 'fine_lesson_recycleview'", RecyclerView.class);
        target.try_tx = Utils.findRequiredViewAsType(source, R.id.try_tx, "field 'try_tx'", TextView.class);
        target.try_lesson_recycleview = Utils.findRequiredViewAsType(source, R.id.try_lesson_recycleview, "field 'try_lesson_recycleview'", RecyclerView.class);
        // Same pattern as the step button: one lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.home_default_layout, "field 'home_default_layout' and method 'onViewClicked'");
        target.home_default_layout = Utils.castView(view, R.id.home_default_layout, "field 'home_default_layout'", LinearLayout.class);
        homeDefaultLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        // Click-only binding: no field on the fragment is set, so the view is kept here solely for
        // unbind.
        view = Utils.findRequiredView(source, R.id.layout_search, "method 'onViewClicked'");
        layoutSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_combo_more, "method 'onViewClicked'");
        ivComboMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field cleared before the rest runs, so a second
        // unbind fails on the null check instead of touching views twice.
        HomePageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields stops it from holding views after they have been
        // released.
        target.home_step_bt = null;
        target.home_top_layout = null;
        target.iv_banner_one_page = null;
        target.banner = null;
        target.iv_horn = null;
        target.marqueeView = null;
        target.mTvCombo = null;
        target.mRecyclerViewCombo = null;
        target.fine_tx = null;
        target.fine_lesson_recycleview = null;
        target.try_tx = null;
        target.try_lesson_recycleview = null;
        target.home_default_layout = null;
        target.mRefreshLayout = null;

        // The anonymous listeners capture the fragment, so detaching them drops that reference
        // from the views.
        homeStepBtView.setOnClickListener(null);
        homeStepBtView = null;
        homeDefaultLayoutView.setOnClickListener(null);
        homeDefaultLayoutView = null;
        layoutSearchView.setOnClickListener(null);
        layoutSearchView = null;
        ivComboMoreView.setOnClickListener(null);
        ivComboMoreView = null;
    }
}
