/*
 * Holds one news category from a server reply: an id and a display name, both read-only.
 */
package com.ixratia.elearning.network.response;

/**
 * 资讯分类
 */
public class HomeNewsTypeResponse {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
