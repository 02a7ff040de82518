/*
 * Names a request's endpoint path and the class its response should map to.
 */
package com.ixratia.elearning.cc.network.okgo.model;

public interface IBaseRequest {

    String getRequestUrl();

    Class getResponseClass();

}
