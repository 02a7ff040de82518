/*
 * Request base that adds URL and response-class getters to the header properties.
 */
package com.ixratia.elearning.network.okgo.model;

public abstract class BaseRequest extends BaseHeadParam {

    public abstract Class getResponseClass();

    public abstract String getRequestUrl();
}
