/*
 * Holds the common header values: client, device code, member id, token and version. Except for
 * getClient, each getter reads the current value from UserManager or DeviceUtil instead of its
 * field, so only setClient changes what a getter returns. These values match the headers that
 * RequestManage.header sets.
 */
package com.ixratia.elearning.cc.network.okgo.model;

import com.ixratia.elearning.cc.user.UserManager;
import com.hty.common_lib.utils.DeviceUtil;

public class BaseHeadParam {

    private String device_code;
    private String  client = "android";
    private String  member_id;
    private String  token;
    private String  version;

    public String getClient() {
        return client;
    }

    public String getDevice_code() {
        return DeviceUtil.deviceId;
    }

    public String getMember_id() {
        return UserManager.getUserID();
    }

    public String getToken() {
        return UserManager.getToken();
    }

    public String getVersion() {
        return DeviceUtil.Version;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
