/*
 * Read-only contact details of a class: avatar, name, nickName, telphone and wechat, all Strings
 * with getters, returned for ClassInfoRequest.
 */
package com.ixratia.elearning.network.response;

/**
 * 班主任信息
 */
public class ClassInfoResponse {
    private String avatar;
    private String name;
    private String nickName;
    private String telphone;
    private String wechat;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getWechat() {
        return wechat;
    }
}
