/*
 * Maps a numeric account type to the label shown for it.
 */
package com.ixratia.elearning.mine.enums;

/**
 * Names of the account types shown on the profile page.
 */
public enum UserModelEnum {
    ORDINARY(1, "普通用户"),
    STUDENT(2, "正式学员");

    private final int type;
    private final String value;

    UserModelEnum(int type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Searches the constants in turn; an unknown type, for example 3, gives an empty string rather
     * than null.
     */
    public static String getValue(int type) {
        for (UserModelEnum e : values()) {
            if (e.type == type) {
                return e.value;
            }
        }
        return "";
    }
}
