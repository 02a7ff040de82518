/*
 * Connects ConfirmPayActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view under the source view, casts it and stores it in the
 * activity, then attaches debouncing click listeners that call onChooseCouponClick and
 * setLogoutListener. unbind reverses all of this by clearing the fields and listeners so the views
 * can be released, and it may run only once per binding.
 */
package com.ixratia.elearning.ui.pay;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class ConfirmPayActivity_ViewBinding implements Unbinder {

  private ConfirmPayActivity target;

  private View layoutCouponView;
  private View btnPayView;

  @UiThread
  public ConfirmPayActivity_ViewBinding(ConfirmPayActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPayActivity_ViewBinding(final ConfirmPayActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException when the id is absent from the source view; the
    // description string names the field in that error.
    target.mTvWaring = Utils.findRequiredViewAsType(source, R.id.tv_waring, "field 'mTvWaring'", TextView.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'mTvOrderTitle'", TextView.class);
    target.mTvOrderActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_actual_price, "field 'mTvOrderActualPrice'", TextView.class);
    target.tvLessonWatchNumber = Utils.findRequiredViewAsType(source, R.id.tv_lesson_watch_number, "field 'tvLessonWatchNumber'", TextView.class);
    target.mCbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'mCbWx'", CheckBox.class);
    target.mCbAli = Utils.findRequiredViewAsType(source, R.id.cb_ali, "field 'mCbAli'", CheckBox.class);
    target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'mTvActualMoney'", TextView.class);
    target.mLayoutWx = Utils.findRequiredViewAsType(source, R.id.layout_wx, "field 'mLayoutWx'", RelativeLayout.class);
    target.mPayDiv = Utils.findRequiredView(source, R.id.pay_div, "field 'mPayDiv'");
    target.mLayoutAli = Utils.findRequiredViewAsType(source, R.id.layout_ali, "field 'mLayoutAli'", RelativeLayout.class);
    layoutCouponView = Utils.findRequiredView(source, R.id.layout_coupon, "method 'onChooseCouponClick'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs the handler once.
    layoutCouponView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCouponClick();
      }
    });
    // The pay button is routed to setLogoutListener, the handler that submits the order or starts
    // payment.
    btnPayView = Utils.findRequiredView(source, R.id.btn_pay, "method 'setLogoutListener'");
    btnPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLogoutListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPayActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWaring = null;
    target.mIvPicture = null;
    target.mTvOrderTitle = null;
    target.mTvOrderActualPrice = null;
    target.tvLessonWatchNumber = null;
    target.mCbWx = null;
    target.mCbAli = null;
    target.mTvOrderMoney = null;
    target.mTvCoupon = null;
    target.mTvActualMoney = null;
    target.mLayoutWx = null;
    target.mPayDiv = null;
    target.mLayoutAli = null;

    // Removing the listeners drops their references to the activity.
    layoutCouponView.setOnClickListener(null);
    layoutCouponView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
