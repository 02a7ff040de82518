/*
 * Read-only notice holding an id and content text, both Strings with getters only.
 */
package com.ixratia.elearning.network.response;

/**
 * 公告
 */
public class AfficheResponse {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
