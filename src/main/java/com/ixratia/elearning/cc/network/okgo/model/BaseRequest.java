/*
 * An abstract request bean that adds an endpoint path and a response type to BaseHeadParam's
 * header getters.
 */
package com.ixratia.elearning.cc.network.okgo.model;

public abstract class BaseRequest extends BaseHeadParam {

    public abstract String getRequestUrl();

    public abstract Class getResponseClass();
}
