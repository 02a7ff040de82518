/*
 * Parameterless request for api-order/app/select-pay-mode that names PayModeBean as its response
 * class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.network.bean.PayModeBean;
import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 支付方式列表
 */
public class PayListRequest implements IBaseRequest {
    @Override
    public Class getResponseClass() {
        return PayModeBean.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-order/app/select-pay-mode";
    }


}
