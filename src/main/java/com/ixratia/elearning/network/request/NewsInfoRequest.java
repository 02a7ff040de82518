/*
 * Request for one news item, keyed by an id String that stays null until set.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 资讯详情
 */
public class NewsInfoRequest implements IBaseRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getRequestUrl() {
        return "api-cms/app/news-info";
    }

    @Override
    public Class getResponseClass() {
        // Returns null, so no response class is named for this call.
        return null;
    }
}
