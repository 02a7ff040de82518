package com.ixratia.elearning.umeng;

/**
 * Share targets offered by ShareDialog.
 */
public enum Platform {
    WECHAT("微信"), CIRCLE("朋友圈"), QQ("QQ");

    private final String mName;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
