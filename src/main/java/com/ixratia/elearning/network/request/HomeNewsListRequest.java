/*
 * Query for a page of news filtered by type or keyword, answered with HomeNewsListResponse.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.cc.network.response.HomeNewsListResponse;

/**
 * 按类型或关键字查资讯
 */
public class HomeNewsListRequest implements IBaseRequest {
    /**
     * Every field is a String, including page and limit, unlike the int paging in BrowseRequest.
     * Each stays null until set, and nothing here requires type or keyword to be given.
     */
    private String type;
    private String keyword;
    private String page;
    private String limit;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
        return "api-cms/app/news-list";
    }

    @Override
    public Class getResponseClass() {
        return HomeNewsListResponse.class;
    }
}
