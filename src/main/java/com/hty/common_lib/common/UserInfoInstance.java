/*
 * Keeps one logged-in member in memory and mirrors it as JSON in preferences. The first read falls
 * back to the stored JSON, and each write replaces both copies together.
 */
package com.hty.common_lib.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hty.common_lib.utils.SPUtil;

/**
 * The logged-in member for the running app. Login writes it with updateUserInfo, which also keeps
 * it under SPUtil "loginData", so a restarted app reads it back.
 */
public class UserInfoInstance {

    public static final String KEY_LOGIN_DATA = "loginData";

    public static final UserInfoInstance instance = new UserInfoInstance();

    private LoginBean userInfo;

    private UserInfoInstance() {
    }

    public LoginBean getUserInfo() {
        // Only the first read after start touches preferences; once a member is parsed it is
        // served from memory.
        if (userInfo == null) {
            String json = String.valueOf(SPUtil.get(KEY_LOGIN_DATA, ""));
            if (!TextUtils.isEmpty(json)) {
                userInfo = new Gson().fromJson(json, LoginBean.class);
            }
        }
        return userInfo;
    }

    public void updateUserInfo(LoginBean userInfo) {
        this.userInfo = userInfo;
        // Passing null stores an empty string, which getUserInfo then treats as no member.
        SPUtil.put(KEY_LOGIN_DATA, userInfo == null ? "" : new Gson().toJson(userInfo));
    }
}
