/*
 * Mutable holder for a fuller user profile than UserBean: the same basic fields plus an open id,
 * two Wx-prefixed fields, an isBaseExist flag and a list of course ids. Only getters and setters
 * are provided, with no validation. Until set, the ints read zero and the object fields read null.
 */
package com.ixratia.elearning.mine.bean;

import java.math.BigDecimal;
import java.util.List;

public class UserInfoBean {

    private String avatar;
    private int intact;
    private int isBaseExist;
    private int memberId;
    private String mobile;
    private String nickName;
    private String openId;
    /**
     * Kept as a BigDecimal so decimal amounts keep their exact digits. Callers must compare it
     * with compareTo rather than equals, because equals also compares scale: 1.0 and 1.00 are not
     * equal.
     */
    private BigDecimal overage;
    private String realName;
    private int type;
    private String userName;
    private String wxNickName;
    private String wxUid;
    /**
     * Stored by reference. setCourseIds keeps the caller's list and getCourseIds hands that same
     * list back, so later changes to it show through this bean.
     */
    private List<String> courseIds;

    public String getAvatar() {
        return avatar;
    }

    public int getIntact() {
        return intact;
    }

    public int getIsBaseExist() {
        return isBaseExist;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public BigDecimal getOverage() {
        return overage;
    }

    public String getRealName() {
        return realName;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public String getWxUid() {
        return wxUid;
    }

    public List<String> getCourseIds() {
        return courseIds;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIntact(int intact) {
        this.intact = intact;
    }

    public void setIsBaseExist(int isBaseExist) {
        this.isBaseExist = isBaseExist;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOverage(BigDecimal overage) {
        this.overage = overage;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public void setWxUid(String wxUid) {
        this.wxUid = wxUid;
    }

    /**
     * A null argument is stored as is, so getCourseIds can return null.
     */
    public void setCourseIds(List<String> courseIds) {
        this.courseIds = courseIds;
    }
}
