/*
 * Binds the price text and the order-details button of a PaySuccessActivity, and undoes that
 * binding. The constructor finds both views in the source tree, throwing if either is missing, and
 * sends debounced clicks on the button to the activity's onClick. unbind may run once: it nulls
 * both fields and removes the listener through the View kept in viewTvBtnOrderDetails.
 */
package com.ixratia.elearning.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View viewTvBtnOrderDetails;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_order_details, "field 'mTvBtnOrderDetails' and method 'onClick'");
    target.mTvBtnOrderDetails = Utils.castView(view, R.id.tv_btn_order_details, "field 'mTvBtnOrderDetails'", TextView.class);
    viewTvBtnOrderDetails = view;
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
    PaySuccessActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mTvBtnOrderDetails = null;

    viewTvBtnOrderDetails.setOnClickListener(null);
    viewTvBtnOrderDetails = null;
  }
}
