/*
 * Gson fills this from the login reply, and it also serves as the cached user record. It and the
 * nested MemberBean are Serializable, so the whole object can be passed in an Intent. Fields match
 * the reply's JSON keys by name, so renaming one leaves it at its default without any error.
 */
package com.hty.common_lib.common;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in member, as loginBySms / loginByPwd answer it; also the cached user info.
 */
public class LoginBean implements Serializable {

    /**
     * The request header "token" is read from Hawk key h_token, so this value is sent only once it
     * is stored under that key.
     */
    private String token;
    /**
     * A string here. The "memberId" header is read from Hawk key user_id.
     */
    private String memberId;
    /**
     * An int, so Gson leaves it at 0 when the reply lacks the field.
     */
    private int isBaseExist;
    private String productId;
    private String productName;
    /**
     * Null, not an empty list, when the reply has no courseIds.
     */
    private List<String> courseIds;
    /**
     * Null when the reply has no member object, so check it before reading the nested fields.
     */
    private MemberBean member;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getIsBaseExist() {
        return isBaseExist;
    }

    public void setIsBaseExist(int isBaseExist) {
        this.isBaseExist = isBaseExist;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<String> getCourseIds() {
        return courseIds;
    }

    public void setCourseIds(List<String> courseIds) {
        this.courseIds = courseIds;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    /**
     * Member details nested inside the login reply; Serializable so the enclosing bean can be
     * serialised whole.
     */
    public static class MemberBean implements Serializable {
        /**
         * An int, unlike the string memberId of the enclosing bean; 0 when missing.
         */
        private int id;
        private String mobile;
        private String nickName;
        private String realName;
        /**
         * Kept exactly as the server sends it. Image paths given without a host are relative to
         * RetrofitManager.IMAGE_URL.
         */
        private String avatar;
        private String wxUid;
        private String openId;
        private String wxNickName;
        /**
         * 0 when missing, while examName is then null.
         */
        private int examId;
        private String examName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getWxUid() {
            return wxUid;
        }

        public void setWxUid(String wxUid) {
            this.wxUid = wxUid;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getWxNickName() {
            return wxNickName;
        }

        public void setWxNickName(String wxNickName) {
            this.wxNickName = wxNickName;
        }

        public int getExamId() {
            return examId;
        }

        public void setExamId(int examId) {
            this.examId = examId;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }
    }
}
