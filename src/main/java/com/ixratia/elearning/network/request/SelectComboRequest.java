/*
 * Paged request for packages in one category, answered with SelectComboResponse.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.SelectComboResponse;

/**
 * 套餐列表
 */
public class SelectComboRequest implements IBaseRequest {
    /**
     * categoryId is a String and may be left null, while page and limit are ints that default to
     * 0. This mixes a String filter with int paging, unlike HomeSelectCourseRequest, where all
     * fields are Strings.
     */
    private String categoryId;
    private int page;
    private int limit;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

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
        return "api-shop/app-course/select-combo";
    }

    @Override
    public Class getResponseClass() {
        return SelectComboResponse.class;
    }
}
