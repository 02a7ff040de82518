/*
 * Binds OrderListBean entries to order rows: picture, order number, title, amount and a state
 * label from stateName. The action button is registered as a child click, so its listener gets the
 * row and can tell payment from details by the order's status.
 */
package com.ixratia.elearning.mine.adaper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hty.common_lib.utils.ImageLoaderUtils;
import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.bean.OrderListBean;

/**
 * Order rows: product, order number, state, amount and an action button (pay while unpaid).
 */
public class MineOrderItemAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {
    public MineOrderItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        ImageLoaderUtils.displayImage(item.getProductImg(), helper.getView(R.id.iv_picture), R.mipmap.icon_default_c);
        helper.setText(R.id.tv_order_number, "订单号：" + item.getOrderNo());
        helper.setText(R.id.tv_order_title, item.getProductName());
        // The amount is shown exactly as given, after the yuan sign.
        helper.setText(R.id.tv_order_actual_price, "¥" + item.getOrderAmountTotal());
        helper.setText(R.id.tv_trade_state, stateName(item.getStatus()));
        // Only status 0 offers payment; every other status offers details.
        helper.setText(R.id.tv_btn_action, item.getStatus() == 0 ? "去支付" : "订单详情");
        helper.addOnClickListener(R.id.tv_btn_action);
    }

    /**
     * Maps the known codes 0, 1, 7 and 8 to their labels; any other code, for example 2, gives an
     * empty label.
     */
    private static String stateName(int status) {
        switch (status) {
            case 0:
                return "待支付";
            case 1:
                return "交易成功";
            case 7:
                return "已取消";
            case 8:
                return "已过期";
            default:
                return "";
        }
    }
}
