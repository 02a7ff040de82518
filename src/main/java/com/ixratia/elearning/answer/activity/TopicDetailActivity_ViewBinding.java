/*
 * Assigns TopicDetailActivity's annotated view fields from views found by id under a root view,
 * and sends clicks on the publisher and back views to the activity's onClick. Every lookup uses
 * the required variants, so construction fails if a listed view is missing or has the wrong type.
 * unbind clears every field and both listeners and may be called only once.
 */
package com.ixratia.elearning.answer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.tab.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hty.common_lib.widget.roundimage.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it so that a second call can be detected.
     */
    private TopicDetailActivity target;

    /**
     * Kept so unbind can remove the click listener from the publisher view.
     */
    private View view7f0907c9;
    /**
     * Kept so unbind can remove the click listener from the back view.
     */
    private View view7f09029d;

    @UiThread
    public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
        target.ivHeadBlurBg = Utils.findRequiredViewAsType(source, R.id.ivHeadBlurBg, "field 'ivHeadBlurBg'", ImageView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_publisher, "method 'onClick'");
        view7f0907c9 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
        // publish screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f09029d = view;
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
        TopicDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.iv_share = null;
        target.ivHead = null;
        target.ivHeadBlurBg = null;
        target.tvIntro = null;
        target.tvTopic = null;
        target.mAppBarLayout = null;
        target.rlTitle = null;
        target.tabLayout = null;
        target.refreshLayout = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        view7f0907c9.setOnClickListener(null);
        view7f0907c9 = null;
        view7f09029d.setOnClickListener(null);
        view7f09029d = null;
    }
}
