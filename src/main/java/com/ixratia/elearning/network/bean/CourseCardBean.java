/*
 * Read-only record of a redeemed course card holding an image URL, a name and a card code, with
 * getters only.
 */
package com.ixratia.elearning.network.bean;

/**
 * 已兑换的课程卡
 */
public class CourseCardBean {
    private String imageUrl;
    private String name;
    private String cardCode;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getCardCode() {
        return cardCode;
    }
}
