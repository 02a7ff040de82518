/*
 * Shows an order summary passed in the launching intent, lets the user pick a coupon and one of
 * the payment channels the server offers, then submits the order and hands off to a payment flow.
 * onCreate binds the views, fills in the summary, installs the checkbox listeners and requests the
 * channel list; the list response shows the matching rows and may submit the order at once.
 * mResponse is the shared order state: its order number decides whether the pay button submits a
 * new order or goes straight to payment, and picking a coupon clears it. Results from either
 * channel are confirmed by querying the order on the server.
 */
package com.ixratia.elearning.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.cc.network.bean.CouponBean;
import com.ixratia.elearning.cc.network.bean.OrderPayBean;
import com.ixratia.elearning.network.bean.PayModeBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.AliPayRequest;
import com.ixratia.elearning.network.request.PayListRequest;
import com.ixratia.elearning.network.request.QueryOrderRequest;
import com.ixratia.elearning.network.request.SubmitOrderRequest;
import com.ixratia.elearning.network.request.SubmitOrderZeroRequest;
import com.ixratia.elearning.network.response.AliPayResponse;
import com.ixratia.elearning.cc.network.response.QueryOrderResponse;
import com.ixratia.elearning.cc.network.response.SubmitOrderResponse;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.cc.ui.dialog.ReceiveCouponDialog;
import com.ixratia.elearning.ui.main.MainActivity;
import com.ixratia.elearning.shop.alipay.AliPay;
import com.ixratia.elearning.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.util.List;

public class ConfirmPayActivity extends SimpleBarRootActivity implements AliPay.AliPayCallBack {

