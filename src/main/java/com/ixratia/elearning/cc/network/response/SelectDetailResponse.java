/*
 * Holds the detail of one course as read from a JSON reply by fastjson, whose @JSONField
 * annotations bind each JSON key to the field of the same name. Every scalar except alertFlag is
 * kept as a String, so prices, counts and times reach callers as text and must be parsed where
 * they are used. The chapter data comes in as a list of DetailBigChapterLesson, and the play state
 * comes in as a nested MemberCourseChildPlayBean that carries its own copy of the video and expiry
 * fields. The outer class and the nested bean both implement Serializable, so an instance can be
 * written with Java serialization as long as every object it holds can be too.
 */
package com.ixratia.elearning.cc.network.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixratia.elearning.main.bean.DetailBigChapterLesson;

import java.io.Serializable;
import java.util.List;

public class SelectDetailResponse implements Serializable {

    /**
     * alertFlag is the only primitive field at this level, so when the key is missing it stays 0
     * rather than null, and callers cannot tell an absent flag from an explicit 0.
     */
    @JSONField(name = "alertFlag")
    private int alertFlag;
    /**
     * alertMessage and every other String field stay null when their key is absent from the reply.
     */
    @JSONField(name = "alertMessage")
    private String alertMessage;
    @JSONField(name = "buy")
    private String buy;
    @JSONField(name = "collect")
    private String collect;
    /**
     * The top-level ccId and the ccId inside memberCourseChildPlay are filled from separate JSON
     * keys, and nothing in this class keeps the two in step.
     */
    @JSONField(name = "ccId")
    private String ccId;
    /**
     * expireTime is kept as the raw text from the server, and no date parsing happens here, so its
     * format is whatever the reply carries.
     */
    @JSONField(name = "expireTime")
    private String expireTime;
    @JSONField(name = "id")
    private String id;
    /**
     * The annotation names spell these keys as "iecturer…", and binding only works while each name
     * matches the JSON key exactly, so changing the spelling in one place without the other leaves
     * the field null.
     */
    @JSONField(name = "iecturerId")
    private String iecturerId;
    @JSONField(name = "iecturerLevel")
    private String iecturerLevel;
    @JSONField(name = "iecturerName")
    private String iecturerName;
    @JSONField(name = "imageUrl")
    private String imageUrl;
    @JSONField(name = "levelId")
    private String levelId;
    @JSONField(name = "listingUrl")
    private String listingUrl;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "orderNum")
    private String orderNum;
    @JSONField(name = "photo")
    private String photo;
    /**
     * price and sellPrice are both text, so any arithmetic or comparison needs a parse first:
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on text
     * such as "" or "free".
     */
    @JSONField(name = "price")
    private String price;
    @JSONField(name = "qrCodeCourseTxt")
    private String qrCodeCourseTxt;
    @JSONField(name = "sellPrice")
    private String sellPrice;
    @JSONField(name = "summary")
    private String summary;
    /**
     * summaryHtml is bound to its own key and is not derived from summary, so the two can differ
     * or one can be null.
     */
    @JSONField(name = "summaryHtml")
    private String summaryHtml;
    @JSONField(name = "videoId")
    private String videoId;
    /**
     * videoSource is a String here but an int in MemberCourseChildPlayBean, so comparing the two
     * values needs a conversion first.
     */
    @JSONField(name = "videoSource")
    private String videoSource;
    @JSONField(name = "videoUrl")
    private String videoUrl;
    @JSONField(name = "watchNum")
    private String watchNum;
    @JSONField(name = "appQrCourseCode1")
    private String appQrCourseCode1;
    @JSONField(name = "appQrCourseCode2")
    private String appQrCourseCode2;
    /**
     * modeList stays null when the key is missing, so callers must check it before iterating.
     */
    @JSONField(name = "modeList")
    private List<DetailBigChapterLesson> modeList;
    private MemberCourseChildPlayBean memberCourseChildPlay;

    public int getAlertFlag() {
        return alertFlag;
    }

    public void setAlertFlag(int alertFlag) {
        this.alertFlag = alertFlag;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getCcId() {
        return ccId;
    }

    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIecturerId() {
        return iecturerId;
    }

    public void setIecturerId(String iecturerId) {
        this.iecturerId = iecturerId;
    }

    public String getIecturerName() {
        return iecturerName;
    }

    public void setIecturerName(String iecturerName) {
        this.iecturerName = iecturerName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getListingUrl() {
        return listingUrl;
    }

    public void setListingUrl(String listingUrl) {
        this.listingUrl = listingUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQrCodeCourseTxt() {
        return qrCodeCourseTxt;
    }

    public void setQrCodeCourseTxt(String qrCodeCourseTxt) {
        this.qrCodeCourseTxt = qrCodeCourseTxt;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    /**
     * These accessors are spelled differently from the iecturerLevel field and from its JSON key,
     * so callers read and write that value only through getIecturLevel and setIecturLevel.
     */
    public String getIecturLevel() {
        return iecturerLevel;
    }

    public void setIecturLevel(String iecturerLevel) {
        this.iecturerLevel = iecturerLevel;
    }

    public String getSummaryHtml() {
        return summaryHtml;
    }

    public void setSummaryHtml(String summaryHtml) {
        this.summaryHtml = summaryHtml;
    }

    public MemberCourseChildPlayBean getMemberCourseChildPlay() {
        return memberCourseChildPlay;
    }

    public void setMemberCourseChildPlay(MemberCourseChildPlayBean memberCourseChildPlay) {
        this.memberCourseChildPlay = memberCourseChildPlay;
    }

    public String getAppQrCourseCode1() {
        return appQrCourseCode1;
    }

    public void setAppQrCourseCode1(String appQrCourseCode1) {
        this.appQrCourseCode1 = appQrCourseCode1;
    }

    public String getAppQrCourseCode2() {
        return appQrCourseCode2;
    }

    public void setAppQrCourseCode2(String appQrCourseCode2) {
        this.appQrCourseCode2 = appQrCourseCode2;
    }

    /**
     * The stored list itself is returned, not a copy, so changes made through it also change this
     * response.
     */
    public List<DetailBigChapterLesson> getModeList() {
        return modeList;
    }

    public void setModeList(List<DetailBigChapterLesson> modeList) {
        this.modeList = modeList;
    }
    /**
     * Holds the play state of the current child lesson. None of its fields carry annotations, so
     * each JSON key is matched to the property named by its getter and setter.
     */
    public static class MemberCourseChildPlayBean implements Serializable {

        private String ccId;
        private String childId;
        private String childModeName;
        private String childName;
        private String courseId;
        private String courseName;
        private String expireTime;
        private String freeTrial;
        private String imageUrl;
        private String modeName;
        /**
         * spendTime and totalTime are text, so working out a progress ratio means parsing both and
         * guarding against a zero or missing total.
         */
        private String spendTime;
        private String totalTime;
        private String updatedTime;
        private String videoId;
        /**
         * videoSource is an int here, so a missing key leaves 0, while the outer class keeps its
         * own videoSource as a String.
         */
        private int videoSource;
        private String videoUrl;

        public String getCcId() {
            return ccId;
        }

        public void setCcId(String ccId) {
            this.ccId = ccId;
        }

        public String getChildId() {
            return childId;
        }

        public void setChildId(String childId) {
            this.childId = childId;
        }

        public String getChildModeName() {
            return childModeName;
        }

        public void setChildModeName(String childModeName) {
            this.childModeName = childModeName;
        }

        public String getChildName() {
            return childName;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getFreeTrial() {
            return freeTrial;
        }

        public void setFreeTrial(String freeTrial) {
            this.freeTrial = freeTrial;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getModeName() {
            return modeName;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public String getSpendTime() {
            return spendTime;
        }

        public void setSpendTime(String spendTime) {
            this.spendTime = spendTime;
        }

        public String getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(String totalTime) {
            this.totalTime = totalTime;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public int getVideoSource() {
            return videoSource;
        }

        public void setVideoSource(int videoSource) {
            this.videoSource = videoSource;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
