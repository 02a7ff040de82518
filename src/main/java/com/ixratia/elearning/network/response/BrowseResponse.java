/*
 * One page of browsing history, held as a list of BrowseBean items plus totalPage.
 */
package com.ixratia.elearning.network.response;

import java.util.ArrayList;
import java.util.List;
import com.ixratia.elearning.network.bean.BrowseBean;

/**
 * 浏览记录一页
 */
public class BrowseResponse {
    /**
     * Initialised empty, and getList returns this field itself rather than a copy.
     */
    private List<BrowseBean> list = new ArrayList<>();
    private int totalPage;

    public List<BrowseBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
