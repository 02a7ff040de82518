/*
 * Request that carries one feedback text in content.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 意见反馈
 */
public class FeedbackRequest implements IBaseRequest {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getRequestUrl() {
        return "api-cms/app/feedback";
    }

    @Override
    public Class getResponseClass() {
        // Returns null, so no response class is named for this call.
        return null;
    }
}
