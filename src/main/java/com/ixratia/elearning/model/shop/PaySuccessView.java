/*
 * Callback contract for confirming a WX payment. It receives the queried order, or a failure
 * message.
 */
package com.ixratia.elearning.model.shop;

import com.ixratia.elearning.cc.network.response.QueryOrderResponse;
import com.hty.common_lib.base.BaseView;

public interface PaySuccessView extends BaseView {
    void onConfirmPayWXSuccess(QueryOrderResponse orderResponse);
    void onConfirmPayWXFail(String msg);

}
