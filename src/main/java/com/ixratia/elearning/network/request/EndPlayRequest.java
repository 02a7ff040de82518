/*
 * Request bean for api-shop/app/end-play that carries a child id plus spent and total time, all
 * held as strings with no unit or format checked here.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

public class EndPlayRequest implements IBaseRequest {
    private String childId;
    private String spendTime;
    private String totalTime;

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(String spendTime) {
        this.spendTime = spendTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/end-play";
    }

    @Override
    public Class getResponseClass() {
        // Declares no response class and returns null where other requests return a class.
        return null;
    }
}
