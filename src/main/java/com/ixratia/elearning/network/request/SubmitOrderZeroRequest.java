/*
 * Carries the same order fields as SubmitOrderRequest but is sent to
 * api-order/app/submit-order-success, still with SubmitOrderResponse as its response class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.response.SubmitOrderResponse;

/**
 * 课程调整价格，订单请求
 */
public class SubmitOrderZeroRequest extends SubmitOrderRequest {

    @Override
    public Class getResponseClass() {
        return SubmitOrderResponse.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-order/app/submit-order-success";
    }


}
