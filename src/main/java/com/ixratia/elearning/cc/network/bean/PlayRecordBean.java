/*
 * Holds one playback record as plain fields behind getters and setters: mostly strings, plus three
 * ints (alertFlag, day and videoType). Unlike the Parcelable beans beside it, it has no parcel or
 * serialization code. It therefore cannot be placed in a Bundle as it stands, and any transfer
 * needs its fields copied out.
 */
package com.ixratia.elearning.cc.network.bean;

public class PlayRecordBean {

    /**
     * The int fields default to 0 when unset, so 0 cannot be told apart from a missing value; the
     * string fields default to null.
     */
    private int alertFlag;
    private String alertMessage;
    private String ccId;
    private String chapterName;
    private String childId;
    private String childName;
    private String courseId;
    private String courseName;
    /**
     * day is an int while the expireTime beside it is a string, and nothing here ties the two
     * together.
     */
    private int day;
    private String expireTime;
    private String imageUrl;
    private String productId;
    private String productName;
    /**
     * spendTime, studyTime, totalTime and watchSchedule are all strings, so any arithmetic on them
     * needs parsing by the caller.
     */
    private String spendTime;
    private String studyTime;
    private String totalTime;
    private String updatedTime;
    private String videoId;
    /**
     * videoSource is a String here, while LessonBean stores a field of the same name as an int, so
     * copying between the two needs a conversion.
     */
    private String videoSource;
    /**
     * videoType stays 0 when it is never set.
     */
    private int videoType;
    private String videoUrl;
    private String watchSchedule;

    public int getAlertFlag() {
        return alertFlag;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getCcId() {
        return ccId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChildId() {
        return childId;
    }

    public String getChildName() {
        return childName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getDay() {
        return day;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSpendTime() {
        return spendTime;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWatchSchedule() {
        return watchSchedule;
    }

    /**
     * Setters store values as given, without validation or range checks.
     */
    public void setAlertFlag(int alertFlag) {
        this.alertFlag = alertFlag;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSpendTime(String spendTime) {
        this.spendTime = spendTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWatchSchedule(String watchSchedule) {
        this.watchSchedule = watchSchedule;
    }
}
