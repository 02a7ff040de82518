/*
 * Connects ChooseCityActivity's layout to its fields and its click handler. The constructor finds
 * six required views by id and assigns them to the activity, then puts one debouncing listener on
 * each of five clickable views, and each listener forwards to target.onClick. unbind undoes this
 * by nulling the fields and removing the listeners, and it can run only once.
 */
package com.ixratia.elearning.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.CustomViewPager;

/**
 * Binds the views and click handlers of ChooseCityActivity (close, the three level tabs, the dimmed
 * background) to its fields and onClick, and clears them again in unbind.
 */
public class ChooseCityActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind sees null and throws.
     */
    private ChooseCityActivity target;

    /**
     * Kept so that unbind can remove exactly the listeners set here.
     */
    private View[] clickViews;

    @UiThread
    public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
        // Searches from the window's decor view, so the activity's content must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mIvCloose = Utils.findRequiredViewAsType(source, R.id.iv_cloose, "field 'mIvCloose'", ImageView.class);
        target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
        target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        target.mTvDistric = Utils.findRequiredViewAsType(source, R.id.tv_distric, "field 'mTvDistric'", TextView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomViewPager.class);

        // The close icon, the three tabs and the dimmed view share one handler, which tells them
        // apart by the view it receives.
        int[] ids = {R.id.iv_cloose, R.id.tv_province, R.id.tv_city, R.id.tv_distric, R.id.view};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // DebouncingOnClickListener drops clicks that follow one another too closely, so a
            // double tap reaches onClick once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCityActivity target = this.target;
        // The target is read and cleared before anything else, so a repeated unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCloose = null;
        target.mLlTab = null;
        target.mTvProvince = null;
        target.mTvCity = null;
        target.mTvDistric = null;
        target.mViewpager = null;

        for (View v : clickViews) v.setOnClickListener(null);
        clickViews = null;
    }
}
