/*
 * Shows one order's details: product picture, title, order number, creation and payment times,
 * discount, expiry and both prices. The OrderBean arrives as the Parcelable intent extra
 * "Mine_data", which initTitleBar reads. initView then fills the ButterKnife-bound views from it
 * during onCreate. initView dereferences mOrderBean without a check, so the bean must be non-null
 * and loaded before it runs.
 */
package com.ixratia.elearning.ui.mine.order;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.cc.network.bean.OrderBean;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;

/**
 *  订单详情
 */
public class MineOrderDetailActivity extends SimpleBarRootActivity {
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_order_title)
    TextView mTvOrderTitle;
    @BindView(R.id.tv_order_actual_price)
    TextView mTvOrderActualPrice;
    @BindView(R.id.tv_order_original_price)
    TextView mTvOrderOriginalPrice;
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
    /**
     * Set only in initTitleBar; it stays null when there is no intent or no "Mine_data" extra.
     */
    private OrderBean mOrderBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order_detail);
        // Binding must come before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     *  展示界面数据
     */
    private void initView() {

        GlideManger.getInstance().showRoundImage(this,
                mIvPicture,
                UrlConfig.getImageUrl(mOrderBean.getProductImg()));

        mTvOrderNumber.setText(mOrderBean.getOrderNo());
        mTvOrderTitle.setText(mOrderBean.getProductName());

        // Both amounts use the same msg_money format resource: the original price takes the
        // product total and the actual price takes the order total.
        String productAmountTotal = getString(R.string.msg_money, mOrderBean.getProductAmountTotal());
        String actualPrice = getString(R.string.msg_money, mOrderBean.getOrderAmountTotal());

        SpannableString spannableString = new SpannableString(productAmountTotal);


        // Strikes through the whole original-price string, from index 0 to its length.
        spannableString.setSpan(new StrikethroughSpan(), 0, productAmountTotal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvOrderOriginalPrice.setText(spannableString);

        SpannableString spannableActualPrice = new SpannableString(actualPrice);
        // Colors only the first character (span 0 to 1) of the actual-price string; the rest keeps
        // the view's own text color.
        spannableActualPrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.black_alpha_of_five)),
                0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOrderActualPrice.setText(spannableActualPrice);

        mTvOrderPayTime.setText(mOrderBean.getPayTime());
        mTvOrderTime.setText(mOrderBean.getCreatedTime());
        mTvOrderDiscountAmount.setText(getString(R.string.msg_money, mOrderBean.getDiscountAmountTotal()));
        mTvOrderLimitedDuration.setText(mOrderBean.getExpireTime());
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (getIntent() != null) {
            // Loads the bean that initView later reads; the key must match the one the order list
            // puts into the intent.
            mOrderBean = getIntent().getParcelableExtra("Mine_data");
        }
        setTitleBack("订单详情");
    }
}
