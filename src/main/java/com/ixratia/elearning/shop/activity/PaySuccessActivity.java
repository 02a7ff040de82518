/*
 * Shows the payment-success screen for one order and offers a jump to that order's details. init
 * reads the order number from the launching intent, and loadData asks the presenter to query that
 * order. The success callback posts a PaySuccessStateEvent on the EventBus, copies the response
 * into an OrderBean and shows the price. That OrderBean is what the details button passes on, so
 * its content depends on the query having finished.
 */
package com.ixratia.elearning.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.network.bean.OrderBean;
import com.ixratia.elearning.cc.network.response.QueryOrderResponse;
import com.ixratia.elearning.event.PaySuccessStateEvent;
import com.ixratia.elearning.mine.activity.MineOrderDetailActivity;
import com.ixratia.elearning.model.shop.PaySuccessView;
import com.ixratia.elearning.presenters.shop.PaySuccessPresenter;
import com.hty.common_lib.base.activity.BaseMvpActivity;
import com.hty.common_lib.utils.RegularUtils;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseMvpActivity<PaySuccessPresenter> implements PaySuccessView {

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.tv_btn_order_details)
    TextView mTvBtnOrderDetails;

    private String orderNo;
    private OrderBean orderBean;


    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setHideLines();
        setTitleTxt("支付成功");
        setStatusBarPadding(0, 0, 0);
        // Falls back to an empty string when the ORDER_NO extra is absent or null, so getParam
        // always receives a non-null order number.
        orderNo = getIntent().getExtras().getString("ORDER_NO", "");
    }

    @Override
    protected void loadData() {
        // Builds the encrypted parameter map and sends it in one step; the outcome arrives in
        // onConfirmPayWXSuccess or onConfirmPayWXFail.
        presenter.getStatusOrder(presenter.getParam(orderNo));
    }

    @Override
    protected PaySuccessPresenter initPresenter() {
        return new PaySuccessPresenter(context, this);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_pay_success;
    }

    @OnClick(R.id.tv_btn_order_details)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_order_details:

                Intent intent = new Intent(context, MineOrderDetailActivity.class);
                // orderBean is the object built in onConfirmPayWXSuccess.
                intent.putExtra("Mine_data",orderBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onConfirmPayWXSuccess(QueryOrderResponse queryOrderResponse) {
        // Posted before the response is copied, so subscribers learn of the success even if
        // reading the response below throws.
        EventBus.getDefault().post(new PaySuccessStateEvent(8,true));

        // A new OrderBean is built on each success, replacing any earlier one, with just the
        // fields copied below.
        orderBean = new OrderBean();
        orderBean.setProductImg(queryOrderResponse.getProductImg());
        orderBean.setOrderNo(queryOrderResponse.getOrderNo());
        orderBean.setProductName(queryOrderResponse.getProductName());
        orderBean.setPayTime(queryOrderResponse.getPayTime());
        orderBean.setCreatedTime(queryOrderResponse.getCreatedTime());
        orderBean.setDiscountAmountTotal(queryOrderResponse.getDiscountAmountTotal());
        orderBean.setProductAmountTotal(queryOrderResponse.getProductAmountTotal());
        orderBean.setOrderAmountTotal(queryOrderResponse.getOrderAmountTotal());

        // Only the address id and text are copied into the nested address bean; its other fields
        // keep their defaults.
        OrderBean.MemberAddressBean bean = new OrderBean.MemberAddressBean();
        bean.setId(queryOrderResponse.getMemberAddress().getId());
        bean.setAddress(queryOrderResponse.getMemberAddress().getAddress());

        orderBean.setMemberAddress(bean);

        // The amount paid: the order total, after the discount.
        mTvPrice.setText(RegularUtils.isDecimalPoint(queryOrderResponse.getOrderAmountTotal()));
    }

    @Override
    public void onConfirmPayWXFail(String msg) {

    }
}
