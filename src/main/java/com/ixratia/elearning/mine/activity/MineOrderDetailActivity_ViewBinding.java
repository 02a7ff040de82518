/*
 * Binds the ten views of MineOrderDetailActivity to its fields by id and clears them on unbind.
 * initView writes order data into these fields, so it depends on the binding having run. No click
 * listeners are set here, because the activity attaches the pay button's handler in its own code.
 */
package com.ixratia.elearning.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.hty.common_lib.widget.MediumBoldTextView;
import com.hty.common_lib.widget.roundimage.RoundedImageView;

public class MineOrderDetailActivity_ViewBinding implements Unbinder {
    private MineOrderDetailActivity target;

    @UiThread
    public MineOrderDetailActivity_ViewBinding(MineOrderDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineOrderDetailActivity_ViewBinding(MineOrderDetailActivity target, View source) {
        this.target = target;

        // Each call throws if the layout lacks the id or the view is not of the requested type;
        // e.g. a plain TextView at tv_order_title fails here because the field expects
        // MediumBoldTextView.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", RoundedImageView.class);
        target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'mTvOrderTitle'", MediumBoldTextView.class);
        target.mTvProductAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_productAmountTotal, "field 'mTvProductAmountTotal'", TextView.class);
        target.mTvBtnAction = Utils.findRequiredViewAsType(source, R.id.tv_btn_action, "field 'mTvBtnAction'", TextView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        target.mTvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'", TextView.class);
        target.mTvOrderDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_discount_amount, "field 'mTvOrderDiscountAmount'", TextView.class);
        target.mTvOrderLimitedDuration = Utils.findRequiredViewAsType(source, R.id.tv_order_limited_duration, "field 'mTvOrderLimitedDuration'", TextView.class);
        target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineOrderDetailActivity target = this.target;
        // unbind may run once per binding; a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the views, so the activity no longer holds them; the fields
        // stay empty until a new binding is made.
        target.mImage = null;
        target.mTvOrderTitle = null;
        target.mTvProductAmountTotal = null;
        target.mTvBtnAction = null;
        target.mTvOrderNumber = null;
        target.mTvOrderTime = null;
        target.mTvOrderPayTime = null;
        target.mTvOrderDiscountAmount = null;
        target.mTvOrderLimitedDuration = null;
        target.tvOrderAddress = null;
    }
}
