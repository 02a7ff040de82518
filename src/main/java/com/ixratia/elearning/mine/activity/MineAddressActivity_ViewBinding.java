/*
 * Binds MineAddressActivity's RecyclerView, SmartRefreshLayout and right-hand text button, and
 * routes clicks on that button to the activity's onClick. unbind clears the three fields and the
 * listener, and throws if it runs twice.
 */
package com.ixratia.elearning.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineAddressActivity_ViewBinding implements Unbinder {
    private MineAddressActivity target;

    private View view7f0a0712;

    @UiThread
    public MineAddressActivity_ViewBinding(MineAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineAddressActivity_ViewBinding(final MineAddressActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is of another type.
        target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerView.class);
        target.mSm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'mSm'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.mRightTxt, "field 'mMRightTxt' and method 'onClick'");
        target.mMRightTxt = Utils.castView(view, R.id.mRightTxt, "field 'mMRightTxt'", TextView.class);
        view7f0a0712 = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself on the main
        // thread, so a quick double tap calls onClick once.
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
        MineAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRec = null;
        target.mSm = null;
        target.mMRightTxt = null;

        // view7f0a0712 is the same view as mMRightTxt, kept so its listener can still be removed
        // after the field is cleared.
        view7f0a0712.setOnClickListener(null);
        view7f0a0712 = null;
    }
}
