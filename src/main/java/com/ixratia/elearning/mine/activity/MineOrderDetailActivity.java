/*
 * Shows one order passed in as a parcelable OrderBean and, for an unpaid order, lets the user go
 * on to payment. init sets up the title bar and reads the order. initView then fills the labels
 * and shows the pay button only when the status is "0". Tapping it copies the order's product,
 * prices and order number into an OrderPayBean, opens ConfirmPayActivity with it and closes this
 * screen.
 */
package com.ixratia.elearning.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.network.bean.OrderBean;
import com.ixratia.elearning.cc.network.bean.OrderPayBean;
import com.ixratia.elearning.shop.activity.ConfirmPayActivity;
import com.hty.common_lib.base.activity.BaseActivity;
import com.hty.common_lib.utils.ImageLoaderUtils;
import com.hty.common_lib.utils.RegularUtils;
import com.hty.common_lib.widget.MediumBoldTextView;
import com.hty.common_lib.widget.roundimage.RoundedImageView;

import java.io.Serializable;

public class MineOrderDetailActivity extends BaseActivity {

    @BindView(R.id.image)
    RoundedImageView mImage;
    @BindView(R.id.tv_order_title)
    MediumBoldTextView mTvOrderTitle;
    @BindView(R.id.tv_productAmountTotal)
    TextView mTvProductAmountTotal;
    @BindView(R.id.tv_btn_action)
    TextView mTvBtnAction;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_order_pay_time)
    TextView mTvOrderPayTime;
    @BindView(R.id.tv_order_discount_amount)
    TextView mTvOrderDiscountAmount;
    @BindView(R.id.tv_order_limited_duration)
    TextView mTvOrderLimitedDuration;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;


    /**
     * Null when the intent carries no "Mine_data" extra; initView then leaves every view as the
     * layout defines it.
     */
    private OrderBean mOrderBean;



    @Override
    protected int initLayoutResID() {
        return R.layout.activity_mine_order_detail;
    }


    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setStatusBarPadding(0, 0, 0);
        setHideLines();
        setTitleTxt(getString(R.string.mine_str_order_details));

        // The extra must be a Parcelable OrderBean stored under "Mine_data".
        if (getIntent() != null){
            mOrderBean = getIntent().getParcelableExtra("Mine_data");
        }

        initView();
    }


    private void initView() {
        if (mOrderBean == null){
            return;
        }
        ImageLoaderUtils.displayImage(mOrderBean.getProductImg(), mImage, R.mipmap.icon_default_c);
        mTvOrderNumber.setText(mOrderBean.getOrderNo());
        mTvOrderTitle.setText(mOrderBean.getProductName());
        mTvOrderPayTime.setText(mOrderBean.getPayTime());
        mTvOrderTime.setText(mOrderBean.getCreatedTime());
        mTvOrderDiscountAmount.setText(RegularUtils.isDecimalPoint(mOrderBean.getDiscountAmountTotal()));
        mTvProductAmountTotal.setText(RegularUtils.isDecimalPoint(mOrderBean.getOrderAmountTotal()));
        mTvOrderLimitedDuration.setText(mOrderBean.getExpireTime());
        // A missing member address shows the fixed text 未填写 instead of failing.
        tvOrderAddress.setText(mOrderBean.getMemberAddress()==null?"未填写" : mOrderBean.getMemberAddress().getAddress());
        //状态为"0"时显示去支付按钮
        if ("0".equals(mOrderBean.getStatus())) {
            mTvBtnAction.setVisibility(View.VISIBLE);
        } else {
            // Any other status, including null, hides the button, because equals is called on the
            // literal.
            mTvBtnAction.setVisibility(View.GONE);
        }

        // The listener is attached for every status, but it can only fire while the button is
        // visible.
        mTvBtnAction.setOnClickListener(v -> {
            OrderPayBean mOrderPayBean = new OrderPayBean();
            mOrderPayBean.setImageUrl(mOrderBean.getProductImg());
            mOrderPayBean.setName(mOrderBean.getProductName());
            mOrderPayBean.setSellPrice(mOrderBean.getProductAmountTotal());
            mOrderPayBean.setRealPrice(mOrderBean.getOrderAmountTotal());
            mOrderPayBean.setDiscountAmountTotal(mOrderBean.getDiscountAmountTotal());
            mOrderPayBean.setWatchNum(mOrderBean.getWatchNum());
            mOrderPayBean.setOrderNo(mOrderBean.getOrderNo());
            mOrderPayBean.setId(mOrderBean.getProductId());//商品编号
            mOrderPayBean.setIsDiscount(mOrderBean.getIsDiscount());//是否优惠
            // Marks the entry as coming from order details; the receiver also gets into_type 2 and
            // the order number as separate extras.
            mOrderPayBean.setEnterType(3);//进入类型：订单详情
            Intent intent = new Intent(context, ConfirmPayActivity.class);
            // The cast picks the Serializable putExtra overload under the class-name key; it
            // throws ClassCastException unless OrderPayBean is Serializable.
            intent.putExtra(OrderPayBean.class.getName(), (Serializable) mOrderPayBean);
            intent.putExtra("into_type", 2);
            intent.putExtra("orderNo", mOrderBean.getOrderNo());
            startActivity(intent);
            // Closing here takes the detail screen off the back stack, so pressing back from
            // ConfirmPayActivity goes past it.
            finish();
        });
    }
}
