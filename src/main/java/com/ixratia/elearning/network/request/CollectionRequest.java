/*
 * Paged request for the user's collection, answered with CollectionResponse, whose list holds
 * CourseBean items alongside a totalPage count.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.CollectionResponse;

/**
 * 我的收藏
 */
public class CollectionRequest implements IBaseRequest {
    /**
     * page and limit are ints that default to 0 and are not range-checked here.
     */
    private int page;
    private int limit;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/select-collection";
    }

    @Override
    public Class getResponseClass() {
        return CollectionResponse.class;
    }
}
