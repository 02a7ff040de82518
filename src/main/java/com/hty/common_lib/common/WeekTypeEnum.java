/*
 * Turns a Calendar.DAY_OF_WEEK number, such as DateUtil.getWeek returns, into its short day label
 * by searching the constants.
 */
package com.hty.common_lib.common;

/**
 * Day names by Calendar.DAY_OF_WEEK (1 = Sunday).
 */
public enum WeekTypeEnum {
    SUNDAY(1, "周日"),
    MONDAY(2, "周一"),
    TUESDAY(3, "周二"),
    WEDNESDAY(4, "周三"),
    THURSDAY(5, "周四"),
    FRIDAY(6, "周五"),
    SATURDAY(7, "周六");

    private final int day;
    private final String value;

    WeekTypeEnum(int day, String value) {
        this.day = day;
        this.value = value;
    }

    public static String getValue(int day) {
        for (WeekTypeEnum e : values()) {
            if (e.day == day) {
                return e.value;
            }
        }
        // Numbers outside 1 to 7 give an empty label.
        return "";
    }
}
