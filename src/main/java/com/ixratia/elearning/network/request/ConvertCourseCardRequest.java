/*
 * Request that queries a course card by cardCode and names ConvertCourseCardResponse as its result
 * type; ExchangeCourseCardRequest carries the same single field but names no result type.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.cc.network.response.ConvertCourseCardResponse;

/**
 * 查询课程卡
 */
public class ConvertCourseCardRequest implements IBaseRequest {
    private String cardCode;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/select-card";
    }

    @Override
    public Class getResponseClass() {
        return ConvertCourseCardResponse.class;
    }
}
