/*
 * Holds one reply as five nullable strings (id, sender and receiver nicknames, content and
 * creation time) behind plain getters and setters, with no parcel or serialization support.
 */
package com.ixratia.elearning.cc.network.bean;

public class ReplyListBean {

    private String id;
    private String fromNickname;
    private String toNickname;
    private String content;
    /**
     * createdTime is kept as text, and nothing in this class parses it or sorts by it.
     */
    private String createdTime;

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public String getId() {
        return id;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }
}
