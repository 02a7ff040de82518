/*
 * Each request names its relative URL and the class its reply maps to.
 */
package com.ixratia.elearning.network.okgo.model;

public interface IBaseRequest {

    Class getResponseClass();

    String getRequestUrl();
}
