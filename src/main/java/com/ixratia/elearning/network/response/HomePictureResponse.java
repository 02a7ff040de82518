/*
 * Holds one home carousel picture, made of an image path, a link type and a link id; the fields
 * are public as well as exposed through getters.
 */
package com.ixratia.elearning.network.response;

/**
 * 首页轮播图
 */
public class HomePictureResponse {
    public String imgPath;
    public int linkType;
    public String linkId;

    public String getImgPath() {
        return imgPath;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkId() {
        return linkId;
    }
}
