/*
 * Query for a page of courses, filtered by categoryId or keyword.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.HomeSelectCourseFreeResponse;

/**
 * 按分类或关键字查课程
 */
public class HomeSelectCourseRequest implements IBaseRequest {
    /**
     * All four fields are Strings and default to null; page and limit are not parsed or checked
     * here.
     */
    private String categoryId;
    private String keyword;
    private String page;
    private String limit;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app-course/select-course";
    }

    @Override
    public Class getResponseClass() {
        // The result type is HomeSelectCourseFreeResponse for every query, whatever category or
        // keyword is set.
        return HomeSelectCourseFreeResponse.class;
    }
}
