/*
 * Request for the comment-reply endpoint, carrying the reply text, the target id and a type saying
 * what the target is. Its response maps to String.
 */
package com.ixratia.elearning.cc.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

public class SubmitReplyRequest implements IBaseRequest {

    /**
     * These are the values for replyType: "1" replies to a comment and "2" replies to a reply.
     */
    public static final String REQUEST_TYPE_COMMENTS = "1";
    public static final String REQUEST_TYPE_REPLY       = "2";

    private String content;
    /**
     * This id refers to the comment or reply chosen by replyType.
     */
    private String replyId;
    private String replyType;

    public String getContent() {
        return content;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyType() {
        return replyType;
    }

    @Override
    public Class getResponseClass() {
        return String.class;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/comment-reply";
    }
}
