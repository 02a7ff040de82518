/*
 * Request for posting a comment on a class, carrying the class id and the comment text; its
 * response maps to String.
 */
package com.ixratia.elearning.cc.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

public class SubmitCommentsRequest implements IBaseRequest {

    /**
     * A String here, unlike the int id in ReceiveCouponRequest.
     */
    private String classesId;
    private String content;

    public String getClassesId() {
        return classesId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public Class getResponseClass() {
        return String.class;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/comment";
    }
}
