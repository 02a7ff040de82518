/*
 * Holds one course category from a server reply, with just an id and a name, both read-only.
 */
package com.ixratia.elearning.network.response;

/**
 * 课程分类
 */
public class HomeSelectCategoryResponse {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
