/*
 * Mutable holder for a user's profile with plain getters and setters and no validation or logic.
 * Until set, the int fields read zero and the String fields read null.
 */
package com.ixratia.elearning.mine.bean;

public class UserBean {

    private String avatar;
    private int intact;
    private int memberId;
    private String mobile;
    private String nickName;
    /**
     * Here overage is an int, whereas UserInfoBean carries the same-named value as a BigDecimal.
     * Copying between the two beans needs an explicit conversion, and any fraction is lost going
     * to this class.
     */
    private int overage;
    private String realName;
    private int type;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public int getIntact() {
        return intact;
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

    public int getOverage() {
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIntact(int intact) {
        this.intact = intact;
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

    public void setOverage(int overage) {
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
}
