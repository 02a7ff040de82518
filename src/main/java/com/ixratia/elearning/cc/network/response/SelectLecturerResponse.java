/*
 * Holds one lecturer's profile as returned by the server: contact details, level, follow state and
 * the products listed under that lecturer. There are no JSON annotations, so keys are matched to
 * properties only through the getter and setter names.
 */
package com.ixratia.elearning.cc.network.response;

import com.ixratia.elearning.shop.bean.ListBean;

import java.util.List;

/**
 * 描述:老师
 */
public class SelectLecturerResponse {

    private String email;
    private String icCode;
    /**
     * id is text, while memberId and levelId are ints, so each identifier has to be compared using
     * its own type.
     */
    private String id;
    /**
     * levelId, memberId and myFollow are primitives and stay 0 when their key is missing, so an
     * absent value cannot be told apart from an explicit 0.
     */
    private int levelId;
    private String levelName;
    private int memberId;
    private String mobile;
    private int myFollow;
    private String name;
    private String photo;
    private String summary;
    /**
     * productList stays null when the key is missing, and its getter returns the stored list
     * itself rather than a copy.
     */
    private List<ListBean> productList;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIcCode() {
        return icCode;
    }

    public void setIcCode(String icCode) {
        this.icCode = icCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getMyFollow() {
        return myFollow;
    }

    public void setMyFollow(int myFollow) {
        this.myFollow = myFollow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<ListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ListBean> productList) {
        this.productList = productList;
    }
}
