/*
 * Holds one page of a NewBean list together with its paging counters, all set and read through
 * plain accessors with no checks.
 */
package com.ixratia.elearning.cc.network.response;

import com.ixratia.elearning.cc.network.bean.NewBean;

import java.util.List;

public class HomeNewsListResponse {

     /**
      * The four paging counters are kept as strings. Any comparison or arithmetic, such as
      * checking currPage against totalPage, needs parsing first, and the parse throws on null or
      * non-numeric text.
      */
     private String currPage;
     private List<NewBean> list;
     private String pageSize;
     private String totalCount;
     private String totalPage;

    public String getCurrPage() {
        return currPage;
    }

    public List<NewBean> getList() {
        return list;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setCurrPage(String currPage) {
        this.currPage = currPage;
    }

    public void setList(List<NewBean> list) {
        this.list = list;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
