/*
 * Connects MineOrderDetailActivity's @BindView fields to views in its layout and later clears
 * them, following ButterKnife's Unbinder contract. Binding looks up each id under a root view and
 * casts it to the field's type. unbind nulls every field and the stored target.
 */
package com.ixratia.elearning.ui.mine.order;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class MineOrderDetailActivity_ViewBinding implements Unbinder {
  private MineOrderDetailActivity target;

  @UiThread
  public MineOrderDetailActivity_ViewBinding(MineOrderDetailActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity window;
    // setContentView must already have run for them to exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderDetailActivity_ViewBinding(MineOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout and these fields must stay in step.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'mTvOrderTitle'", TextView.class);
    target.mTvOrderActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_actual_price, "field 'mTvOrderActualPrice'", TextView.class);
    target.mTvOrderOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_original_price, "field 'mTvOrderOriginalPrice'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'", TextView.class);
    target.mTvOrderDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_discount_amount, "field 'mTvOrderDiscountAmount'", TextView.class);
    target.mTvOrderLimitedDuration = Utils.findRequiredViewAsType(source, R.id.tv_order_limited_duration, "field 'mTvOrderLimitedDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so once this runs the binding no longer
    // holds the activity.
    this.target = null;

    target.mIvPicture = null;
    target.mTvOrderTitle = null;
    target.mTvOrderActualPrice = null;
    target.mTvOrderOriginalPrice = null;
    target.mTvOrderNumber = null;
    target.mTvOrderTime = null;
    target.mTvOrderPayTime = null;
    target.mTvOrderDiscountAmount = null;
    target.mTvOrderLimitedDuration = null;
  }
}
