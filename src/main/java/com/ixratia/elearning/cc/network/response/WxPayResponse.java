/*
 * Pay request fields under the JSON names the server sends, with string values throughout.
 */
package com.ixratia.elearning.cc.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay order parameters the server returns for a PayReq.
 */
public class WxPayResponse {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field has another name and the annotation maps the JSON
     * key to it.
     */
    @SerializedName("package")
    private String packages;
    /**
     * Accepts both the nonceStr and noncestr spellings. Gson fills the field from whichever key is
     * present.
     */
    @SerializedName(value = "nonceStr", alternate = {"noncestr"})
    private String nonceStr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackages() {
        return packages;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
