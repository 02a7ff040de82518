/*
 * Turns a numeric member level into the label shown beside a name, by a linear search over the
 * constants.
 */
package com.hty.common_lib.common;

/**
 * Names of the member levels shown beside a name in the Q&A lists.
 */
public enum TeacherTypeEnum {
    STUDENT(0, "学员"),
    TEACHER(1, "老师"),
    HEAD_TEACHER(2, "班主任"),
    ASSISTANT(3, "助教"),
    OFFICIAL(4, "官方");

    private final int type;
    private final String value;

    TeacherTypeEnum(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public static String getValue(int type) {
        for (TeacherTypeEnum e : values()) {
            if (e.type == type) {
                return e.value;
            }
        }
        // An unknown level code gives an empty label, so nothing is shown instead of failing.
        return "";
    }
}
