/*
 * Holds the common header values as bean properties. The getters for token, version, device code
 * and member id return live values from UserManager and DeviceUtil. A value passed to the matching
 * setter is stored in its field but is not what the getter returns. Only client is read from and
 * written to its own field.
 */
package com.ixratia.elearning.network.okgo.model;

import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.utils.tools.DeviceUtil;

public class BaseHeadParam {
    private String token;
    /**
     * Defaults to android, the same client value that RequestManage.header sends.
     */
    private String client = "android";
    private String version;
    private String device_code;
    private String member_id;

    public String getToken() {
        return UserManager.getToken();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getVersion() {
        return DeviceUtil.Version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDevice_code() {
        return DeviceUtil.deviceId;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public String getMember_id() {
        return UserManager.getUserID();
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
}