    @BindView(R.id.tv_waring)
    TextView mTvWaring;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_order_title)
    TextView mTvOrderTitle;
    @BindView(R.id.tv_order_actual_price)
    TextView mTvOrderActualPrice;
    @BindView(R.id.tv_lesson_watch_number)
    TextView tvLessonWatchNumber;
    @BindView(R.id.cb_wx)
    CheckBox mCbWx;
    @BindView(R.id.cb_ali)
    CheckBox mCbAli;
    @BindView(R.id.tv_order_money)
    TextView mTvOrderMoney;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_actual_money)
    TextView mTvActualMoney;
    @BindView(R.id.layout_wx)
    RelativeLayout mLayoutWx;
    @BindView(R.id.pay_div)
    View mPayDiv;
    @BindView(R.id.layout_ali)
    RelativeLayout mLayoutAli;
    //支付方式,默认微信支付
    private String mPayment = "1001";
    /**
     * Order data from the intent, changed in place: calculationAmount rewrites the price and
     * coupon fields and clears the order number, and askSubmitOrder stores the number the server
     * returns. It stays null when the intent carried no entity.
     */
    private OrderPayBean mResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_pay);

        // Binding must happen before initViews, which reads the bound views. The listeners are
        // installed before the channel request so that the checks made later in showPaymentList
        // already update mPayment.
        ButterKnife.bind(this);
        initViews();
        setChoosePaymentListener();
        askPayModeList();
    }

    @Override
    public void loadData() {
        super.loadData();

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitleBack("确认支付");
    }

    @Override
    public void initViews() {
        super.initViews();
        mResponse = getEntityForIntent(OrderPayBean.class);
        // Without an entity the views keep their layout defaults; askSubmitOrder also stops on a
        // null mResponse.
        if (mResponse == null) {
            return;
        }

        GlideManger.getInstance().showRoundImage(this, mIvPicture,
                UrlConfig.getImageUrl(mResponse.getImageUrl()));
        String string = mTvWaring.getText().toString();
        SpannableString ss = new SpannableString(string);
        // Colours the characters from index 3 up to, but not including, index 8 of the warning
        // text from the layout. That text needs at least 8 characters or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_one)), 3, 8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWaring.setText(ss);

        string = getString(R.string.msg_money, mResponse.getSellPrice());
        ss = new SpannableString(string);
        // Colours only the first character of the formatted price string.
        ss.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black_alpha_of_five)), 0,
                1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOrderActualPrice.setText(ss);

        mTvOrderTitle.setText(mResponse.getName());
        tvLessonWatchNumber.setText(mResponse.getWatchNum());
        //原价
        mTvOrderMoney.setText(getString(R.string.msg_money, mResponse.getSellPrice()));
        // "0" means no discount, so the actual amount equals the sell price and the coupon line
        // shows placeholder text. Any other value shows realPrice and the discount total.
        if ("0".equals(mResponse.getIsDiscount())) {
            //实际支付金额
            mTvActualMoney.setText(getString(R.string.msg_money, mResponse.getSellPrice()));
            mTvCoupon.setText("暂无使用课程优惠券");
        } else {
            //实际支付金额
            mTvActualMoney.setText(getString(R.string.msg_money, mResponse.getRealPrice()));
            mTvCoupon.setText(getString(R.string.msg_money, mResponse.getDiscountAmountTotal()));
        }
    }

    private void setChoosePaymentListener() {
        // When both rows are visible the two boxes act as a radio pair: checking one unchecks the
        // other, and unchecking one re-checks the other, so exactly one stays checked. Example:
        // tapping a checked mCbWx unchecks it, the else branch checks mCbAli, and that listener
        // sets mPayment to "1002". When the other row is hidden, only a check changes mPayment.
        mCbWx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mLayoutAli.getVisibility() == View.VISIBLE) {
                if (isChecked) {
                    mPayment = "1001";
                    if (mCbAli.isChecked()) {
                        mCbAli.setChecked(false);
                    }
                } else {
                    if (!mCbAli.isChecked()) {
                        mCbAli.setChecked(true);
                    }
                }
            } else {
                if (isChecked) {
                    mPayment = "1001";
                }
            }
        });

        // Mirror of the wx listener for "1002". The setChecked calls re-enter the other listener,
        // which then stops because its box is already in the wanted state.
        mCbAli.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mLayoutWx.getVisibility() == View.VISIBLE) {
                if (isChecked) {
                    mPayment = "1002";
                    if (mCbWx.isChecked()) {
                        mCbWx.setChecked(false);
                    }
                } else {
                    if (!mCbWx.isChecked()) {
                        mCbWx.setChecked(true);
                    }
                }
            } else {
                if (isChecked) {
                    mPayment = "1002";
                }
            }
        });
    }

    @OnClick(R.id.layout_coupon)
    public void onChooseCouponClick() {
        ReceiveCouponDialog dialog = ReceiveCouponDialog.newInstance(1);
        // Choosing a coupon only recomputes the amounts on the device; nothing is sent to the
        // server until the order is submitted.
        dialog.setItemClickListener(new ReceiveCouponDialog.DialogListener() {
            @Override
            public void OnItemClickListener(CouponBean couponBean, int position) {
                calculationAmount(couponBean);
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    private void calculationAmount(CouponBean couponBean) {
        BigDecimal totalDecimal = new BigDecimal(mResponse.getSellPrice());
        BigDecimal amountDecimal = new BigDecimal(couponBean.getMoney());
        // BigDecimal subtraction is exact. For example, a sell price of 99.00 and a coupon of 10
        // give a real price of 89.00, since the result keeps the larger scale.
        BigDecimal realDecimal = totalDecimal.subtract(amountDecimal);
        mResponse.setRealPrice(realDecimal.toString());
        mResponse.setCouponId(String.valueOf(couponBean.getId()));
        mResponse.setDiscountAmountTotal(couponBean.getMoney());
        mResponse.setIsDiscount("1");
        // Clearing the order number forces the next pay click to submit a new order that carries
        // the coupon, instead of paying an order created before the coupon was chosen.
        mResponse.setOrderNo(null);
        //实际支付金额
        mTvActualMoney.setText(getString(R.string.msg_money, mResponse.getRealPrice()));
        mTvCoupon.setText(getString(R.string.msg_money, mResponse.getDiscountAmountTotal()));
    }

    @OnClick(R.id.btn_pay)
    public void setLogoutListener() {
        // Pay button handler. Without an order number it submits one, and askSubmitOrder then
        // continues into payment. With an order number it goes straight to the channel whose box
        // is checked.
        if (TextUtils.isEmpty(mResponse.getOrderNo())) {
            askSubmitOrder();
        } else if (mCbWx.isChecked()) {
            toWxPay();
        } else {
            askAliPay();
        }
    }

    //请求支付方式列表
    private void askPayModeList() {
        showLoading();
        PayListRequest request = new PayListRequest();
        NetworkManage.getInstance()
                .postParser(request,
                        new SimpleRequestListener<List<PayModeBean>>() {
                            @Override
                            public void onSuccess(List<PayModeBean> list) {
                                if (isDestroyed()) {
                                    return;
                                }
                                hideLoading();
                                // A null or empty list leaves both rows hidden and both boxes
                                // unchecked, so a later askSubmitOrder stops with a toast.
                                if (list != null && list.size() > 0) {
                                    showPaymentList(list);
                                }
                            }

                            @Override
                            public void onError(String code, String msg) {
                                if (isDestroyed()) {
                                    return;
                                }
                                hideLoading();
                                showToast(msg);
                            }
                        });
    }

    //展示及选择支付方式
    private void showPaymentList(List<PayModeBean> list) {
        // The divider between the rows is shown only when two or more channels come back.
        if (list.size() > 1) {
            mPayDiv.setVisibility(View.VISIBLE);
        }
        // Ids other than 1001 and 1002 are ignored. The first entry in list order becomes the
        // default, and a lone entry's box is disabled so it cannot be unchecked. Example: for
        // [1002, 1001] both rows show and mCbAli is checked; because mLayoutWx is still hidden at
        // i == 0, the listener's else branch sets mPayment to "1002".
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == 1001) {
                mLayoutWx.setVisibility(View.VISIBLE);
                if (i == 0) {
                    mPayment = "1001";
                    mCbWx.setChecked(true);
                }
                if (list.size() == 1) {
                    mCbWx.setEnabled(false);
                }
            } else if (list.get(i).getId() == 1002) {
                mLayoutAli.setVisibility(View.VISIBLE);
                if (i == 0) {
                    mPayment = "1002";
                    mCbAli.setChecked(true);
                }
                if (list.size() == 1) {
                    mCbAli.setEnabled(false);
                }
            }
        }
        //先提交
        if (mResponse != null && (mResponse.getSellPrice().equals("0") || TextUtils.isEmpty(mResponse.getOrderNo()))) {
            // Submits right away when the sell price is exactly "0" or no order number exists yet.
            // An order that already has a number and a non-zero price waits for the pay button.
            askSubmitOrder();
        }

    }

    //提交订单
    private void askSubmitOrder() {
        // At least one box must be checked, because its state decides the channel after
        // submission.
        if (!mCbWx.isChecked() && !mCbAli.isChecked()) {
            showToast("没有可用的支付方式");
            return;
        }
        if (mResponse == null) {
            return;
        }
        showLoading();
        SubmitOrderRequest request;
        // Only the exact string "0" selects SubmitOrderZeroRequest; a value such as "0.00" takes
        // the normal request.
        if (mResponse.getSellPrice().equals("0")) {
            request = new SubmitOrderZeroRequest();
        } else {
            request = new SubmitOrderRequest();
        }
        if ("0".equals(mResponse.getIsDiscount())) {
            request.setCoupon(false);
        } else {
            request.setCoupon(true);
            request.setCouponId(mResponse.getCouponId());
        }

        request.setCourseId(mResponse.getId());
        // The current mPayment goes to the server as the pay channel.
        request.setPayChannel(mPayment);
        request.setRemark("");
        request.setOrderType(mResponse.getOrderType());
        NetworkManage.getInstance()
                .postParser(request,
                        new SimpleRequestListener<SubmitOrderResponse>() {
                            @Override
                            public void onSuccess(SubmitOrderResponse response) {
                                if (isDestroyed()) {
                                    return;
                                }
                                hideLoading();
                                // Status 1 means the order is complete without a payment step, so
                                // the user goes to MainActivity. Otherwise the order number is
                                // stored so the pay button can skip resubmission, and the flow
                                // continues with the checked channel.
                                if(response.getOrderStatus() == 1){
                                    showToast("购买成功");
                                    startActivity(MainActivity.class);
                                }else{
                                    mResponse.setOrderNo(response.getOrderNo());
                                    if (mCbWx.isChecked()) {
                                        toWxPay();
                                    } else {
                                        askAliPay();
                                    }
                                }


                            }

                            @Override
                            public void onError(String code, String msg) {
                                if (isDestroyed()) {
                                    return;
                                }
                                hideLoading();
                                showToast(msg);
                            }
                        });

    }


    private void toWxPay() {
        // Passes the order number under "OrderNo" and waits for the result under request code 103,
        // which onActivityResult handles.
        Intent intent = new Intent(this, WXPayEntryActivity.class);
        intent.putExtra("OrderNo", mResponse.getOrderNo());
        startActivityForResult(intent, 103);
    }



    private void askAliPay() {
        // Gets the pay info for the current order from the server and then hands it to AliPay.
        showLoading();
        AliPayRequest request = new AliPayRequest();
        request.setOrderNo(mResponse.getOrderNo());
        NetworkManage.getInstance()
                .postParser(request,
                        new SimpleRequestListener<AliPayResponse>() {
                            @Override
                            public void onSuccess(AliPayResponse response) {
                                if (isDestroyed()) {
                                    return;
                                }
                                hideLoading();
                                callAliPay(response);
                            }

                            @Override
                            public void onError(String code, String msg) {
                                if (isDestroyed()) {
                                    return;
                                }
                                hideLoading();
                                showToast(msg);
                            }
                        });
    }

    private void callAliPay(AliPayResponse response) {
        // This activity serves as both the context and the AliPay.AliPayCallBack, so results come
        // back through AliPaySuccess, AliPayConfirmation or AliPayFail.
        AliPay alipay = new AliPay(this, this);
        alipay.pay(response.getPayInfo());
    }


    @Override
    public void AliPaySuccess() {
        // A success reported on the device is not taken as final; the server's order status
        // decides.
        askQueryOrder();
    }

    @Override
    public void AliPayConfirmation() {
        // A result still awaiting confirmation gets the same server check.
        askQueryOrder();
    }

    @Override
    public void AliPayFail() {
        showToast("支付失败");
    }

    //检查订单支付结果
    private void askQueryOrder() {
        // A payStatus of "1" means paid and leads to MainActivity. Any other value, including
        // null, shows a failure toast and keeps the order number for another attempt.
        showLoading();
        QueryOrderRequest request = new QueryOrderRequest();
        request.setOrderNo(mResponse.getOrderNo());
        NetworkManage.getInstance()
                .postParser(request,
                        new SimpleRequestListener<QueryOrderResponse>() {
                            @Override
                            public void onSuccess(QueryOrderResponse response) {
                                if (isDestroyed()) {
                                    return;
                                }
                                hideLoading();
                                if ("1".equals(response.getPayStatus())) {
                                    showToast("支付成功");
                                    startActivity(MainActivity.class);
                                } else {
                                    showToast("支付失败");
                                }
                            }

                            @Override
                            public void onError(String code, String msg) {
                                if (isDestroyed()) {
                                    return;
                                }
                                hideLoading();
                                showToast(msg);

                            }
                        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored entirely.
        if (data == null) {
            return;
        }
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // A missing code defaults to 0 and is handled like success, which only triggers a
            // server query that then decides. Codes other than 0, -1 and -2 are ignored.
            int code = data.getIntExtra("pay_result_code", 0);
            String msg = data.getStringExtra("pay_result_value");
            if (code == 0) {
                askQueryOrder();
            } else if (code == -1) {
                showToast(msg);
            } else if (code == -2) {
                showToast("用户取消");
            }
        }
    }

}
