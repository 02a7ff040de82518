/*
 * Links the fragment's four view fields to their ids in the inflated layout and routes clicks on
 * the target-class field and the submit button to the fragment's handlers. The two clickable views
 * are kept in target1 and target2 so unbind can remove their listeners. unbind clears everything
 * and may be called only once.
 */
package com.ixratia.elearning.ui.mine.classed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class ApplyTransferClassFragment_ViewBinding implements Unbinder {
    private ApplyTransferClassFragment target;

    private View target1;
    private View target2;

    @UiThread
    public ApplyTransferClassFragment_ViewBinding(final ApplyTransferClassFragment target, View source) {
        this.target = target;

        target.mTvOriginalClassName = Utils.findRequiredViewAsType(source, R.id.tv_original_class_name, "field 'mTvOriginalClassName'", TextView.class);
        // One lookup serves both the field and its click handler; the description string is used
        // in the exception message if the id is absent from the layout.
        View view = Utils.findRequiredView(source, R.id.tv_transfer_class_name, "field 'mTvTransferClassName' and method 'setSelectClassedList'");
        target.mTvTransferClassName = Utils.castView(view, R.id.tv_transfer_class_name, "field 'mTvTransferClassName'", TextView.class);
        target1 = view;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double
        // tap does not open two dialogs or send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSelectClassedList();
            }
        });
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'setSubmitApply'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        target2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSubmitApply();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyTransferClassFragment target = this.target;
        // Nulling target before clearing makes a second unbind throw instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOriginalClassName = null;
        target.mTvTransferClassName = null;
        target.mTvOrderNumber = null;
        target.mBtnSubmit = null;

        // Removing the listeners drops the anonymous classes' references to the fragment held by
        // the views.
        target1.setOnClickListener(null);
        target1 = null;
        target2.setOnClickListener(null);
        target2 = null;
    }
}
