/*
 * Request that carries a new avatar value as a String; what that String holds is not fixed in this
 * class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 修改头像
 */
public class UpdateAvatarRequest implements IBaseRequest {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getRequestUrl() {
        return "api-member/member/updateAvatar";
    }

    @Override
    public Class getResponseClass() {
        // Returns null, so no response type is named for this call.
        return null;
    }
}
