/*
 * Comment data with one flag kept on the client. Replies start as an empty list and closed starts
 * true, so a new comment shows folded. getReplyList returns null only if parsing sets the list to
 * null.
 */
package com.ixratia.elearning.cc.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a lesson: author, text, time and its replies; closed folds the replies.
 */
public class FromUserBean {

    private String nickname;
    private String thumbImg;
    private String content;
    private String createdTime;
    private List<ReplyListBean> replyList = new ArrayList<>();
    /**
     * The only mutable field, flipped through setClosed to fold or unfold the replies.
     */
    private boolean closed = true;

    public String getNickname() {
        return nickname;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
