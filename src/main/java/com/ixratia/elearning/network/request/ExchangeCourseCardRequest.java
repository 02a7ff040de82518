/*
 * Request that redeems a course card by its cardCode, the same field the card query uses.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 兑换课程卡
 */
public class ExchangeCourseCardRequest implements IBaseRequest {
    private String cardCode;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/exchange-card";
    }

    @Override
    public Class getResponseClass() {
        // Returns null, so this request names no response type.
        return null;
    }
}
