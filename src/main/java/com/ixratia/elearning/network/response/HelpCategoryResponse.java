/*
 * Holds one help category from a server reply: an id and a display name, both read-only.
 */
package com.ixratia.elearning.network.response;

/**
 * 帮助分类
 */
public class HelpCategoryResponse {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
