/*
 * Holds one popular search keyword from a server reply, read-only.
 */
package com.ixratia.elearning.network.response;

/**
 * 热门搜索词
 */
public class SearchSelectKeywordsResponse {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
